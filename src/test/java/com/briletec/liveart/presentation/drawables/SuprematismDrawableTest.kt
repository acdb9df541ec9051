/*
 * Draws the SUPREMATISM wallpaper from WallpaperDrawableFactory into a 360 × 640 bitmap after 150
 * frames. It does this twice: once with a silent Visualizer and once with strong low bins in the
 * spectrum. With the bass, pixels equal to pink must number more than 1.3 times the silent count.
 * PlayingVisualizer stands in for Visualizer through Robolectric's shadows, and its shared fft
 * field is what every drawable hears, so the test sets it before each play. setUp readies the
 * context and Settings, and pauses the Choreographer so frames follow the looper clock that run
 * moves.
 */
package com.briletec.liveart.presentation.drawables

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.media.audiofx.Visualizer
import android.os.Looper
import com.briletec.liveart.data.datasources.Settings
import com.briletec.liveart.domain.models.wallpapers.WallpaperType
import com.briletec.utils.Utils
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
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowVisualizer
import java.time.Duration

/**
 * Draws SUPREMATISM the way the app makes it, through WallpaperDrawableFactory, into a bitmap,
 * with the music it hears.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SuprematismDrawableTest {

    private val app = RuntimeEnvironment.getApplication()
    private val looper = shadowOf(Looper.getMainLooper())
    /**
     * One bitmap reused for every draw; draw erases it first.
     */
    private val frame = Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888)

    @Before
    fun setUp() {
        // Context and Settings are set before any drawable is made.
        Utils.setContext(app)
        Settings.init(app)
        // Animation frames come as the looper clock moves, not on every frame request.
        ShadowChoreographer.setPaused(true)
        // Paused frames come only as the looper clock passes each 16 ms step.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
    }

    @Test
    @Config(shadows = [PlayingVisualizer::class])
    fun suprematismCircleSwellsWithTheBass() {
        // The ARGB value as written; toInt keeps its bits, so it compares directly with getPixels'
        // ints.
        val pink = 0xffe3a568.toInt()
        // Null leaves each FFT read as it was given, which is silence.
        PlayingVisualizer.fft = null
        val silent = playSuprematism().count { it == pink }
        // A loud low band, in the DC part and the first bin, over silence.
        PlayingVisualizer.fft = ByteArray(512).also { it[0] = 120; it[2] = 100; it[3] = 100 }
        val loud = playSuprematism().count { it == pink }
        // For example, 1,000 pink pixels with silence require more than 1,300 with bass.
        assertTrue("pink $silent silent, $loud with bass", loud > silent * 1.3)
    }

    private fun playSuprematism(): IntArray {
        // A new drawable for each play, so nothing carries over from the silent run.
        val drawable = WallpaperDrawableFactory()(WallpaperType.SUPREMATISM)
        drawable.start()
        // 150 frames move the looper 3,000 ms; the last frame is drawn again and read after.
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
                // Visualizer reports its rate in milliHertz, so 44_100_000 is 44.1 kHz.
                override fun getSamplingRate() = 44_100_000

                override fun getFft(bytes: ByteArray): Int {
                    // Copies fft from the start of bytes; any bytes past its length, or all of
                    // them when it is null, keep what they held.
                    fft?.copyInto(bytes)
                    return Visualizer.SUCCESS
                }
            })
        }

        companion object {
            /**
             * Shared by every shadow instance, so a value set by the test reaches the drawable's
             * Visualizer.
             */
            var fft: ByteArray? = null
        }
    }

    /** Frames 20 ms apart on the looper's clock and 10 ms on the wall clock. */
    private fun run(drawable: WallpaperDrawable, frames: Int) = repeat(frames) {
        // 10 ms of real time also passes, for work that runs off the looper.
        Thread.sleep(10)
        looper.idleFor(Duration.ofMillis(20))
        draw(drawable)
    }

    private fun draw(drawable: WallpaperDrawable): IntArray {
        // Erasing first means only this frame's pixels are counted.
        frame.eraseColor(Color.TRANSPARENT)
        drawable.draw(Canvas(frame))
        // The pixels in row order, width × height of them: 230,400 for 360 × 640.
        return IntArray(frame.width * frame.height).also { frame.getPixels(it, 0, frame.width, 0, 0, frame.width, frame.height) }
    }
}
