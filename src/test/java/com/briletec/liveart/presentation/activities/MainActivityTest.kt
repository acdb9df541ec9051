package com.briletec.liveart.presentation.activities

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.briletec.liveart.ApplicationEx
import com.briletec.liveart.R
import com.briletec.liveart.presentation.activities.Screens.find
import com.briletec.liveart.presentation.activities.Screens.snapshot
import com.briletec.liveart.presentation.activities.Screens.tap
import com.briletec.liveart.presentation.controls.WallpaperView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The main screen as the app starts it: ApplicationEx, Hilt, MainPresenter and the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainActivityTest {
    @get:Rule
    val serverRule = StandInServerRule()

    @Test
    fun mainScreenShowsTheBlocksAndOpensTheOtherScreens() {
        assertTrue(RuntimeEnvironment.getApplication() is ApplicationEx)
        val activity = MainScreen.start()
        val root = activity.window.decorView

        // The server's ten wallpapers sorted into parallax, live, monet and music.
        assertEquals(listOf(3, 5, 1, 1), MainScreen.blockIds.map { MainScreen.itemCount(root.findViewById(it)) })

        // The live preview on the current page draws a new picture as time goes.
        val live = root.find<ViewPager2>(R.id.viewpager_live).find<WallpaperView>()
        val before = live.snapshot()
        MainScreen.advance(500)
        assertFalse(before.sameAs(live.snapshot()))

        val started = shadowOf(activity)
        tap(root.find<RecyclerView>(R.id.rv_parallax).find<View>(R.id.btn_wallpaper))
        val previews = started.nextStartedActivity
        assertEquals(PreviewsActivity::class.java.name, previews.component?.className)
        assertEquals(1, PreviewsIn.fromIntent(previews).scrollToId)

        tap(root.find<View>(R.id.btn_more))
        assertEquals(ListActivity::class.java.name, started.nextStartedActivity.component?.className)

        val toolbar = root.find<Toolbar>(R.id.toolbar)
        MainScreen.views(toolbar).first { it.contentDescription == toolbar.navigationContentDescription }.performClick()
        assertEquals(GlobalSettingsActivity::class.java.name, started.nextStartedActivity.component?.className)
    }
}
