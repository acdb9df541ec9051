package com.briletec.liveart.presentation.drawables

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.hardware.Sensor
import android.hardware.SensorManager
import android.media.audiofx.Visualizer
import android.os.Looper
import com.briletec.liveart.data.datasources.Settings
import com.briletec.liveart.domain.models.wallpapers.WallpaperType
import com.briletec.liveart.domainandroid.models.WallpaperLayer
import com.briletec.utils.Utils
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implements
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowVisualizer
import java.time.Duration

/**
 * Draws every wallpaper type the way the app makes it, through WallpaperDrawableFactory, into a
 * bitmap, with the sensors the types read present and reporting.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WallpaperDrawablesTest {

    private val app = RuntimeEnvironment.getApplication()
    private val sensorManager = shadowOf(app.getSystemService(SensorManager::class.java))
    private val looper = shadowOf(Looper.getMainLooper())
    private lateinit var sensors: Map<Int, Sensor>
    private val frame = Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888)
    private var tick = 0

    @Before
    fun setUp() {
        Utils.setContext(app)
        Settings.init(app)
        setHelp(false)
        // Animation frames come as the looper clock moves, not on every frame request.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        sensors = listOf(Sensor.TYPE_GRAVITY, Sensor.TYPE_GYROSCOPE, Sensor.TYPE_LINEAR_ACCELERATION)
            .associateWith { ShadowSensor.newInstance(it).also(sensorManager::addSensor) }
    }

    @After
    fun tearDown() = setHelp(true)

    @Test
    fun everyTypeDrawsAndAnimates() {
        for (type in WallpaperType.values()) {
            val drawable = WallpaperDrawableFactory()(type)
            (drawable as? LayersContainer)?.layers = layers()
            drawable.start()
            assertTrue("$type runs", drawable.isRunning)

            val first = draw(drawable)
            run(drawable, 50)
            val later = draw(drawable)

            assertTrue("$type draws a picture", later.toSet().size > 2)
            assertFalse("$type moves", first.contentEquals(later))
            drawable.stop()
            assertFalse("$type stops", drawable.isRunning)
        }
    }

    @Test
    @Config(shadows = [PlayingVisualizer::class])
    fun suprematismCircleSwellsWithTheBass() {
        val pink = 0xffe3a568.toInt()
        PlayingVisualizer.fft = null
        val silent = playSuprematism().count { it == pink }
        // A loud low band, in the DC part and the first bin, over silence.
        PlayingVisualizer.fft = ByteArray(512).also { it[0] = 120; it[2] = 100; it[3] = 100 }
        val loud = playSuprematism().count { it == pink }
        assertTrue("pink $silent silent, $loud with bass", loud > silent * 1.3)
    }

    private fun playSuprematism(): IntArray {
        val drawable = WallpaperDrawableFactory()(WallpaperType.SUPREMATISM)
        drawable.start()
        run(drawable, 150)
        return draw(drawable).also { drawable.stop() }
    }

    /**
     * The output mix as the Visualizer hears it: 44.1 kHz, with fft's spectrum, or silence when
     * it is null.
     */
    @Implements(Visualizer::class)
    class PlayingVisualizer : ShadowVisualizer() {
        init {
            setSource(object : VisualizerSource {
                override fun getSamplingRate() = 44_100_000

                override fun getFft(bytes: ByteArray): Int {
                    fft?.copyInto(bytes)
                    return Visualizer.SUCCESS
                }
            })
        }

        companion object {
            var fft: ByteArray? = null
        }
    }

    /**
     * Frames 20 ms apart on the looper's clock and 10 ms on the wall clock: the drawables time
     * their animators by the first and their sensor-driven motion by the second. The device slowly
     * tilts and turns meanwhile.
     */
    private fun run(drawable: WallpaperDrawable, frames: Int) = repeat(frames) {
        tick++
        send(Sensor.TYPE_GRAVITY, 3f * kotlin.math.sin(tick / 10f), 4f, 8f)
        send(Sensor.TYPE_GYROSCOPE, 0.5f, -0.5f, 0.2f)
        send(Sensor.TYPE_LINEAR_ACCELERATION, 0f, 0f, 0f)
        Thread.sleep(10)
        looper.idleFor(Duration.ofMillis(20))
        draw(drawable)
    }

    private fun send(type: Int, vararg values: Float) = sensors.getValue(type).let {
        sensorManager.sendSensorEventToListeners(SensorEventBuilder.newBuilder(it, values).build(), it)
    }

    private fun draw(drawable: WallpaperDrawable): IntArray {
        frame.eraseColor(Color.TRANSPARENT)
        drawable.draw(Canvas(frame))
        return IntArray(frame.width * frame.height).also { frame.getPixels(it, 0, frame.width, 0, 0, frame.width, frame.height) }
    }

    /**
     * Five layers, as MONET needs at least four, each a coloured disc on its own depth.
     */
    private fun layers() = List(5) { i ->
        val image = Bitmap.createBitmap(300, 500, Bitmap.Config.ARGB_8888)
        Canvas(image).apply {
            if (i == 0) drawColor(Color.BLUE)
            drawCircle(150f, 80f + i * 80f, 60f, Paint().apply { color = Color.rgb(250 - 40 * i, 50 * i, 30) })
        }
        WallpaperLayer(BitmapDrawable(app.resources, image), 0f, i + 1f, -30f * (i + 1), 30f * (i + 1), -20f, 20f)
    }

    private fun setHelp(show: Boolean) {
        Settings.needShowParallaxHelp = show
        Settings.needShowTwoSquaresHelp = show
        Settings.needShowSeveralCirclesHelp = show
        Settings.needShowKanagawaHelp = show
    }
}
