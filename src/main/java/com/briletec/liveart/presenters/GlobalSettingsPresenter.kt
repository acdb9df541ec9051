/*
 * Drives the global settings screen: on first attach it fills a view model with the 30–120 fps
 * range, the stored fps and the playlist status, binds click handlers to view commands, and passes
 * the model to the view. Later fps changes are saved to Settings and logged after a quiet second.
 */
package com.briletec.liveart.presenters

import com.briletec.databinding.observable.observe
import com.briletec.databinding.observable.value
import com.briletec.liveart.R
import com.briletec.liveart.models.Settings
import com.briletec.liveart.models.playlist.PlayList
import com.briletec.liveart.models.playlist.SettingsPlayList
import com.briletec.liveart.utils.AppUtils
import com.briletec.liveart.viewmodels.GlobalSettingsViewModel
import com.briletec.liveart.views.GlobalSettingsView
import com.briletec.ui.utils.string
import com.briletec.utils.bundle
import com.briletec.utils.launchHere

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

import moxy.presenterScope

class GlobalSettingsPresenter : AppPresenter<GlobalSettingsView>() {

    companion object {
        // Logs the event only once the fps value has stayed unchanged for a second
        fun loadChangeFpsEvent(fps: Int) {
            // Cancelling the pending job restarts the one-second wait, so rapid changes such as
            // 60, 61, 62 log only 62.
            logEventJob?.cancel()
            logEventJob = GlobalScope.launchHere {
                delay(1000)
                AppUtils.logEvent("changeFps", bundle("fps" to "$fps"))
            }
        }

        /**
         * Kept in the companion, so one pending log is shared by every presenter instance.
         */
        private var logEventJob: Job? = null
    }

    private val model = GlobalSettingsViewModel()
    private val playListManager: PlayList = SettingsPlayList()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        model.minFps.value = 30
        model.maxFps.value = 120
        model.minFpsLabel.value = "30"
        model.maxFpsLabel.value = "120"
        model.fpsLabelFormatter.value = { it.toInt().toString() }
        model.fps.value = Settings.fps
        updatePlayListStatus()

        model.onPlayListClick.value = { viewState.showPlayList() }
        model.onInfoClick.value = { viewState.showInfo() }

        // The value is saved on every change, but the analytics event is debounced.
        model.fps.observe(presenterScope) {
            Settings.fps = it
            Settings.save()
            loadChangeFpsEvent(it)
        }

        viewState.init(model)
    }

    /**
     * Can be called again later to refresh the label from the playlist source's enabled flag.
     */
    fun updatePlayListStatus() {
        model.playListStatus.value = if (playListManager.source.playListEnabled) string(R.string.enabled) else string(R.string.disabled)
    }
}
