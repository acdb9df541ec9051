/*
 * Edits one wallpaper's image and dim settings through two tab models and saves every change as it
 * is made. On first attach it loads the stored settings, or new ones, into the models and then
 * attaches observers. Each observer reloads the settings, changes one field, saves them and
 * refreshes the clear flag. The clear flag is shown only when stored settings exist and differ
 * from a default WallpaperSettings. lastPrefs keeps the settings as they were when the presenter
 * was built, so logEvents can tell whether the user reset them to default.
 */
package com.briletec.liveart.presentation.presenters

import com.briletec.databinding.observable.observe
import com.briletec.databinding.observable.value
import com.briletec.liveart.domain.models.settings.WallpaperSettings
import com.briletec.liveart.domain.usecases.SendAnalyticsEventUseCase
import com.briletec.liveart.domain.usecases.settings.GetWallpaperSettingsOrCreateNewUseCase
import com.briletec.liveart.domain.usecases.settings.GetWallpaperSettingsUseCase
import com.briletec.liveart.domain.usecases.settings.IsGeneralSettingsAvailableUseCase
import com.briletec.liveart.domain.usecases.settings.PutWallpaperSettingsUseCase
import com.briletec.liveart.domainandroid.models.AnalyticsEvent
import com.briletec.liveart.presentation.dialogs.SettingsIn
import com.briletec.liveart.presentation.models.DimViewModel
import com.briletec.liveart.presentation.models.GeneralViewModel
import com.briletec.liveart.presentation.models.SettingsViewModel
import com.briletec.liveart.presentation.views.SettingsView
import com.briletec.liveart.utils.signedText
import com.briletec.mvp.BasePresenter
import com.briletec.utils.launchHere
import javax.inject.Inject
import kotlinx.coroutines.delay
import moxy.presenterScope

