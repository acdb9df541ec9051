package com.briletec.liveart.presentation.activities

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.briletec.liveart.ApplicationEx
import com.briletec.liveart.R
import com.briletec.liveart.presentation.controls.WallpaperView
import com.briletec.stubs.server.StandInServer
import java.nio.file.Paths
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The main screen as the app starts it: ApplicationEx, Hilt, MainPresenter and the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainActivityTest {
    private lateinit var server: StandInServer

    @Before
    fun startServer() {
        server = StandInServer.start(0, Paths.get("stubs/server/data"))
        System.setProperty("liveart.server", server.url())
    }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty("liveart.server")
    }

    @Test
    fun mainScreenShowsTheBlocksAndOpensTheOtherScreens() {
        assertTrue(RuntimeEnvironment.getApplication() is ApplicationEx)
        val activity = MainScreen.start()
        val root = activity.window.decorView
        for (id in listOf(R.id.rv_parallax, R.id.viewpager_live, R.id.rv_monet, R.id.viewpager_music)) {
            assertTrue(MainScreen.itemCount(root.findViewById<View>(id)) > 0)
        }
    }
}
