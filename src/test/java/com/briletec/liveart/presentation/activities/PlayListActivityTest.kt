package com.briletec.liveart.presentation.activities

import android.app.Activity
import android.app.WallpaperManager
import android.content.ComponentName
import android.hardware.Sensor
import android.hardware.SensorManager
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.briletec.liveart.R
import com.briletec.liveart.data.FullAppGraph
import com.briletec.liveart.data.datasources.Settings
import com.briletec.liveart.presentation.dialogs.LiveArtDialog
import com.briletec.liveart.presentation.dialogs.LiveArtTimePeriodPicker
import com.briletec.liveart.presentation.models.PlayListIntervalViewModel
import com.briletec.liveart.presentation.models.PlayListSwitchViewModel
import com.briletec.liveart.presentation.models.PlayListWallpaperViewModel
import com.briletec.liveart.services.LiveArtWallpaper
import com.briletec.stubs.server.StandInServer
import com.briletec.ui.adapters.BaseHolder
import java.nio.file.Paths
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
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
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowSensor
import org.robolectric.util.ReflectionHelpers

/** The playlist screen as the app opens it (PlayListContract), with the stand-in server behind it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PlayListActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: StandInServer
    private lateinit var graph: FullAppGraph
    private lateinit var activity: PlayListActivity
    private val list get() = view<RecyclerView>(R.id.rv_items)

    @Before
    fun setUp() {
        server = StandInServer.start(0, Paths.get("stubs/server/data"))
        System.setProperty("liveart.server", server.url())
        // Settings and the service's flag are one object for the whole run: each test starts with none applied.
        Settings.apply { wallpaperId = -1; wallpaperType = -1; lastAppliedTime = 0; playListPeriod = 0; playListEnabled = false }
        LiveArtWallpaper.isApplied = false
        val sensors = shadowOf(app.getSystemService(SensorManager::class.java))
        listOf(Sensor.TYPE_GRAVITY, Sensor.TYPE_GYROSCOPE).forEach { sensors.addSensor(ShadowSensor.newInstance(it)) }
        ShadowChoreographer.setPaused(true)
        // The time of the last tap outlives a test (one class loader for the run) while the clock starts again.
        ReflectionHelpers.setStaticField(Class.forName("com.briletec.ui.utils.ViewUtilsKt"), "lastGroupTapTime", 0L)
        graph = FullAppGraph(app)
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("liveart.server")
    }

    @Test
    fun theListShowsTheSwitchTheWallpapersAndTheEmptyState() {
        start()
        assertTrue(view<View>(R.id.tv_message).isShown)
        assertEquals(listOf("switch"), shown())

        tap(view(R.id.btn_add))
        val previews = shadowOf(activity).nextStartedActivityForResult
        assertEquals(PreviewsActivity::class.java.name, previews.intent.component?.className)
        assertTrue(PreviewsIn.fromIntent(previews.intent).showPlayListHint)

        // Previews adds two wallpapers and reports the change.
        addToPlayList(1, 2)
        shadowOf(activity).receiveResult(previews.intent, Activity.RESULT_OK, null)
        waitFor { shown() == listOf("switch", "1", "2") && !view<View>(R.id.tv_message).isShown }
        (1..2).forEach {
            assertTrue(card(it).child<CompoundButton>(R.id.cb_enabled).isChecked)
            assertTrue(card(it).child<View>(R.id.btn_delete).isShown)
        }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun enablingNeedsTwoWallpapersAnAppliedOneAndAPeriod() {
        addToPlayList(1)
        start()
        tap(switch())
        assertEquals(app.getString(R.string.enable_play_list_error), dialogMessage(waitForDialog<LiveArtDialog>()))
        waitFor { !switch().isChecked }

        pressButton(waitForDialog<LiveArtDialog>(), AlertDialog.BUTTON_POSITIVE)
        tap(view(R.id.btn_add))
        addToPlayList(2)
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
        waitFor { shown() == listOf("switch", "1", "2") }

        // No wallpaper applied: the system picker is asked to set the app's live wallpaper.
        tap(switch())
        val picker = waitForStarted()
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, picker.intent.action)
        assertEquals(ComponentName(app, LiveArtWallpaper::class.java),
            picker.intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, ComponentName::class.java))
        // The system sets it: the service's engine starts, then the picker answers.
        graph.saveWallpaperEnabledStateUseCase()()
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, null)

        // The first wallpaper is applied; no period yet: the picker of periods, one day to start with.
        val periods = waitForDialog<LiveArtTimePeriodPicker>()
        assertEquals(1, Settings.wallpaperId)
        pressButton(periods, AlertDialog.BUTTON_POSITIVE)
        waitFor { Settings.playListEnabled }
        assertEquals(24 * 3600_000L, Settings.playListPeriod)
        waitFor { shown() == listOf("switch", "interval", "1", "2") && switch().isChecked }
    }

    private fun start() {
        activity = Robolectric.buildActivity(PlayListActivity::class.java, PlayListContract().createIntent(app, Unit)).setup().get()
        waitFor { shown().run { isNotEmpty() && "?" !in this } && view<View>(R.id.progress_view).visibility != View.VISIBLE }
    }

    /** The list's rows, top to bottom: "switch", "interval" or a wallpaper's id. */
    private fun shown(): List<String> = (0 until (list.adapter?.itemCount ?: 0)).map {
        when (val item = (list.findViewHolderForAdapterPosition(it) as? BaseHolder)?.item) {
            is PlayListSwitchViewModel -> "switch"
            is PlayListIntervalViewModel -> "interval"
            is PlayListWallpaperViewModel -> item.id.toString()
            else -> "?"
        }
    }

    private fun card(id: Int): View = (0 until list.childCount).map { list.getChildAt(it) }
        .first { v: View -> ((list.getChildViewHolder(v) as BaseHolder).item as? PlayListWallpaperViewModel)?.id == id }

    private fun switch() = view<CompoundButton>(R.id.sw_enabled)

    private fun <T : View> view(id: Int): T = activity.findViewById<T>(id)!!

    private fun <T : View> View.child(id: Int): T = findViewById<T>(id)!!

    /** A tap as a finger makes it, after the group tap delay of the taps before. */
    private fun tap(view: View) {
        advance(600)
        view.performClick()
        advance(16)
    }

    private inline fun <reified T : LiveArtDialog> waitForDialog(): T {
        waitFor { activity.supportFragmentManager.fragments.any { it is T && it.dialog?.isShowing == true } }
        return activity.supportFragmentManager.fragments.last { it is T } as T
    }

    private fun dialogMessage(dialog: LiveArtDialog) = dialog.dialog!!.findViewById<TextView>(R.id.tv_msg)!!.text.toString()

    private fun pressButton(dialog: LiveArtDialog, which: Int) {
        (dialog.dialog as AlertDialog).getButton(which).performClick()
        advance(16)
    }

    private fun waitForStarted() = shadowOf(activity).let { shadow ->
        var started: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        waitFor { shadow.nextStartedActivityForResult?.also { started = it } != null }
        started!!
    }

    /** Puts wallpapers of the stand-in server into the playlist as the previews screen does. */
    private fun addToPlayList(vararg ids: Int) = onMain {
        val all = graph.getLocalOrRemoteWallpapersUseCase()().first().getOrNull()!!
        ids.forEach { id -> assertTrue(graph.putWallpaperToPlayListUseCase()(all.first { it.id == id }).first().isSuccess) }
    }

    /** Runs app code on the Android main thread, as the screen does, while the test moves the clock. */
    private fun onMain(block: suspend () -> Unit) {
        val job = GlobalScope.launch(Dispatchers.Main) { block() }
        waitFor { job.isCompleted }
    }

    /** Moves the clock a frame at a time until the condition holds (on a busy machine, for up to 30 s). */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            advance(16)
            Thread.sleep(5)
        }
    }

    private fun advance(millis: Long) = MainScreen.advance(millis)
}
