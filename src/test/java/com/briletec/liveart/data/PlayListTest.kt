package com.briletec.liveart.data

import com.briletec.liveart.domain.models.playlist.EnablePlayListResult
import com.briletec.liveart.domain.models.wallpapers.WallpaperModel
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
class PlayListTest : DataLayerTest() {

    private suspend fun FullAppGraph.playListWith(vararg ids: Int): List<WallpaperModel> {
        val all = getLocalOrRemoteWallpapersUseCase()().first().getOrNull()!!
        return ids.map { id -> all.first { it.id == id }.also { assertTrue(putWallpaperToPlayListUseCase()(it).first().isSuccess) } }
    }

    private suspend fun FullAppGraph.items() = getPlayListElementsUseCase()().first().map { it.wallpaper.id to it.enabled }

    @Test
    fun playListIsAddedToReorderedEnabledAndEdited() = runBlocking {
        addAllSensors()
        startServer()
        val graph = FullAppGraph(context)
        val added = graph.playListWith(1, 3, 9)
        assertEquals(listOf(1 to true, 3 to true, 9 to true), graph.items())
        // The live wallpaper shows playlist wallpapers from their stored layers.
        assertTrue(added.flatMap { it.layers.orEmpty() }.all { graph.layersRepository.getLayerImageStoreFile(it).exists() })

        graph.putNewPlayListOrderUseCase()(listOf(9, 1, 3)).first()
        assertEquals(listOf(9, 1, 3), graph.items().map { it.first })

        graph.putPlayListPeriodUseCase()(60_000)
        val elements = graph.getPlayListElementsUseCase()().first()
        // No wallpaper applied yet: the first one is requested, and applied from the system picker.
        val first = graph.enablePlayListUseCase()(elements).first() as EnablePlayListResult.NeedEnableWallpaper
        assertEquals(9, first.requestedWallpaperId)
        graph.applyRequestedWallpaperUseCase()().first()
        graph.saveWallpaperEnabledStateUseCase()()
        assertEquals(EnablePlayListResult.Success, graph.enablePlayListUseCase()(elements).first())
        assertEquals(true to 60_000L, graph.getPlayListInfoUseCase()().run { enabled to periodMillis })

        assertTrue(graph.putPlayListElementEnabledUseCase()(3, false).first())
        assertTrue(graph.deletePlayListElementUseCase()(1).first())
        assertEquals(listOf(9 to true, 3 to false), graph.items())
    }

    @Test
    fun continuingThePlayListJumpsByTheElapsedPeriods() = runBlocking {
        addAllSensors()
        startServer()
        val graph = FullAppGraph(context)
        val wallpapers = graph.playListWith(3, 4, 6)
        graph.applyWallpaperUseCase()(wallpapers[0]).first()
        graph.saveWallpaperEnabledStateUseCase()()
        graph.putPlayListPeriodUseCase()(10_000)
        graph.playListRepository.putEnabled(true)
        // Two whole periods and five seconds ago.
        graph.playListRepository.putLastAppliedTime(System.currentTimeMillis() - 25_000)

        assertTrue(graph.continuePlayListIfNeededUseCase().first())

        assertEquals(6, graph.getAppliedWallpaperLinkUseCase()()!!.id)
        // The five seconds already spent in the current period still count.
        assertEquals(5_000.0, (System.currentTimeMillis() - graph.playListRepository.getLastAppliedTime()).toDouble(), 1_000.0)
    }
}
