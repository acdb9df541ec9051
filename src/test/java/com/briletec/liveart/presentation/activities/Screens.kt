package com.briletec.liveart.presentation.activities

import android.app.Activity
import android.content.Intent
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
        val intent: Intent = shadowOf(from).nextStartedActivity
        assertEquals(cls.name, intent.component?.className)
        return Robolectric.buildActivity(cls, intent).setup()
    }

    /**
     * Runs the main looper a frame a step until [condition] holds (generous: the machine is busy);
     * a time-out says what [shown] gives.
     */
    fun waitUntil(shown: () -> Any = { "" }, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition()) {
            if (System.currentTimeMillis() >= end) throw AssertionError("timed out ${shown()}")
            MainScreen.advance(16)
            Thread.sleep(10)
        }
    }

    inline fun <reified T : View> View.find(id: Int = View.NO_ID): T =
        MainScreen.views(this).first { it is T && (id == View.NO_ID || it.id == id) } as T
}

/** The server stand-in on a free port, with the app pointed at it, for each test. */
class StandInServerRule : ExternalResource() {
    lateinit var server: StandInServer

    override fun before() = serve(Paths.get("stubs/server/data"))

    /** Serves the data folder [data] from here on, in place of the server started before. */
    fun serve(data: Path) {
        if (::server.isInitialized) server.stop()
        server = StandInServer.start(0, data)
        System.setProperty("liveart.server", server.url())
    }

    override fun after() {
        server.stop()
        System.clearProperty("liveart.server")
    }
}
