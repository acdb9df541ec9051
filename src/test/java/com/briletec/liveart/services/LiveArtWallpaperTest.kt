/*
 * Drives the live wallpaper end to end. DataLayerTest's data layer fetches the catalogue from a
 * local HTTP server, and the use cases put a wallpaper in the preview or apply it. show() then
 * plays the system host, making an engine that draws into a BitmapSurfaceHolder. frames() sends
 * sensor events and advances the main looper and the paused Choreographer so the engine draws, and
 * the tests compare the bitmap's pixels. setUp has to run before any of this, because wallpapers
 * is the catalogue that setUp reads from the server.
 */
package com.briletec.liveart.services

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.Rect
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import android.os.SystemClock
import android.service.wallpaper.WallpaperService
import android.view.MotionEvent
import android.view.Surface
import android.view.SurfaceHolder
import com.briletec.liveart.data.AppComponent
import com.briletec.liveart.data.DataLayerTest
import com.briletec.liveart.domain.models.settings.WallpaperSettings
import com.briletec.liveart.domain.models.wallpapers.WallpaperModel
import com.briletec.liveart.domain.repositories.PlayListRepository
import com.briletec.liveart.domain.usecases.apply.ApplyWallpaperUseCase
import com.briletec.liveart.domain.usecases.apply.RequestToApplyWallpaperUseCase
import com.briletec.liveart.domain.usecases.apply.SaveWallpaperEnabledStateUseCase
import com.briletec.liveart.domain.usecases.layers.DownloadWallpaperToCacheUseCase
import com.briletec.liveart.domain.usecases.playlist.PutPlayListPeriodUseCase
import com.briletec.liveart.domain.usecases.settings.PutWallpaperSettingsUseCase
import com.briletec.liveart.domain.usecases.wallpapers.GetLocalOrRemoteWallpapersUseCase
import com.briletec.liveart.domainandroid.usecases.playlist.PutWallpaperToPlayListUseCase
import java.time.Duration
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.resetMain
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.util.ReflectionHelpers

