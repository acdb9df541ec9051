/*
 * Stores the settings of wallpaper 7 through the use case. It then checks two things: the
 * repository's change notification, and a read after the in-memory settings are cleared and
 * reloaded from preferences. Wallpaper 8 was never stored and reads as null.
 */
package com.briletec.liveart.data

import com.briletec.liveart.data.datasources.Settings
import com.briletec.liveart.domain.models.settings.WallpaperSettings
import com.briletec.liveart.domain.repositories.SettingsRepository
import com.briletec.liveart.domain.usecases.settings.GetWallpaperSettingsUseCase
import com.briletec.liveart.domain.usecases.settings.PutWallpaperSettingsUseCase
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
        val graph = AppComponent()
        val settings = WallpaperSettings(brightness = 20, contrast = -10, dimFlags = WallpaperSettings.DIM_TOP, dimSize = 35)
        // UNDISPATCHED runs the block at once up to its first suspension. The listener for
        // wallpaper 7 is therefore subscribed before the put below; otherwise the change could be
        // sent before anyone collects it.
        val changed = async(Dispatchers.IO, start = CoroutineStart.UNDISPATCHED) {
            graph.get<SettingsRepository>().onWallpaperSettingsChanged(7).first()
        }

        graph.get<PutWallpaperSettingsUseCase>()(7, settings)

        // The 5 s timeout turns a lost notification into a failure instead of a hang.
        assertEquals(settings, withTimeout(5_000) { changed.await() })
        // Read back after a restart: memory cleared, loaded from the stored preferences.
        Settings.preferences.clear()
        // init reloads the settings from the context's stored preferences after the clear above.
        Settings.init(context)
        assertEquals(settings, graph.get<GetWallpaperSettingsUseCase>()(7))
        assertNull(graph.get<GetWallpaperSettingsUseCase>()(8))
    }
}
