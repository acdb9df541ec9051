/*
 * Checks that setImageAnimated first puts a SmoothTransitionDrawable into the view, and that once
 * the main looper has run past the animation the view holds only the given drawable with the
 * requested scale type.
 */
package com.briletec.databinding

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.widget.ImageView
import com.briletec.ui.drawables.SmoothTransitionDrawable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ImageViewAnimBindingAdaptersTest {

    @Test
    fun animatedImageEndsAsThePlainImageWithTheAskedScaleType() {
        val view = ImageView(RuntimeEnvironment.getApplication())
        view.setImageDrawable(ColorDrawable(Color.WHITE))
        val image = ColorDrawable(Color.RED)

        setImageAnimated(view, image, ImageView.ScaleType.FIT_CENTER, null, null, 200)
        assertTrue(view.drawable is SmoothTransitionDrawable)

        // Robolectric's main looper runs only what falls due within these 300 ms of simulated
        // time, which is enough for the transition to finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertSame(image, view.drawable)
        assertEquals(ImageView.ScaleType.FIT_CENTER, view.scaleType)
    }
}