class SettingsPresenter @Inject constructor(
    private val args: SettingsIn,
    private val getWallpaperSettingsUseCase: GetWallpaperSettingsUseCase,
    private val getWallpaperSettingsOrCreateNewUseCase: GetWallpaperSettingsOrCreateNewUseCase,
    private val putWallpaperSettingsUseCase: PutWallpaperSettingsUseCase,
    private val isGeneralSettingsAvailableUseCase: IsGeneralSettingsAvailableUseCase,
    private val sendAnalyticsEventUseCase: SendAnalyticsEventUseCase,
) : BasePresenter<SettingsView>() {

    private val model = SettingsViewModel()
    /**
     * The general tab model (brightness, contrast and saturation) is added to the tabs only when
     * general settings are available for args.type.
     */
    private val general = GeneralViewModel()
    private val dim = DimViewModel()
    /**
     * A freshly built WallpaperSettings serves as the default that hasClear and the analytics
     * events compare against.
     */
    private val defaultSettings = WallpaperSettings()
    /**
     * This is a copy of the stored settings taken at construction, before any edit, and logEvents
     * compares it with the final state. It is null when nothing was stored.
     */
    private val lastPrefs = getWallpaperSettingsUseCase.invoke(args.wallpaperId)?.copy()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        sendAnalyticsEventUseCase.invoke(AnalyticsEvent.SettingsEnter)
        // The models are filled from storage and hasClear is computed before the observers are
        // attached.
        initFromSettings()
        updateClear()
        initObservers()
        // The formatter truncates a slider value toward zero: 12.7 shows as "12" and -3.9 as "-3".
        general.labelFormatter.value = { it.toInt().toString() }
        dim.labelFormatter.value = general.labelFormatter.value
        // The dim tab is always present, but the general tab depends on the wallpaper type, so
        // there are one or two items.
        if (isGeneralSettingsAvailableUseCase(args.type)) {
            model.items.addAll(listOf(general, dim))
        } else {
            model.items.addAll(listOf(dim))
        }
        // Tabs are shown only when both the general and dim items are present.
        model.hasTabs.value = model.items.size > 1
        // The view is initialised after the item list is complete, so it receives every tab.
        viewState.init(model)
        // Animations are enabled only after the initial values have been applied
        launchHere(presenterScope) {
            delay(100)
            model.enableAnim = true
        }
    }

    /**
     * This is called afresh on every edit, so each change is applied to the latest stored state
     * and not to a cached object.
     */
    private fun getPrefsOrCreateNew(): WallpaperSettings {
        return getWallpaperSettingsOrCreateNewUseCase.invoke(args.wallpaperId)
    }

    private fun initFromSettings() {
        val prefs = getPrefsOrCreateNew()
        general.brightness.value = prefs.brightness
        general.contrast.value = prefs.contrast
        general.saturation.value = prefs.saturation
        // Dim flags: bit 0 is the top dim, bit 1 is the bottom dim
        dim.topActivated.value = (prefs.dimFlags and 1) > 0
        // For example, dimFlags 3 turns on both switches, and dimFlags 2 turns on only the bottom
        // one.
        dim.bottomActivated.value = (prefs.dimFlags and 2) > 0
        dim.transparent.value = prefs.dimTransparent
        dim.size.value = prefs.dimSize
    }

    private fun initObservers() {
        // Every observer below follows the same order: update the formatted text where there is
        // one, reload the settings, change one field, save, then refresh hasClear.
        general.brightness.observe(presenterScope, false, true) {
            general.brightnessFormatted.value = general.brightness.value.signedText()
            val settings = getPrefsOrCreateNew()
            settings.brightness = general.brightness.value
            putWallpaperSettingsUseCase.invoke(
                wallpaperId = args.wallpaperId,
                settings = settings
            )
            updateClear()
        }
        general.contrast.observe(presenterScope, false, true) {
            general.contrastFormatted.value = general.contrast.value.signedText()
            val settings = getPrefsOrCreateNew()
            settings.contrast = general.contrast.value
            putWallpaperSettingsUseCase.invoke(
                wallpaperId = args.wallpaperId,
                settings = settings
            )
            updateClear()
        }
        general.saturation.observe(presenterScope, false, true) {
            general.saturationFormatted.value = general.saturation.value.signedText()
            val settings = getPrefsOrCreateNew()
            settings.saturation = general.saturation.value
            putWallpaperSettingsUseCase.invoke(
                wallpaperId = args.wallpaperId,
                settings = settings
            )
            updateClear()
        }
        dim.transparent.observe(presenterScope, false, true) {
            dim.transparentFormatted.value = dim.transparent.value.toString()
            val settings = getPrefsOrCreateNew()
            settings.dimTransparent = dim.transparent.value
            putWallpaperSettingsUseCase.invoke(
                wallpaperId = args.wallpaperId,
                settings = settings
            )
            updateClear()
        }
        dim.size.observe(presenterScope, false, true) {
            dim.sizeFormatted.value = dim.size.value.toString()
            val settings = getPrefsOrCreateNew()
            settings.dimSize = dim.size.value
            putWallpaperSettingsUseCase.invoke(
                wallpaperId = args.wallpaperId,
                settings = settings
            )
            updateClear()
        }
        dim.topActivated.observe(presenterScope, false, true) {
            val settings = getPrefsOrCreateNew()
            // Infix and/or evaluate left to right, so this clears bit 0 and then sets it from the
            // switch. With dimFlags 2 and top on, (2 and -2) or 1 = 3.
            settings.dimFlags = settings.dimFlags and 1.inv() or
                (if (dim.topActivated.value) 1 else 0)
            putWallpaperSettingsUseCase.invoke(
                wallpaperId = args.wallpaperId,
                settings = settings
            )
            updateClear()
        }
        dim.bottomActivated.observe(presenterScope, false, true) {
            val settings = getPrefsOrCreateNew()
            // This clears bit 1 and sets it from the switch. With dimFlags 3 and bottom off, (3
            // and -3) or 0 = 1.
            settings.dimFlags = settings.dimFlags and 2.inv() or
                (if (dim.bottomActivated.value) 2 else 0)
            putWallpaperSettingsUseCase.invoke(
                wallpaperId = args.wallpaperId,
                settings = settings
            )
            updateClear()
        }
    }

    /**
     * SettingsDefault is sent when the settings were stored and non-default at construction but
     * are now missing or default. The remaining events need stored settings.
     */
    fun logEvents() {
        val settings = getWallpaperSettingsUseCase.invoke(args.wallpaperId)
        if (lastPrefs != null && lastPrefs != defaultSettings && (settings == null || settings == defaultSettings)) {
            sendAnalyticsEventUseCase.invoke(AnalyticsEvent.SettingsDefault)
        }
        // When nothing is stored, no change events are sent.
        if (settings == null) return
        // SettingsChanged fires when any part of the settings differs from the default. The events
        // after it cover only brightness, contrast, saturation and dim flags.
        if (settings != defaultSettings) {
            sendAnalyticsEventUseCase.invoke(AnalyticsEvent.SettingsChanged)
        }
        if (settings.brightness != defaultSettings.brightness) {
            sendAnalyticsEventUseCase.invoke(AnalyticsEvent.BrightnessChanged)
        }
        if (settings.contrast != defaultSettings.contrast) {
            sendAnalyticsEventUseCase.invoke(AnalyticsEvent.ContrastChanged)
        }
        if (settings.saturation != defaultSettings.saturation) {
            sendAnalyticsEventUseCase.invoke(AnalyticsEvent.SaturationChanged)
        }
        if (settings.dimFlags != defaultSettings.dimFlags) {
            sendAnalyticsEventUseCase.invoke(AnalyticsEvent.DimChanged)
        }
    }

    /**
     * Null is stored for this wallpaper, then the models are reloaded through getPrefsOrCreateNew
     * and the clear flag is recomputed.
     */
    fun clearSettings() {
        putWallpaperSettingsUseCase.invoke(
            wallpaperId = args.wallpaperId,
            settings = null
        )
        initFromSettings()
        updateClear()
    }

    private fun updateClear() {
        // The raw getter is used rather than getPrefsOrCreateNew, so a wallpaper with nothing
        // stored counts as having nothing to clear.
        val settings = getWallpaperSettingsUseCase.invoke(args.wallpaperId)
        val hasClear = settings != null && settings != defaultSettings
        // hasClear is assigned only when its value actually changes.
        if (hasClear != model.hasClear.value) {
            model.hasClear.value = hasClear
        }
    }

}
