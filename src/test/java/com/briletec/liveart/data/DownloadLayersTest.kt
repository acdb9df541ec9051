/*
 * Covers two download behaviours: cached layer images count as missing once their files are more
 * than a day old, and a download that a second caller joined still finishes for that caller after
 * the first caller is cancelled. The first test uses the server that StandInServerRule starts, and
 * the second runs a local HttpServer of its own.
 */
package com.briletec.liveart.data

import com.briletec.liveart.domain.models.layers.LayerModel
import com.briletec.liveart.domain.models.wallpapers.WallpaperModel
import com.briletec.liveart.domain.models.wallpapers.WallpaperType
import com.briletec.liveart.domain.repositories.FilesRepository
import com.briletec.liveart.domain.usecases.layers.DownloadWallpaperToCacheUseCase
import com.briletec.liveart.domain.usecases.layers.HasCachedLayersUseCase
import com.briletec.liveart.domainandroid.repositories.LayersRepository
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DownloadLayersTest : DataLayerTest() {

    /**
     * Three layers whose image paths end in -1, -2 and -3, at posY 1, 2 and 3.
     */
    private val layers = (1..3).map { LayerModel(image = "images/parallax-2-layer-$it.png", posY = it.toFloat()) }
    private val wallpaper = WallpaperModel(id = 2, type = WallpaperType.PARALLAX, layers = layers)

    @Test
    fun cachedLayersExpireAfterADay() = runBlocking {
        startServer()
        val graph = AppComponent()
        graph.get<DownloadWallpaperToCacheUseCase>()(wallpaper).first()

        // 24 × 60 × 60 × 1000 = 86,400,000 ms, and 1000 ms more puts the time one second past a
        // day.
        val dayAgo = System.currentTimeMillis() - 24 * 60 * 60 * 1000L - 1000
        layers.forEach { graph.get<LayersRepository>().getLayerImageCacheFile(it)!!.setLastModified(dayAgo) }

        assertFalse(graph.get<HasCachedLayersUseCase>()(wallpaper))
    }

    @Test
    fun aJoinedDownloadOutlivesTheCallerThatStartedIt() = runBlocking {
        // The server holds the file back until released, so the second caller joins the running download.
        val release = CountDownLatch(1)
        // Port 0 lets the system pick a free port, which is read back through server.address.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            // Blocks the request thread until the latch is released, then sends a one-byte body.
            createContext("/layer.png") { release.await(); it.sendResponseHeaders(200, 1); it.responseBody.use { body -> body.write(1) } }
            start()
        }
        val files = AppComponent().get<FilesRepository>()
        val url = "http://127.0.0.1:${server.address.port}/layer.png"
        val file = File(context.cacheDir, "layer.png")
        val first = launch { files.downloadImage(url, file, null).first() }
        // Each delay gives the caller just started time to begin its request before the next step.
        delay(200)
        val second = async { files.downloadImage(url, file, null).first() }
        delay(200)
        // Cancelling the caller that started the download, before the body arrives, must not fail
        // the caller that joined it.
        first.cancel()
        release.countDown()
        assertTrue(second.await().isSuccess)
        server.stop(0)
    }
}
