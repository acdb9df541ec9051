package com.briletec.liveart.data

import com.briletec.liveart.domain.models.playlist.EnablePlayListResult
import com.briletec.liveart.domain.models.wallpapers.WallpaperModel
import com.briletec.liveart.domain.repositories.PlayListRepository
import com.briletec.liveart.domain.usecases.apply.ApplyRequestedWallpaperUseCase
import com.briletec.liveart.domain.usecases.apply.ApplyWallpaperUseCase
import com.briletec.liveart.domain.usecases.apply.GetAppliedWallpaperLinkUseCase
import com.briletec.liveart.domain.usecases.apply.SaveWallpaperEnabledStateUseCase
import com.briletec.liveart.domain.usecases.playlist.ContinuePlayListIfNeededUseCase
import com.briletec.liveart.domain.usecases.playlist.DeletePlayListElementUseCase
import com.briletec.liveart.domain.usecases.playlist.EnablePlayListUseCase
import com.briletec.liveart.domain.usecases.playlist.GetPlayListElementsUseCase
import com.briletec.liveart.domain.usecases.playlist.GetPlayListInfoUseCase
import com.briletec.liveart.domain.usecases.playlist.PutNewPlayListOrderUseCase
import com.briletec.liveart.domain.usecases.playlist.PutPlayListElementEnabledUseCase
import com.briletec.liveart.domain.usecases.playlist.PutPlayListPeriodUseCase
import com.briletec.liveart.domain.usecases.wallpapers.GetLocalOrRemoteWallpapersUseCase
import com.briletec.liveart.domainandroid.repositories.LayersRepository
import com.briletec.liveart.domainandroid.usecases.playlist.PutWallpaperToPlayListUseCase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PlayListTest : DataLayerTest() {

    private suspend fun AppComponent.playListWith(vararg ids: Int): List<WallpaperModel> {
        val all = get<GetLocalOrRemoteWallpapersUseCase>()().first().getOrNull()!!
        return ids.map { id -> all.first { it.id == id }.also { assertTrue(get<PutWallpaperToPlayListUseCase>()(it).first().isSuccess) } }
    }

    private suspend fun AppComponent.items() = get<GetPlayListElementsUseCase>()().first().map { it.wallpaper.id to it.enabled }

    @Test
    fun playListIsAddedToReorderedEnabledAndEdited() = runBlocking {
        addAllSensors()
        startServer()
        val graph = AppComponent()
        val added = graph.playListWith(1, 3, 9)
        assertEquals(listOf(1 to true, 3 to true, 9 to true), graph.items())
        // Each addition is reported to analytics (Firebase's stand-in logs it).
        assertEquals(listOf(1, 3, 9).map { "logEvent addToPlayList {wallpaperId=$it}" },
            ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg }.filter { "addToPlayList" in it })
        // The live wallpaper shows playlist wallpapers from their stored layers.
        assertTrue(added.flatMap { it.layers.orEmpty() }.all { graph.get<LayersRepository>().getLayerImageStoreFile(it).exists() })

        graph.get<PutNewPlayListOrderUseCase>()(listOf(9, 1, 3)).first()
        assertEquals(listOf(9, 1, 3), graph.items().map { it.first })

        graph.get<PutPlayListPeriodUseCase>()(60_000)
        val elements = graph.get<GetPlayListElementsUseCase>()().first()
        // No wallpaper applied yet: the first one is requested, and applied from the system picker.
        val first = graph.get<EnablePlayListUseCase>()(elements).first() as EnablePlayListResult.NeedEnableWallpaper
        assertEquals(9, first.requestedWallpaperId)
        graph.get<ApplyRequestedWallpaperUseCase>()().first()
        graph.get<SaveWallpaperEnabledStateUseCase>()()
        assertEquals(EnablePlayListResult.Success, graph.get<EnablePlayListUseCase>()(elements).first())
        assertEquals(true to 60_000L, graph.get<GetPlayListInfoUseCase>()().run { enabled to periodMillis })

        assertTrue(graph.get<PutPlayListElementEnabledUseCase>()(3, false).first())
        assertTrue(graph.get<DeletePlayListElementUseCase>()(1).first())
        assertEquals(listOf(9 to true, 3 to false), graph.items())
    }

    @Test
    fun continuingThePlayListJumpsByTheElapsedPeriods() = runBlocking {
        addAllSensors()
        startServer()
        val graph = AppComponent()
        val wallpapers = graph.playListWith(3, 4, 6)
        graph.get<ApplyWallpaperUseCase>()(wallpapers[0]).first()
        graph.get<SaveWallpaperEnabledStateUseCase>()()
        graph.get<PutPlayListPeriodUseCase>()(10_000)
        graph.get<PlayListRepository>().putEnabled(true)
        // Two whole periods and five seconds ago.
        graph.get<PlayListRepository>().putLastAppliedTime(System.currentTimeMillis() - 25_000)

        assertTrue(graph.get<ContinuePlayListIfNeededUseCase>()().first())

        assertEquals(6, graph.get<GetAppliedWallpaperLinkUseCase>()()!!.id)
        // The five seconds already spent in the current period still count.
        assertEquals(5_000.0, (System.currentTimeMillis() - graph.get<PlayListRepository>().getLastAppliedTime()).toDouble(), 1_000.0)
    }
}
