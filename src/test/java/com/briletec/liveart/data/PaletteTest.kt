/*
 * Computes palettes from the small previews of three wallpapers and checks that each stored
 * palette's primary colour equals the single colour of its preview.
 */
package com.briletec.liveart.data

import com.briletec.liveart.domain.models.wallpapers.WallpaperType
import com.briletec.liveart.domain.usecases.palette.GetWallpaperPaletteUseCase
import com.briletec.liveart.domainandroid.usecases.palette.ComputeAndSaveWallpaperPaletteBySmallPreviewUseCase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PaletteTest : DataLayerTest() {

    @Test
    fun palettesAreComputedFromTheSmallPreviewsOfImageWallpapers() = runBlocking {
        addAllSensors()
        startServer()
        val graph = AppComponent()

        // Each stand-in small preview is one solid colour.
        listOf(
            Triple(1, WallpaperType.PARALLAX, 0xFF3060C0.toInt()),
            Triple(7, WallpaperType.PARALLAX_3D, 0xFF40A040.toInt()),
            Triple(9, WallpaperType.MONET, 0xFFC080B0.toInt()),
        ).forEach { (id, type, colour) ->
            assertTrue(graph.get<ComputeAndSaveWallpaperPaletteBySmallPreviewUseCase>()(id).first().isSuccess)
            // Reads back by id and type the palette that the compute call just saved; the expected
            // hex literals are Long in Kotlin, hence toInt().
            assertEquals(colour, graph.get<GetWallpaperPaletteUseCase>()(id, type).first().getOrNull()!!.primaryColor)
        }
    }
}
