/*
 * Drives the global settings screen by filling one GlobalSettingsViewModel from stored settings
 * and then writing the user's later changes back. onFirstViewAttach seeds the fps range and value,
 * theme choice, Material You flags, play list status and click handlers. It then subscribes to
 * edits and hands the model to the view last through init. Fps edits are saved at once but
 * reported to analytics only after a cancellable one second delay. Theme and Material You edits
 * are saved and then applied to the view.
 */
package com.briletec.liveart.presentation.presenters

import com.google.android.material.color.DynamicColors
import com.briletec.databinding.observable.observe
import com.briletec.databinding.observable.setValue
import com.briletec.liveart.R
import com.briletec.liveart.domain.models.settings.FpsDefaults
import com.briletec.liveart.domain.models.settings.ThemeInfo
import com.briletec.liveart.domain.models.settings.ThemeType
import com.briletec.liveart.domain.usecases.SendAnalyticsEventUseCase
import com.briletec.liveart.domain.usecases.playlist.GetPlayListInfoUseCase
import com.briletec.liveart.domain.usecases.settings.GetFpsDefaultsUseCase
import com.briletec.liveart.domain.usecases.settings.GetFpsUseCase
import com.briletec.liveart.domain.usecases.settings.GetThemeInfoUseCase
import com.briletec.liveart.domain.usecases.settings.PutFpsUseCase
import com.briletec.liveart.domain.usecases.settings.PutMaterialYouEnabledUseCase
import com.briletec.liveart.domain.usecases.settings.PutThemeTypeUseCase
import com.briletec.liveart.domainandroid.models.AnalyticsEvent
import com.briletec.liveart.presentation.models.GlobalSettingsViewModel
import com.briletec.liveart.presentation.views.GlobalSettingsView
import com.briletec.ui.utils.string
import com.briletec.utils.launchHere
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import moxy.presenterScope

class GlobalSettingsPresenter @Inject constructor(
  private val sendAnalyticsEventUseCase: SendAnalyticsEventUseCase,
  private val getFpsUseCase: GetFpsUseCase,
  private val putFpsUseCase: PutFpsUseCase,
  private val getFpsDefaultsUseCase: GetFpsDefaultsUseCase,
  private val getPlayListInfoUseCase: GetPlayListInfoUseCase,
  private val getThemeInfoUseCase: GetThemeInfoUseCase,
  private val putThemeTypeUseCase: PutThemeTypeUseCase,
  private val putMaterialYouEnabledUseCase: PutMaterialYouEnabledUseCase,
) : AppPresenter<GlobalSettingsView>() {

  /**
   * One instance lives as long as the presenter and is passed to the view in init, so
   * updatePlayListStatus later changes the same model the view holds.
   */
  private val viewModel = GlobalSettingsViewModel()
  /**
   * Delayed fps analytics send that is still waiting, if any; each fps change cancels it and
   * replaces it.
   */
  private var logEventJob: Job? = null

  override fun onFirstViewAttach() {
    super.onFirstViewAttach()
    sendAnalyticsEventUseCase(AnalyticsEvent.GlobalSettingsEnter)
    getFpsDefaultsUseCase().observe(viewModel)
    updatePlayListStatus()
    viewModel.onPlayListClick.setValue { viewState.showPlayList() }
    viewModel.onInfoClick.setValue { viewState.showInfo() }

    // Observers skip the current value and react only to later changes
    viewModel.fps.observe(presenterScope, getCurrentValue = false) {
      putFpsUseCase(it)
      loadChangeFpsEvent(it)
    }

    // The same ThemeInfo seeds both the selected radio button and the Material You toggle below.
    val info = getThemeInfoUseCase()
    info.observe(viewModel)
    viewModel.themeButtonId.observe(presenterScope, getCurrentValue = false) {
      // Any id other than rb_dark or rb_light, including rb_follow_system, maps to FOLLOW_SYSTEM.
      val type = when (it) {
        R.id.rb_dark -> ThemeType.DARK
        R.id.rb_light -> ThemeType.LIGHT
        else -> ThemeType.FOLLOW_SYSTEM
      }
      putThemeTypeUseCase(type)
      viewState.applyTheme(type)
    }

    // Set from device support for dynamic colors and never observed here.
    viewModel.hasMaterialYou.setValue(DynamicColors.isDynamicColorAvailable())
    viewModel.materialYouEnabled.setValue(info.useMaterialYou)
    // Changing this toggle restarts the view, so it must stay getCurrentValue = false or the
    // screen would restart on every attach.
    viewModel.materialYouEnabled.observe(presenterScope, getCurrentValue = false) {
      putMaterialYouEnabledUseCase(it)
      viewState.restart()
    }
    // Called only after every field is seeded and every observer registered, so the view first
    // receives a complete model.
    viewState.init(viewModel)
  }

  /**
   * Copies the defaults once despite its name; the labels show the bounds as integers and the
   * formatter truncates slider values, e.g. 29.7 becomes "29".
   */
  private fun FpsDefaults.observe(viewModel: GlobalSettingsViewModel) {
    viewModel.minFps.setValue(min)
    viewModel.maxFps.setValue(max)
    viewModel.minFpsLabel.setValue("$min")
    viewModel.maxFpsLabel.setValue("$max")
    viewModel.fpsLabelFormatter.setValue { f: Float -> f.toInt().toString() }
    // Set after the bounds so the stored fps arrives once the range is known; the fps observer is
    // registered later, so this value is not saved back.
    viewModel.fps.setValue(getFpsUseCase())
  }

  /**
   * Inverse of the id-to-type mapping in onFirstViewAttach; the when covers every ThemeType.
   */
  private fun ThemeInfo.observe(viewModel: GlobalSettingsViewModel) {
    viewModel.themeButtonId.setValue(
      when (type) {
        ThemeType.FOLLOW_SYSTEM -> R.id.rb_follow_system
        ThemeType.DARK -> R.id.rb_dark
        ThemeType.LIGHT -> R.id.rb_light
      }
    )
  }

  /**
   * Public and rereads the play list info on each call, so the label can be refreshed after
   * attach.
   */
  fun updatePlayListStatus() {
    viewModel.playListStatus.setValue(
      if (getPlayListInfoUseCase().enabled)
        string(R.string.enabled)
      else
        string(R.string.disabled)
    )
  }

  private fun loadChangeFpsEvent(fps: Int) {
    // E.g. changes to 30 and then 45 within one second cancel the first send, so only 45 is
    // reported.
    logEventJob?.cancel()
    // Debounce: only the last fps change within a second is reported
    logEventJob = GlobalScope.launchHere {
      // Runs in GlobalScope rather than presenterScope, so a pending report still fires after the
      // presenter is gone.
      delay(1000)
      sendAnalyticsEventUseCase(AnalyticsEvent.ChangeFps, AnalyticsEvent.ChangeFps.Params(fps))
    }
  }
}