/**
 * Runs the live wallpaper's engine as the system's wallpaper host would, on a surface over a
 * bitmap, with the data layer and the stand-in server behind it.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LiveArtWallpaperTest : DataLayerTest() {
    /**
     * The engine's callbacks and frames run on the main looper, and this shadow moves it forward
     * only when frames() idles it.
     */
    private val looper = shadowOf(Looper.getMainLooper())
    private val sensorManager by lazy { context.getSystemService(SensorManager::class.java)!! }
    private lateinit var graph: AppComponent
    private lateinit var wallpapers: List<WallpaperModel>
    /**
     * Every engine show() makes is kept here, so tearDown destroys all of them, including the
     * engines of a test that failed an assert.
     */
    private val engines = mutableListOf<WallpaperService.Engine>()
    /**
     * Frame counter that drives the sine and cosine sensor values, so each frame's tilt and turn
     * differ.
     */
    private var tick = 0
    /**
     * Wall-clock millis of the last frame, 0 before the first one; frames() advances the looper by
     * the real gap since then.
     */
    private var lastFrame = 0L

    @Before
    fun setUp() {
        addAllSensors()
        // Turned off for each test and back on in tearDown.
        setHelp(false)
        // While the Choreographer is paused, its frame callbacks wait for the looper clock to pass
        // the 16 ms frame delay, so frames() alone decides when the engine draws.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        startServer()
        graph = AppComponent()
        // The first emission of the use case is taken; getOrNull()!! fails setUp when that result
        // is an error.
        wallpapers = runBlocking { graph.get<GetLocalOrRemoteWallpapersUseCase>()().first().getOrNull()!! }
    }

    @After
    fun tearDown() {
        // Ends each engine before the next test's setUp builds new ones.
        engines.forEach { it.onDestroy() }
        setHelp(true)
    }

    @Test
    fun everyTypeIsDrawnAndMoves() {
        // One preview engine serves every type: it is hidden while the next wallpaper goes into
        // the preview and then shown again.
        val (engine, surface) = show(preview = true)
        // One wallpaper per type, the first of that type in the catalogue.
        for (wallpaper in wallpapers.distinctBy { it.type }) {
            engine.onVisibilityChanged(false)
            preview(wallpaper)
            engine.onVisibilityChanged(true)
            frames(60)
            val before = surface.pixels()
            swipe(engine)
            frames(30)
            val after = surface.pixels()
            // At least three distinct pixel colours count as a picture, so a blank or one- or
            // two-colour surface fails.
            assertTrue("${wallpaper.type} draws a picture", before.toSet().size > 2)
            // The two snapshots are 30 frames and one swipe apart, so a change in any pixel passes
            // whatever caused it.
            assertFalse("${wallpaper.type} moves, on its own or under a finger", before.contentEquals(after))
        }
    }

    @Test
    fun aMonetOfThreeLayersIsDrawn() {
        // Wallpaper 9 keeps everything but its layers, cut to the first three; layers!! fails if
        // it has none. Here the preview is set before the engine exists.
        preview(wallpaper(9).run { copy(layers = layers!!.take(3)) })
        val surface = show(preview = true).second
        frames(30)
        // Any pixel that is not black counts as drawn.
        assertTrue(surface.pixels().any { it != Color.BLACK })
    }

    @Test
    fun thePreviewShowsThePreviewedWallpaperAndTheWallpaperTheAppliedOne() {
        apply(1)
        preview(wallpaper(2))
        // This one is injected by Hilt through the app's component, as the system starts it.
        val applied = show(preview = false, byHilt = true).second
        val preview = show(preview = true).second
        assertTrue(applied.shows(TOP_LAYER_1))
        assertTrue(preview.shows(TOP_LAYER_2))
        // Both engines run on the same main looper, so the frames the asserts above advanced drew
        // both; frames = 0 checks only what is on the surfaces now.
        assertFalse(applied.shows(TOP_LAYER_2, frames = 0))
        assertFalse(preview.shows(TOP_LAYER_1, frames = 0))
    }

    @Test
    fun aSettingsChangeReachesTheDrawing() {
        apply(1)
        val surface = show(preview = false).second
        assertTrue(surface.shows(TOP_LAYER_1))
        // Adding 127 to TOP_LAYER_1's (88, 136, 232) gives red 215, while green 263 and blue 359
        // go past 255, and the expected colour holds them at 255.
        graph.get<PutWallpaperSettingsUseCase>()(1, WallpaperSettings(brightness = 100))
        // Brightness 100 adds 127 to each channel.
        assertTrue(surface.shows(Color.rgb(88 + 127, 255, 255)))
        // The old colour must be gone from the very frame in which the brighter one was found.
        assertFalse(surface.shows(TOP_LAYER_1, frames = 0))
    }

    @Test
    fun thePlayListSwitchesTheWallpaperWhenItsPeriodIsOver() {
        // Both wallpapers go into the playlist; first() waits for each put to emit.
        runBlocking { listOf(1, 2).forEach { graph.get<PutWallpaperToPlayListUseCase>()(wallpaper(it)).first() } }
        apply(1)
        graph.get<PutPlayListPeriodUseCase>()(3_000)
        graph.get<PlayListRepository>().putEnabled(true)
        // The period counts from now on the wall clock, which is why frames() sleeps: 1000 frames
        // of at least 20 ms give 20 s or more for the playlist to switch.
        graph.get<PlayListRepository>().putLastAppliedTime(System.currentTimeMillis())
        val surface = show(preview = false).second
        assertTrue(surface.shows(TOP_LAYER_1))
        assertTrue(surface.shows(TOP_LAYER_2, frames = 1000))
    }

    /**
     * Throws NoSuchElementException when the catalogue has no wallpaper with that id.
     */
    private fun wallpaper(id: Int) = wallpapers.first { it.id == id }

    /** Puts a wallpaper in the system preview, as the app does when it asks to apply it. */
    private fun preview(wallpaper: WallpaperModel) = runBlocking {
        // The wallpaper is downloaded to the cache and only then requested, and each step is
        // awaited through first().
        graph.get<DownloadWallpaperToCacheUseCase>()(wallpaper).first()
        graph.get<RequestToApplyWallpaperUseCase>()(wallpaper).first()
    }

    /** Applies a wallpaper as the app does once the system picker has set the live wallpaper. */
    private fun apply(id: Int) = runBlocking {
        graph.get<DownloadWallpaperToCacheUseCase>()(wallpaper(id)).first()
        graph.get<ApplyWallpaperUseCase>()(wallpaper(id)).first()
        graph.get<SaveWallpaperEnabledStateUseCase>()()
    }

    /**
     * The system's part: makes an engine of the service, tells it whether it runs in the preview,
     * gives it a surface and shows it. The engine then runs on the Android main thread.
     */
    private fun show(preview: Boolean, byHilt: Boolean = false): Pair<WallpaperService.Engine, BitmapSurfaceHolder> {
        // Main is reset to the platform dispatcher, so coroutines the engine starts on
        // Dispatchers.Main run on the main looper that frames() idles.
        Dispatchers.resetMain()
        // With byHilt, create() calls the service's onCreate; otherwise onCreate is never called
        // and the test's graph fills in the service's fields through serviceFor.
        val service = if (byHilt) Robolectric.buildService(LiveArtWallpaper::class.java).create().get()
        else Robolectric.buildService(LiveArtWallpaper::class.java).get().also { graph.serviceFor(it).injectLiveArtWallpaper(it) }
        val engine = service.onCreateEngine()
        // Engine.isPreview() reads mIsPreview from this field, so the connection has to be in
        // place before onCreate.
        ReflectionHelpers.setField(engine, "mIWallpaperEngine", hostConnection(preview))
        val surface = BitmapSurfaceHolder(360, 640)
        // Same order as the host: create, surface created, size set to match the bitmap, then
        // visible.
        engine.onCreate(surface)
        engine.onSurfaceCreated(surface)
        engine.onSurfaceChanged(surface, PixelFormat.RGBA_8888, 360, 640)
        engine.onVisibilityChanged(true)
        engines += engine
        return engine to surface
    }

    /**
     * What the host's attach leaves on an engine: its connection, of which the engine reads only
     * whether it is a preview. Made without its constructor, which would attach a real window.
     */
    private fun hostConnection(preview: Boolean): Any {
        // Unsafe.allocateInstance builds an object without running any constructor, so all its
        // fields start at their default values.
        val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
        val connection = unsafe.javaClass.getMethod("allocateInstance", Class::class.java).invoke(
            unsafe, Class.forName("android.service.wallpaper.WallpaperService\$IWallpaperEngineWrapper")
        )
        // Only mIsPreview is set; every other field of the connection stays null, false or zero.
        ReflectionHelpers.setField(connection, "mIsPreview", preview)
        return connection!!
    }

    /**
     * Frames at least 20 ms apart, with the device tilting and turning. The looper's clock, which
     * the engine's waits run on, moves as far as the wall clock, which the playlist reads.
     */
    private fun frames(count: Int) = repeat(count) {
        tick++
        send(Sensor.TYPE_GRAVITY, 3f * sin(tick / 10f), 4f, 8f)
        send(Sensor.TYPE_GYROSCOPE, 3f * sin(tick / 5f), 3f * cos(tick / 5f), 0.2f)
        send(Sensor.TYPE_LINEAR_ACCELERATION, 0f, 0f, 0f)
        // The real sleep moves the wall clock. For the first frame the looper moves a flat 20 ms;
        // after that it moves by the measured gap, so a sleep that took 23 ms also moves the
        // looper 23 ms.
        Thread.sleep(20)
        val now = System.currentTimeMillis()
        // idleFor runs everything due within that span, including Choreographer frames 16 ms
        // apart, so every call lets at least one frame fire.
        looper.idleFor(Duration.ofMillis(if (lastFrame == 0L) 20 else now - lastFrame))
        lastFrame = now
    }

    /** A finger dragged across the screen, as the host passes touches to the engine. */
    private fun swipe(engine: WallpaperService.Engine) {
        // All events share one downTime, each step 16 ms later and 20 px further right, from x 60
        // to 260 at y 320: DOWN at step 0, UP at step 10 and MOVE in between.
        val down = SystemClock.uptimeMillis()
        for (step in 0..10) {
            val action = when (step) {
                0 -> MotionEvent.ACTION_DOWN
                10 -> MotionEvent.ACTION_UP
                else -> MotionEvent.ACTION_MOVE
            }
            engine.onTouchEvent(MotionEvent.obtain(down, down + step * 16L, action, 60f + step * 20f, 320f, 0))
        }
    }

    /**
     * The !! fails at once when no default sensor of that type exists.
     */
    private fun send(type: Int, vararg values: Float) = sensorManager.getDefaultSensor(type)!!.let {
        // The shadow hands the event straight to the listeners registered for that sensor.
        shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(it).setValues(values).build(), it)
    }

    /** Whether the surface shows the colour within the given frames, give or take 2 a channel. */
    private fun BitmapSurfaceHolder.shows(color: Int, frames: Int = 250): Boolean {
        // With frames + 1 checks, the surface is checked before each frame and once after the
        // last. frames = 0 gives a single check of the current pixels, and the default 250 frames
        // gives at least 5 s.
        repeat(frames + 1) {
            if (pixels().any { close(it, color) }) return true
            if (it < frames) frames(1)
        }
        return false
    }

    /**
     * Alpha is ignored, and each of red, green and blue may differ by up to 2: (90, 135, 232)
     * still matches TOP_LAYER_1.
     */
    private fun close(a: Int, b: Int) = listOf(Color::red, Color::green, Color::blue).all { abs(it(a) - it(b)) <= 2 }

    private companion object {
        // The solid colours of the top layers of the stand-in server's wallpapers 1 and 2.
        val TOP_LAYER_1 = Color.rgb(88, 136, 232)
        val TOP_LAYER_2 = Color.rgb(72, 184, 200)
    }
}

