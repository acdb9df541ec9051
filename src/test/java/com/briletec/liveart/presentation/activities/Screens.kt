/*
 * Shared helpers for the screen tests: opening the activity another one started, waiting with the
 * main looper moving, finding and drawing views, and tapping. StandInServerRule runs StandInServer
 * on a free port and points the app at it through the liveart.server system property. waitUntil
 * and tap move time through MainScreen.advance. The clock they move is MainScreen's; the time-out
 * counts on the wall clock.
 */
package com.briletec.liveart.presentation.activities

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.briletec.stubs.server.StandInServer
import java.nio.file.Path
import java.nio.file.Paths
import org.junit.Assert.assertEquals
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Opens the screens the app starts and waits on them (see MainScreen for the main screen). */
object Screens {
    /** The activity that [from] started last, created and shown from the app's own intent. */
    fun <T : Activity> opened(from: Activity, cls: Class<T>): ActivityController<T> {
        // Takes the last started intent off the shadow's queue, so a second call sees the one
        // before it.
        val intent: Intent = shadowOf(from).nextStartedActivity
        // Fails if the intent does not name cls.
        assertEquals(cls.name, intent.component?.className)
        return Robolectric.buildActivity(cls, intent).setup()
    }

    /**
     * Runs the main looper a frame a step until [condition] holds (generous: the machine is busy);
     * a time-out says what [shown] gives.
     */
    fun waitUntil(shown: () -> Any = { "" }, condition: () -> Boolean) {
        // Thirty seconds of real time, however far the looper has moved.
        val end = System.currentTimeMillis() + 30_000
        while (!condition()) {
            if (System.currentTimeMillis() >= end) throw AssertionError("timed out ${shown()}")
            // Each pass moves the clock one 16 ms frame, then sleeps 10 ms so that other threads
            // get to run.
            MainScreen.advance(16)
            Thread.sleep(10)
        }
    }

    /**
     * With the NO_ID default, any view of type T matches. first throws when none does.
     */
    inline fun <reified T : View> View.find(id: Int = View.NO_ID): T =
        MainScreen.views(this).first { it is T && (id == View.NO_ID || it.id == id) } as T

    /**
     * Draws at the view's present size; createBitmap throws for a zero width or height.
     */
    fun View.snapshot(): Bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { draw(Canvas(it)) }

    /** A tap after the group tap delay, so that it is not taken for a part of the tap before. */
    fun tap(view: View) {
        // Moves 600 ms first, past the group tap delay.
        MainScreen.advance(600)
        view.performClick()
        // One more frame, so that work posted by the click can run.
        MainScreen.advance(16)
    }
}

/** The server stand-in on a free port, with the app pointed at it: for each test as a rule, or on demand. */
class StandInServerRule : ExternalResource() {
    private var running: StandInServer? = null
    /**
     * Throws while no server is running, for example between stop and start.
     */
    val server: StandInServer get() = running!!

    /** Starts the server on the data folder [data], in place of one started before, and points the app's hosts at it. */
    fun start(data: Path = Paths.get("stubs/server/data")): StandInServer {
        // The previous server is stopped first, so at most one runs.
        stop()
        // Port 0 lets the server take any free port; url() then carries the chosen one.
        return StandInServer.start(0, data).also {
            running = it
            System.setProperty("liveart.server", it.url())
        }
    }

    /** Stops the server; the app's hosts stay pointed at its (now closed) port. */
    fun stop() {
        // Safe to call when nothing runs; running is cleared either way.
        running?.stop()
        running = null
    }

    override fun before() {
        start()
    }

    override fun after() {
        stop()
        // Removes the property so no later test finds it pointing at a closed port.
        System.clearProperty("liveart.server")
    }
}
