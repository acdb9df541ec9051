/*
 * Runs HttpRequest, HttpImageRequest and HttpFileRequest under Robolectric against a real
 * HttpServer on a loopback port. setUp sets the context, registers the /api and /file handlers and
 * starts the server, and tearDown stops it. Some tests register extra contexts before calling. The
 * /api handler stores its hit count, request body and X-Api-Key header in fields that the tests
 * then check. Each test drives the suspend calls with runBlocking.
 */
package com.briletec.requests

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import com.briletec.requests.callbacks.RequestCallback
import com.briletec.requests.data.Cache
import com.briletec.requests.http.HttpFileRequest
import com.briletec.requests.http.HttpHelper
import com.briletec.requests.http.HttpImageRequest
import com.briletec.requests.http.HttpRequest
import com.briletec.utils.ReflectionUtils
import com.briletec.utils.Utils
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.atomic.AtomicInteger
import javax.imageio.ImageIO
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HttpRequestTest {

    data class Wallpaper(val id: Int, val title: String)

    /**
     * Port 0 lets the system pick any free port, so base reads the bound port back from
     * server.address instead of using a fixed one.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val base get() = "http://127.0.0.1:${server.address.port}"
    /**
     * Counts only /api requests; the cache test expects it to stay at 1 across two calls.
     */
    private val hits = AtomicInteger()
    private var received = ""
    private var apiKey: String? = null
    /**
     * A repeating, non-constant pattern, so assertArrayEquals catches dropped or reordered chunks
     * and not just a wrong length.
     */
    private val fileBytes = ByteArray(100_000) { (it % 251).toByte() }

    @Before
    fun setUp() {
        // Request code reaches Utils.context (HttpImageRequest.convert builds drawables from its
        // resources), so it is set before any call.
        Utils.setContext(RuntimeEnvironment.getApplication())
        server.createContext("/api") { exchange ->
            hits.incrementAndGet()
            received = exchange.requestBody.readBytes().decodeToString()
            apiKey = exchange.requestHeaders.getFirst("X-Api-Key")
            val answer = """{"id":7,"title":"Seven"}""".toByteArray()
            exchange.responseHeaders.add(HttpHelper.CONTENT_TYPE_KEY, HttpHelper.CT_JSON)
            exchange.sendResponseHeaders(200, answer.size.toLong())
            exchange.responseBody.use { it.write(answer) }
        }
        server.createContext("/file") { exchange ->
            exchange.sendResponseHeaders(200, fileBytes.size.toLong())
            exchange.responseBody.use { it.write(fileBytes) }
        }
        server.start()
    }

    @After
    fun tearDown() = server.stop(0)

    @Test
    fun postsParamsAsJsonAndReadsTheJsonAnswer() = runBlocking {
        val response = HttpRequest("$base/api/wallpapers").apply {
            headers["X-Api-Key"] = "key"
            params = mapOf("pageSize" to 500)
        }.call<Wallpaper>()

        assertEquals(Wallpaper(7, "Seven"), response.data)
        // No httpMethod is set here, and the params map arrives in the request body as JSON.
        assertEquals("""{"pageSize":500}""", received)
        assertEquals("key", apiKey)
    }

    @Test
    fun anAnswerThatIsNotJsonEndsTheCallWithAnError() = runBlocking {
        // A context added after start is still served, so this test can give its own HTML answer.
        server.createContext("/portal") { exchange ->
            val page = "<html>Sign in to the network</html>".toByteArray()
            exchange.responseHeaders.add(HttpHelper.CONTENT_TYPE_KEY, "text/html")
            exchange.sendResponseHeaders(200, page.size.toLong())
            exchange.responseBody.use { it.write(page) }
        }

        // withTimeout makes a hang on the non-JSON answer fail the test instead of blocking it.
        val response = withTimeout(10_000) { HttpRequest("$base/portal/wallpapers").call<Wallpaper>() }

        assertEquals(Response.ERROR, response.code)
    }

    @Test
    fun staticCacheAnswersTheSecondRequestWithoutTheServer() = runBlocking {
        fun request() = HttpRequest("$base/api/apps").apply {
            httpMethod = HttpHelper.METHOD_GET
            cachingMode = Cache.STATIC
            cachePeriod = 60_000
        }
        request().call<Wallpaper>()
        val second = request().call<Wallpaper>()

        // The second identical STATIC request is answered from the cache, so the server sees one
        // hit and the code is CODE_CACHE.
        assertEquals(1, hits.get())
        assertEquals(Response.CODE_CACHE, second.code)
        assertEquals(Wallpaper(7, "Seven"), second.data)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun imageRequestsThatDifferInParamsAreCachedApartAndCopiedWhole() = runBlocking {
        server.createContext("/image") { exchange ->
            val colour = if ("c=blue" in exchange.requestURI.query.orEmpty()) 0xff0000ff.toInt() else 0xffff0000.toInt()
            val png = ByteArrayOutputStream().also {
                ImageIO.write(BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).apply { setRGB(0, 0, colour) }, "png", it)
            }.toByteArray()
            exchange.sendResponseHeaders(200, png.size.toLong())
            exchange.responseBody.use { it.write(png) }
        }
        fun request(colour: String) = HttpImageRequest("$base/image").apply {
            params = mapOf("c" to colour)
            cachingMode = Cache.STATIC
            cachePeriod = 60_000
        }
        // Fills the cache with the red image. If cacheKey left out params, or copy() dropped them,
        // the blue request would get this entry or ask for red.
        request("red").call<Bitmap>()

        val blue = request("blue").copy().call<Bitmap>().data!!

        assertEquals(Color.BLUE, blue.getPixel(0, 0))
    }

    @Test
    fun unreachableServerGivesConnectionError() = runBlocking {
        // With the server stopped the connection is refused, and that must map to CONNECTION_ERROR
        // rather than ERROR.
        server.stop(0)

        val response = HttpRequest("$base/api/wallpapers").call<Wallpaper>()

        assertEquals(Response.CONNECTION_ERROR, response.code)
    }

    @Test
    fun fileRequestWritesTheBodyToTheFileAndReportsProgress() = runBlocking {
        val target = File(RuntimeEnvironment.getApplication().cacheDir, "layer.png")
        val reported = mutableListOf<Float>()

        val response = HttpFileRequest("$base/file").apply {
            file = target
            progressMode = 2
        }.call(object : RequestCallback {
            override fun onProgress(request: Request?, progress: Float) {
                reported += progress
            }
        }, object : ReflectionUtils.TypeReference<Any?>() {}.superType)
        // Runs whatever is queued on the main looper, so callbacks posted there have reached
        // reported before it is checked.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(200, response.code)
        assertArrayEquals(fileBytes, target.readBytes())
        // The final report of 1f shows the whole body was counted.
        assertEquals(1f, reported.last())
    }
}