/** The system's surface for a wallpaper, here a bitmap the test reads. */
private class BitmapSurfaceHolder(width: Int, height: Int) : SurfaceHolder {
    /**
     * Every lockCanvas draws straight onto this bitmap, so pixels() sees the latest drawing
     * without any post.
     */
    private val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

    /**
     * A fresh array on each call, filled row by row with stride width, so earlier snapshots stay
     * unchanged and can be compared.
     */
    fun pixels() = IntArray(bitmap.width * bitmap.height).also {
        bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
    }

    override fun lockCanvas() = Canvas(bitmap)
    override fun lockCanvas(dirty: Rect?) = lockCanvas()
    /**
     * Nothing to post, since the drawing already lives in the bitmap.
     */
    override fun unlockCanvasAndPost(canvas: Canvas) {}
    override fun getSurfaceFrame() = Rect(0, 0, bitmap.width, bitmap.height)
    /**
     * An engine that asks for the Surface gets this exception.
     */
    override fun getSurface(): Surface = throw UnsupportedOperationException("a bitmap, not a surface")
    /**
     * Callbacks are dropped, so the engine hears about the surface only through the calls show()
     * makes.
     */
    override fun addCallback(callback: SurfaceHolder.Callback) {}
    override fun removeCallback(callback: SurfaceHolder.Callback) {}
    override fun isCreating() = false
    @Deprecated("Deprecated in Java")
    override fun setType(type: Int) {}
    override fun setFixedSize(width: Int, height: Int) {}
    override fun setSizeFromLayout() {}
    override fun setFormat(format: Int) {}
    override fun setKeepScreenOn(screenOn: Boolean) {}
}
