package com.briletec.liveart

import android.graphics.Bitmap
import android.widget.TextView
import com.briletec.liveart.presentation.activities.MainScreen
import com.briletec.liveart.presentation.activities.Screens.snapshot
import com.briletec.liveart.presentation.activities.StandInServerRule
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Runs the app here (README): the stand-in server, then the app as Robolectric starts it
 * (ApplicationEx and the manifest's launcher activity); writes target/app-run/main.png of the
 * screen and prints the texts shown. Not a test: `mvn test` leaves it out, `-Dtest=AppRun` runs it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class AppRun {
    @get:Rule
    val serverRule = StandInServerRule()

    @Test
    fun run() {
        val activity = MainScreen.start()
        val root = activity.window.decorView
        val png = File("target/app-run/main.png").apply { parentFile.mkdirs() }
        png.outputStream().use { root.snapshot().compress(Bitmap.CompressFormat.PNG, 100, it) }
        val texts = MainScreen.views(root).filterIsInstance<TextView>()
            .filter { it.isShown && !it.text.isNullOrBlank() }
            .joinToString("") { "  ${it.text}\n" }
        val report = "Screen of ${activity.javaClass.simpleName} (${root.width}x${root.height}): ${png.path}\n" +
            "Texts shown:\n" + texts
        // Surefire keeps the test's own output in its report, so the texts go to a file as well.
        File("target/app-run/main.txt").writeText(report)
        print(report)
    }
}
