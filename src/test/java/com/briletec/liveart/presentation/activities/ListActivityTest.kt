/*
 * Opens the parallax list from the main screen's more button. It checks the author, name and price
 * labels of the three cards, and that a card's button opens previews scrolled to that wallpaper.
 */
package com.briletec.liveart.presentation.activities

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.briletec.liveart.R
import com.briletec.liveart.presentation.activities.Screens.find
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The parallax list, opened from the main screen's "more" button. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ListActivityTest {
    /**
     * The rule's server supplies the wallpapers and preview images this list shows.
     */
    @get:Rule
    val serverRule = StandInServerRule()

    @Test
    fun listShowsTheParallaxWallpapersLabelledAndOpensPreviews() {
        val main = MainScreen.start()
        main.window.decorView.find<View>(R.id.btn_more).performClick()
        val list = Screens.opened(main, ListActivity::class.java).get()
        val items = list.window.decorView.find<RecyclerView>(R.id.rv_items)
        // Three cards, each with its small preview image loaded from the server.
        Screens.waitUntil {
            // Waits on the adapter count, the laid-out children and every preview image, since any
            // of these can lag the others.
            items.adapter?.itemCount == 3 && items.childCount == 3 &&
                (0 until 3).all { items.getChildAt(it).find<ImageView>(R.id.iv_preview).drawable != null }
        }

        // Reads the author, name and price views of each row in position order, one list per row.
        val labels = (0 until 3).map { i ->
            listOf(R.id.tv_author, R.id.tv_name, R.id.tv_price).map { items.getChildAt(i).find<TextView>(it).text.toString() }
        }
        // Author (title), name (description) and price: every wallpaper is free.
        assertEquals(listOf(
            listOf("Blue Hills", "Layers that follow the tilt of the phone", "Free"),
            listOf("Teal Lake", "A lake in three layers", "Free"),
            listOf("Green Depth", "Layers that turn in depth", "Free")), labels)

        // Taps closer together than the group tap delay count as one.
        MainScreen.advance(600)
        // The third card is the wallpaper with id 7, so previews must open scrolled to it.
        items.getChildAt(2).find<View>(R.id.btn_wallpaper).performClick()
        val previews = shadowOf(list).nextStartedActivity
        assertEquals(PreviewsActivity::class.java.name, previews.component?.className)
        // PreviewsIn.fromIntent reads the intent's extras the same way the previews screen does.
        assertEquals(7, PreviewsIn.fromIntent(previews).scrollToId)
    }
}
