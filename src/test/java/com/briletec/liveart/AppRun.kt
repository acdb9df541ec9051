/*
 * A single JUnit run that drives the main screen through MainScreen's helpers: it starts the
 * activity, draws the decor view to a PNG, collects the visible texts from its views and asks, for
 * each page of the live pager, whether that page's preview moves. The parts are then joined into
 * one report.
 */
package com.briletec.liveart

import android.graphics.Bitmap
import android.widget.TextView
import com.briletec.liveart.presentation.activities.MainScreen
import com.briletec.liveart.presentation.activities.Screens.snapshot
import com.briletec.liveart.presentation.activities.StandInServerRule
import java.io.File
import java.nio.file.Paths
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Runs the app here (README): the stand-in server, then the app as Robolectric starts it
 * (ApplicationEx and the manifest's launcher activity); writes target/app-run/main.png of the
 * screen and prints the texts shown and whether each live preview moves. Not a test: `mvn test`
 * leaves it out, `-Dtest=AppRun` runs it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class AppRun {
    /**
     * JUnit looks for rules on public getters or fields, so the annotation goes on the Kotlin
     * property's getter.
     */
    @get:Rule
    val serverRule = StandInServerRule()

    @Test
    fun run() {
        // -Dliveart.data=<folder> serves another data folder, such as a failing server's.
        System.getProperty("liveart.data")?.let { serverRule.start(Paths.get(it)) }
        val activity = MainScreen.start()
        val root = activity.window.decorView
        // The folder is made first, because outputStream fails when the parent folder is missing.
        val png = File("target/app-run/main.png").apply { parentFile.mkdirs() }
        // The quality value has no effect for PNG, which is lossless.
        png.outputStream().use { root.snapshot().compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Keeps only texts that are on screen and not blank, each on its own indented line.
        val texts = MainScreen.views(root).filterIsInstance<TextView>()
            .filter { it.isShown && !it.text.isNullOrBlank() }
            .joinToString("") { "  ${it.text}\n" }
        // Each live preview of the main screen, its page made current, over two seconds.
        val live = (0 until MainScreen.itemCount(root.findViewById(R.id.viewpager_live))).joinToString("") { page ->
            val view = MainScreen.livePreview(root, page)
            "  ${view.wallpaperType}: ${if (MainScreen.moves(view)) "moving" else "still"}\n"
        }
        val report = "Screen of ${activity.javaClass.simpleName} (${root.width}x${root.height}): ${png.path}\n" +
            "Texts shown:\n" + texts + "Live previews:\n" + live
        // Surefire keeps the test's own output in its report, so the texts go to a file as well.
        File("target/app-run/main.txt").writeText(report)
        print(report)
    }
}
