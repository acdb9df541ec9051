/*
 * Loads a playlist and passes its wallpapers to the saved-layer cleanup on the UI dispatcher,
 * swallowing any failure.
 */
package com.briletec.liveart.models

import com.briletec.liveart.models.playlist.PlayList
import com.briletec.utils.launchUI

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job

object LayersCleaner {

    private var cleanJob: Job? = null

    fun clean(playList: PlayList) {
        // Calls made while a cleanup job is still active are dropped, not queued.
        if (cleanJob?.isActive != true) {
            cleanJob = GlobalScope.launchUI {
                playList.enqueueLoad().also { playlistItems ->
                    runCatching { WallpaperModel.cleanupSavedLayers(playlistItems.map { it.wallpaper }) }
                }
            }
        }
    }
}
