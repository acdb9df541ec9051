/*
 * Runs the apply flow end to end on the real graph against the server that StandInServerRule
 * starts. The wallpaper with id 9 is fetched, cached, requested and applied, then marked as
 * enabled, read back as the applied link and layers, and finally disabled.
 */
package com.briletec.liveart.data

import com.briletec.liveart.domain.models.apply.ApplyWallpaperResult
import com.briletec.liveart.domain.models.wallpapers.WallpaperLink
import com.briletec.liveart.domain.models.wallpapers.WallpaperType
import com.briletec.liveart.domain.usecases.apply.ApplyRequestedWallpaperUseCase
import com.briletec.liveart.domain.usecases.apply.DisableWallpaperUseCase
import com.briletec.liveart.domain.usecases.apply.GetAppliedWallpaperLinkUseCase
import com.briletec.liveart.domain.usecases.apply.RequestToApplyWallpaperUseCase
import com.briletec.liveart.domain.usecases.apply.SaveWallpaperEnabledStateUseCase
import com.briletec.liveart.domain.usecases.layers.DownloadWallpaperToCacheUseCase
import com.briletec.liveart.domain.usecases.wallpapers.GetLocalOrRemoteWallpapersUseCase
import com.briletec.liveart.domainandroid.usecases.GetAppliedWallpaperLayersUseCase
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
        val graph = AppComponent()
        // The first emission of the wallpaper list must be a success; if it is not, the !! fails
        // the test.
        val monet = graph.get<GetLocalOrRemoteWallpapersUseCase>()().first().getOrNull()!!.first { it.id == 9 }
        // Waits for the first emission of the download, so caching has reported before the request
        // is made.
        graph.get<DownloadWallpaperToCacheUseCase>()(monet).first()

        assertTrue(graph.get<RequestToApplyWallpaperUseCase>()(monet).first())
        assertEquals(ApplyWallpaperResult.Success, graph.get<ApplyRequestedWallpaperUseCase>()().first())
        // The live wallpaper service marks itself running once the system picker sets it.
        graph.get<SaveWallpaperEnabledStateUseCase>()()

        // The link records both the id and the type of the applied wallpaper.
        assertEquals(WallpaperLink(9, WallpaperType.MONET), graph.get<GetAppliedWallpaperLinkUseCase>()())
        // The applied wallpaper resolves to four layers in the served data.
        assertEquals(4, graph.get<GetAppliedWallpaperLayersUseCase>()().first()!!.layers.size)

        graph.get<DisableWallpaperUseCase>()()
        // Disabling removes the applied link, so the lookup gives null.
        assertNull(graph.get<GetAppliedWallpaperLinkUseCase>()())
    }
}
