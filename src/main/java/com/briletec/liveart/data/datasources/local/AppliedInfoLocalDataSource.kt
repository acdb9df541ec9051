/*
 * Reads and writes the applied flag kept on LiveArtWallpaper, so every holder of this singleton
 * sees that one shared value.
 */
package com.briletec.liveart.data.datasources.local

import com.briletec.liveart.services.LiveArtWallpaper
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AppliedInfoLocalDataSource @Inject constructor() {

    private var isApplied: Boolean = false

    fun get(): Boolean = LiveArtWallpaper.isApplied

    fun put(isApplied: Boolean) {
        LiveArtWallpaper.isApplied = isApplied
    }
}
