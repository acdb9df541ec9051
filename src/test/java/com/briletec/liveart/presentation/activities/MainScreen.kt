/*
 * Shared helpers that start the main screen in a fresh-looking process and drive it on a paused
 * choreographer, where frames run only as advance moves the main looper's clock. start resets the
 * statics, builds MainActivity and steps the clock until the blocks fill or a snackbar shows. The
 * other helpers find views, scroll the live pager and compare snapshots to tell whether a preview
 * animates. The other screen tests reuse newProcess and advance.
 */
package com.briletec.liveart.presentation.activities

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.briletec.liveart.R
import com.briletec.liveart.data.DataLayerTest
import com.briletec.liveart.presentation.activities.Screens.snapshot
import com.briletec.liveart.presentation.controls.WallpaperView
import com.briletec.liveart.services.LiveArtWallpaper
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** Starts the main screen under Robolectric and runs it until its blocks are filled. */
object MainScreen {
    /**
     * The four blocks in screen order; itemCount reads each one whether it is a RecyclerView or a
     * ViewPager2.
     */
    val blockIds = listOf(R.id.rv_parallax, R.id.viewpager_live, R.id.rv_monet, R.id.viewpager_music)

    /**
     * Gives 0 for a missing view, another view type or an adapter not yet set, so loops can poll
     * before layout.
     */
    fun itemCount(view: View?): Int = when (view) {
        is RecyclerView -> view.adapter?.itemCount ?: 0
        is ViewPager2 -> view.adapter?.itemCount ?: 0
        else -> 0
    }

    /**
     * The launcher activity, created, shown and run until every block has items or a message
     * shows. Frames run only when the clock moves (the live previews draw without end), so the
     * clock moves a frame a step.
     */
    fun start(): MainActivity {
        newProcess()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val root = activity.window.decorView
        // A 20 s wall-clock cap, separate from the app time that advance moves.
        val end = System.currentTimeMillis() + 20_000
        // Stops once every block has an item or the snackbar view exists; the snackbar covers a
        // failed catalogue.
        while (System.currentTimeMillis() < end && !blockIds.all { itemCount(root.findViewById(it)) > 0 } &&
            root.findViewById<View>(R.id.snackbar_text) == null) {
            advance(16)
            // The sleep gives background loads real time, since advance moves only the main
            // looper's clock.
            Thread.sleep(10)
        }
        // Lets the images arrive and the lists lay out.
        repeat(20) { advance(16); Thread.sleep(10) }
        return activity
    }

    /**
     * A phone with the gravity, gyroscope and linear-acceleration sensors, frames run by the
     * test, and the app's statics as a new process finds them: Robolectric keeps them from the
     * previous test (one class loader for the run) but starts its clock anew.
     */
    fun newProcess() {
        DataLayerTest.addAllSensors()
        // With the choreographer paused, frames run only when the looper's clock moves, so the
        // endlessly drawing previews can't keep the looper busy.
        ShadowChoreographer.setPaused(true)
        // The last group tap lies far back, else the first taps would be dropped.
        Class.forName("com.briletec.ui.utils.ViewUtilsKt").getDeclaredField("lastGroupTapTime")
            .apply { isAccessible = true }.setLong(null, Int.MIN_VALUE.toLong())
        // Clears the settings an earlier test left behind.
        DataLayerTest.resetSettings()
        // No live wallpaper counts as applied, as on a first start.
        LiveArtWallpaper.isApplied = false
    }

    /** view and everything under it, depth first. */
    fun views(view: View): Sequence<View> = sequence {
        // Pre-order: each parent comes before its children.
        yield(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) yieldAll(views(view.getChildAt(i)))
    }

    /** The live preview on [page] of the live block's pager, scrolled there as a swipe does. */
    fun livePreview(root: View, page: Int): WallpaperView {
        val pager = root.findViewById<ViewPager2>(R.id.viewpager_live)!!
        // Smooth scrolling, then 60 frames of 16 ms (960 ms), lets the scroll settle on the page.
        pager.setCurrentItem(page, true)
        repeat(60) { advance(16) }
        // ViewPager2 keeps its pages in an inner RecyclerView, its first child; the holder is null
        // if the page isn't bound, which fails at !!.
        val holder = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(page)!!
        return holder.itemView.findViewById<WallpaperView>(R.id.iv_preview)!!
    }

    /** Whether [view] draws another picture after [millis] of the app's time. */
    fun moves(view: View, millis: Long = 2000): Boolean {
        // sameAs compares the snapshots from before and after the clock moves.
        val before = view.snapshot()
        advance(millis)
        return !before.sameAs(view.snapshot())
    }

    /**
     * idleFor moves the main looper's clock by millis and runs everything that falls due, frames
     * included while the choreographer is paused.
     */
    fun advance(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
}
