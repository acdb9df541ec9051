package com.briletec.liveart.data

import com.briletec.liveart.domain.models.apply.ApplyWallpaperResult
import com.briletec.liveart.domain.models.wallpapers.WallpaperLink
import com.briletec.liveart.domain.models.wallpapers.WallpaperType
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ApplyWallpaperTest : DataLayerTest() {

    @Test
    fun aRequestedWallpaperIsAppliedLinkedAndDisabled() = runBlocking {
        addAllSensors()
        startServer()
        val graph = FullAppGraph(context)
        val monet = graph.getLocalOrRemoteWallpapersUseCase()().first().getOrNull()!!.first { it.id == 9 }
        graph.downloadWallpaperToCacheUseCase()(monet).first()

        assertTrue(graph.requestToApplyWallpaperUseCase()(monet).first())
        assertEquals(ApplyWallpaperResult.Success, graph.applyRequestedWallpaperUseCase()().first())
        // The live wallpaper service marks itself running once the system picker sets it.
        graph.saveWallpaperEnabledStateUseCase()()

        assertEquals(WallpaperLink(9, WallpaperType.MONET), graph.getAppliedWallpaperLinkUseCase()())
        assertEquals(4, graph.getAppliedWallpaperLayersUseCase()().first()!!.layers.size)

        graph.disableWallpaperUseCase()()
        assertNull(graph.getAppliedWallpaperLinkUseCase()())
    }
}
