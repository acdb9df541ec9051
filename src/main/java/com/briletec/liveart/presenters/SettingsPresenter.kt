/*
 * Lets the user edit brightness, contrast, saturation and dim settings for one wallpaper id and
 * type, keeping them in step with the stored WallpaperSettings entry. On first attach, the two
 * section view models are filled from Settings.preferences and then observed. Each later change is
 * written back to the stored entry, saved, and used to refresh the model's clear flag.
 * clearSettings drops the entry and reloads defaults. logEvents compares the final entry with a
 * snapshot taken when the presenter was built.
 */
package com.briletec.liveart.presenters

import com.briletec.databinding.observable.observe
import com.briletec.databinding.observable.value
import com.briletec.liveart.models.Settings
import com.briletec.liveart.models.WallpaperSettings
import com.briletec.liveart.models.WallpaperType
import com.briletec.liveart.utils.AppUtils
import com.briletec.liveart.utils.signedText
import com.briletec.liveart.viewmodels.DimViewModel
import com.briletec.liveart.viewmodels.GeneralViewModel
import com.briletec.liveart.viewmodels.SettingsViewModel
import com.briletec.liveart.views.SettingsView
import com.briletec.mvp.BasePresenter
import com.briletec.utils.launchHere
import kotlinx.coroutines.delay
import moxy.InjectViewState
import moxy.presenterScope

@InjectViewState
class SettingsPresenter(val wallpaperId: Int, val type: WallpaperType) : BasePresenter<SettingsView>() {

    /**
     * Holds the section view models shown by the view, plus the hasClear and enableAnim flags.
     */
    private val model = SettingsViewModel()

    private val general = GeneralViewModel()
    private val dim = DimViewModel()

    /**
     * Reference values compared with stored entries by equality to decide whether anything differs
     * from the defaults.
     */
    private val defaultSettings = WallpaperSettings()

    /**
     * Pairing id with type gives each wallpaper and type combination its own stored entry.
     */
    private val prefsKey = wallpaperId to type

    /**
     * Captured at construction, before any edits, so logEvents can tell whether a non-default
     * entry was later reset.
     */
    private val lastPrefs = Settings.preferences[prefsKey]

    /**
     * If no entry exists, a default one is created and saved first, so reads and observer writes
     * always hit a stored entry.
     */
    private fun getPrefs(): WallpaperSettings {
        var settings = Settings.preferences[prefsKey]
        if (settings == null) {
            settings = WallpaperSettings()
            Settings.preferences[prefsKey] = settings!!
            Settings.save()
        }

        return settings!!
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        AppUtils.logEvent("settingsEnter")

        // Fields are filled from storage before the observers that write them back are attached.
        initFromSettings()
        updateClear()
        initObservers()

        // Truncates slider values for labels, for example 12.7 becomes "12". The dim section
        // reuses the same lambda.
        general.labelFormatter.value = { it.toInt().toString() }
        dim.labelFormatter.value = general.labelFormatter.value

        // The dim section is always shown. Brightness, contrast and saturation appear only for
        // types with general settings.
        if (type.hasGeneralSettings) {
            model.items.addAll(listOf(general, dim))
        } else {
            model.items.addAll(listOf(dim))
        }

        viewState.init(model)

        // enableAnim stays false for 100 ms after the view is initialised, then is switched on
        // within the presenter scope.
        presenterScope.launchHere {
            delay(100)
            model.enableAnim = true
        }
    }

    private fun initFromSettings() {
        general.brightness.value = getPrefs().brightness
        general.contrast.value = getPrefs().contrast
        general.saturation.value = getPrefs().saturation
        // dimFlags: bit 0x1 = top dim, bit 0x2 = bottom dim
        dim.topActivated.value = (getPrefs().dimFlags and 0x1) > 0
        dim.bottomActivated.value = (getPrefs().dimFlags and 0x2) > 0
        dim.transparent.value = getPrefs().dimTransparent
        dim.size.value = getPrefs().dimSize
    }

    private fun initObservers() {
        // Every observer follows the same steps: refresh the display text, copy the value into the
        // stored entry, save, then recompute the clear flag.
        general.brightness.observe(presenterScope) {
            general.brightnessFormatted.value = signedText(general.brightness.value)
            getPrefs().brightness = general.brightness.value
            Settings.save()
            updateClear()
        }

        general.contrast.observe(presenterScope) {
            general.contrastFormatted.value = signedText(general.contrast.value)
            getPrefs().contrast = general.contrast.value
            Settings.save()
            updateClear()
        }

        general.saturation.observe(presenterScope) {
            general.saturationFormatted.value = signedText(general.saturation.value)
            getPrefs().saturation = general.saturation.value
            Settings.save()
            updateClear()
        }

        dim.transparent.observe(presenterScope) {
            dim.transparentFormatted.value = dim.transparent.value.toString()
            getPrefs().dimTransparent = dim.transparent.value
            Settings.save()
            updateClear()
        }

        dim.size.observe(presenterScope) {
            dim.sizeFormatted.value = dim.size.value.toString()
            getPrefs().dimSize = dim.size.value
            Settings.save()
            updateClear()
        }

        dim.topActivated.observe(presenterScope) {
            // Clears bit 0x1 and then sets it only if top dim is active, leaving bit 0x2
            // untouched. For example, flags 0x3 with top turned off become 0x2.
            getPrefs().dimFlags = (getPrefs().dimFlags and 0x1.inv()) or (if (dim.topActivated.value) 0x1 else 0)
            Settings.save()
            updateClear()
        }

        dim.bottomActivated.observe(presenterScope) {
            getPrefs().dimFlags = (getPrefs().dimFlags and 0x2.inv()) or (if (dim.bottomActivated.value) 0x2 else 0)
            Settings.save()
            updateClear()
        }
    }

    /**
     * Logs a reset when the entry was non-default at construction but is now missing or default.
     * Otherwise it logs an overall change and one event per changed field; dim transparency and
     * size have no separate event.
     */
    fun logEvents() {
        val settings = Settings.preferences[prefsKey]
        if (lastPrefs != null
            && lastPrefs != defaultSettings
            && (settings == null || settings == defaultSettings)) {
            AppUtils.logEvent("settingsDefault")
        }

        if (settings == null) {
            return
        }

        if (settings != defaultSettings) {
            AppUtils.logEvent("settingsChanged")
        }

        if (settings.brightness != defaultSettings.brightness) {
            AppUtils.logEvent("brightnessChanged")
        }

        if (settings.contrast != defaultSettings.contrast) {
            AppUtils.logEvent("contrastChanged")
        }

        if (settings.saturation != defaultSettings.saturation) {
            AppUtils.logEvent("saturationChanged")
        }

        if (settings.dimFlags != defaultSettings.dimFlags) {
            AppUtils.logEvent("dimChanged")
        }
    }

    /**
     * After removal, initFromSettings goes through getPrefs, which recreates a default entry, so
     * every field reverts to its default.
     */
    fun clearSettings() {
        Settings.preferences.remove(prefsKey)
        Settings.save()

        initFromSettings()
        updateClear()
    }

    /**
     * Clearing is offered only when an entry exists and differs from the defaults. hasClear is
     * written only when that result changes.
     */
    private fun updateClear() {
        val settings = Settings.preferences[prefsKey]
        val hasClear = settings != null && settings != defaultSettings
        if (hasClear != model.hasClear.value) {
            model.hasClear.value = hasClear
        }
    }
}
