/*
 * Checks that wallpaper types needing sensors the device lacks are reported unsupported when only
 * a gravity sensor is registered.
 */
package com.briletec.liveart.data

import android.hardware.Sensor
import com.briletec.liveart.domain.models.wallpapers.WallpaperType
import com.briletec.liveart.domain.usecases.wallpapers.IsWallpaperSupportedUseCase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SupportedWallpapersTest : DataLayerTest() {

    @Test
    fun typesWhoseSensorsTheDeviceLacksAreHidden() {
        // Only gravity is registered before the graph is built, so the support check sees just
        // that one sensor.
        addSensors(Sensor.TYPE_GRAVITY)
        val isSupported = AppComponent().get<IsWallpaperSupportedUseCase>()

        // filterNot keeps the enum's declaration order, which the expected list follows.
        val hidden = WallpaperType.entries.filterNot { isSupported(it) }

        assertEquals(listOf(WallpaperType.KANDINSKY, WallpaperType.PARALLAX_3D, WallpaperType.MONET, WallpaperType.PROUN), hidden)
    }
}
