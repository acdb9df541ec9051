/*
 * Starts the main screen as the app launches, through ApplicationEx, and checks it in two states.
 * With the full catalogue, it checks block sizes, moving live previews and the screens the buttons
 * open. With a failed catalogue, it checks the error message, the released splash and the empty
 * blocks. MainScreen runs the clock and waits for the blocks in both cases.
 */
package com.briletec.liveart.presentation.activities

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.briletec.liveart.ApplicationEx
import com.briletec.liveart.R
import com.briletec.liveart.domain.models.wallpapers.WallpaperType.KANAGAWA_WAVE
import com.briletec.liveart.domain.models.wallpapers.WallpaperType.KANDINSKY
import com.briletec.liveart.domain.models.wallpapers.WallpaperType.PROUN
import com.briletec.liveart.domain.models.wallpapers.WallpaperType.SEVERAL_CIRCLES
import com.briletec.liveart.domain.models.wallpapers.WallpaperType.TWO_SQUARES
import com.briletec.liveart.presentation.activities.Screens.find
import com.briletec.liveart.presentation.activities.Screens.tap
import java.nio.file.Files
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
    /**
     * The rule serves the catalogue by default; the second test starts it again with its own data.
     */
    @get:Rule
    val serverRule = StandInServerRule()

    @Test
    fun mainScreenShowsTheBlocksAndOpensTheOtherScreens() {
        // Robolectric builds the application class that the manifest names, so the start below
        // runs the app's real startup.
        assertTrue(RuntimeEnvironment.getApplication() is ApplicationEx)
        val activity = MainScreen.start()
        val root = activity.window.decorView

        // The server's ten wallpapers sorted into parallax, live, monet and music.
        assertEquals(listOf(3, 5, 1, 1), MainScreen.blockIds.map { MainScreen.itemCount(root.findViewById(it)) })

        // Each live preview, once its page is current, draws a new picture as time goes.
        val live = (0 until 5).map { page ->
            val view = MainScreen.livePreview(root, page)
            // moves snapshots the preview, runs 2 s of app time and compares; an unchanged picture
            // fails with the type's name.
            assertTrue("${view.wallpaperType} moves", MainScreen.moves(view))
            view.wallpaperType
        }
        // The five live pages, in pager order.
        assertEquals(listOf(KANDINSKY, TWO_SQUARES, SEVERAL_CIRCLES, KANAGAWA_WAVE, PROUN), live)

        val started = shadowOf(activity)
        // The first parallax card's button opens previews scrolled to id 1.
        tap(root.find<RecyclerView>(R.id.rv_parallax).find<View>(R.id.btn_wallpaper))
        val previews = started.nextStartedActivity
        assertEquals(PreviewsActivity::class.java.name, previews.component?.className)
        assertEquals(1, PreviewsIn.fromIntent(previews).scrollToId)

        tap(root.find<View>(R.id.btn_more))
        assertEquals(ListActivity::class.java.name, started.nextStartedActivity.component?.className)

        val toolbar = root.find<Toolbar>(R.id.toolbar)
        // The navigation button is found among the toolbar's views by its content description.
        MainScreen.views(toolbar).first { it.contentDescription == toolbar.navigationContentDescription }.performClick()
        assertEquals(GlobalSettingsActivity::class.java.name, started.nextStartedActivity.component?.className)
    }

    @Test
    fun aFailedCatalogueShowsTheMessageAndReleasesTheSplash() {
        // Serves a wallpapers file that holds a code and a message instead of wallpapers, in a
        // fresh folder of its own.
        val data = Files.createTempDirectory("failing-server")
        Files.writeString(data.resolve("wallpapers.json"), """{"code":1,"msg":"server busy"}""")
        serverRule.start(data)
        val activity = MainScreen.start()
        // The generic error_common text is shown, not the server's message.
        assertEquals(activity.getString(R.string.error_common), activity.findViewById<TextView>(R.id.snackbar_text)!!.text)
        // The splash's listener lets the frame draw.
        assertFalse(activity.findViewById<View>(android.R.id.content)!!.viewTreeObserver.dispatchOnPreDraw())
        // All four blocks stay empty.
        assertEquals(listOf(0, 0, 0, 0), MainScreen.blockIds.map { MainScreen.itemCount(activity.findViewById(it)) })
    }
}
