/*
 * Checks the catalogue's two sources. With the server up, wallpapers come from the remote source,
 * every type is present and the first one's fields are mapped. With the server stopped, the same
 * graph returns an equal list marked local, read from the cache the first call filled.
 */
package com.briletec.liveart.data

import com.briletec.liveart.domain.models.Source
import com.briletec.liveart.domain.models.wallpapers.WallpaperType
import com.briletec.liveart.domain.usecases.wallpapers.GetLocalOrRemoteWallpapersUseCase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WallpapersTest : DataLayerTest() {

    @Test
    fun wallpapersFetchedFromTheServerAreCachedAndReadBackWithTheServerGone() = runBlocking {
        addAllSensors()
        startServer()
        val graph = AppComponent()

        val remote = graph.get<GetLocalOrRemoteWallpapersUseCase>()().first()
        assertEquals(Source.Remote, remote.src)
        val wallpapers = remote.getOrNull()!!
        // Compares sets, so the order and repeats of types don't matter, only that every enum
        // entry appears.
        assertEquals(WallpaperType.entries.toSet(), wallpapers.map { it.type }.toSet())
        assertEquals("Blue Hills", wallpapers.first().title)
        assertEquals(2, wallpapers.first().layers!!.size)
        // The Communism mapper leaves every wallpaper free.
        assertTrue(wallpapers.all { it.productId == null })

        stopServer()
        // The same graph is used, so what it reads is the cache written by the remote call.
        val local = graph.get<GetLocalOrRemoteWallpapersUseCase>()().first()
        assertEquals(Source.Local, local.src)
        assertEquals(wallpapers, local.getOrNull())
    }
}
