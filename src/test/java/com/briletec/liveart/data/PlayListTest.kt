/*
 * Runs playlist continuation end to end through the app's object graph, with the sensors and
 * server from DataLayerTest. It stores a playlist of three wallpapers, applies the first, sets a
 * 10 s period, enables the playlist and moves the last applied time 25 s back. Continuing must
 * then apply the wallpaper two steps on and keep the part of the period already spent.
 */
package com.briletec.liveart.data

import com.briletec.liveart.domain.models.wallpapers.WallpaperModel
import com.briletec.liveart.domain.repositories.PlayListRepository
import com.briletec.liveart.domain.usecases.apply.ApplyWallpaperUseCase
import com.briletec.liveart.domain.usecases.apply.GetAppliedWallpaperLinkUseCase
import com.briletec.liveart.domain.usecases.apply.SaveWallpaperEnabledStateUseCase
import com.briletec.liveart.domain.usecases.playlist.ContinuePlayListIfNeededUseCase
import com.briletec.liveart.domain.usecases.playlist.PutPlayListPeriodUseCase
import com.briletec.liveart.domain.usecases.wallpapers.GetLocalOrRemoteWallpapersUseCase
import com.briletec.liveart.domainandroid.usecases.playlist.PutWallpaperToPlayListUseCase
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

    /**
     * Loads the catalogue and puts the wallpapers with the given ids into the playlist in that
     * order, asserting each put succeeds. It returns them in the order asked; an id absent from
     * the catalogue makes first throw.
     */
    private suspend fun AppComponent.playListWith(vararg ids: Int): List<WallpaperModel> {
        val all = get<GetLocalOrRemoteWallpapersUseCase>()().first().getOrNull()!!
        return ids.map { id -> all.first { it.id == id }.also { assertTrue(get<PutWallpaperToPlayListUseCase>()(it).first().isSuccess) } }
    }

    @Test
    fun continuingThePlayListJumpsByTheElapsedPeriods() = runBlocking {
        addAllSensors()
        startServer()
        val graph = AppComponent()
        // The playlist is ids 3, 4 and 6, so two jumps from index 0 land on id 6.
        val wallpapers = graph.playListWith(3, 4, 6)
        graph.get<ApplyWallpaperUseCase>()(wallpapers[0]).first()
        // The wallpaper is applied and its enabled state stored before the playlist is enabled,
        // the same order the playlist screen's tests use.
        graph.get<SaveWallpaperEnabledStateUseCase>()()
        graph.get<PutPlayListPeriodUseCase>()(10_000)
        graph.get<PlayListRepository>().putEnabled(true)
        // Two whole periods and five seconds ago.
        graph.get<PlayListRepository>().putLastAppliedTime(System.currentTimeMillis() - 25_000)

        // True here, because 25 000 / 10 000 holds two whole periods to jump.
        assertTrue(graph.get<ContinuePlayListIfNeededUseCase>()().first())

        // Index 0 plus two jumps over three items is index 2, which is id 6.
        assertEquals(6, graph.get<GetAppliedWallpaperLinkUseCase>()()!!.id)
        // The five seconds already spent in the current period still count.
        assertEquals(5_000.0, (System.currentTimeMillis() - graph.get<PlayListRepository>().getLastAppliedTime()).toDouble(), 1_000.0)
    }
}
