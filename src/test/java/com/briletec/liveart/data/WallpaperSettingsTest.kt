package com.briletec.liveart.data

import com.briletec.liveart.data.datasources.Settings
import com.briletec.liveart.domain.models.settings.WallpaperSettings
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WallpaperSettingsTest : DataLayerTest() {

    @Test
    fun settingsOfAWallpaperAreStoredAndReadBack() = runBlocking {
        val graph = FullAppGraph(context)
        val settings = WallpaperSettings(brightness = 20, contrast = -10, dimFlags = WallpaperSettings.DIM_TOP, dimSize = 35)
        val changed = async(Dispatchers.IO, start = CoroutineStart.UNDISPATCHED) {
            graph.settingsRepository.onWallpaperSettingsChanged(7).first()
        }

        graph.putWallpaperSettingsUseCase()(7, settings)

        assertEquals(settings, withTimeout(5_000) { changed.await() })
        // Read back after a restart: memory cleared, loaded from the stored preferences.
        Settings.preferences.clear()
        Settings.init(context)
        assertEquals(settings, graph.getWallpaperSettingsUseCase()(7))
        assertNull(graph.getWallpaperSettingsUseCase()(8))
    }
}
