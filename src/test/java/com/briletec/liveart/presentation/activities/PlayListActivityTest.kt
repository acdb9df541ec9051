/*
 * Drives the playlist screen opened through PlayListContract, with the app's object graph set up
 * beside it to store playlists and settings as other screens do. Test data goes in through use
 * cases that onMain runs on the main thread; start then builds the activity and waits until every
 * row is bound. Assertions read rows by their view models through shown and card, stored state
 * through the repository, and dialogs as the activity's fragments. The clock moves only through
 * advance and Screens.waitUntil, so taps, drags and timers run on the test's schedule.
 */
package com.briletec.liveart.presentation.activities

import android.app.Activity
import android.app.WallpaperManager
import android.content.ComponentName
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.briletec.liveart.R
import com.briletec.liveart.presentation.activities.Screens.tap
import com.briletec.liveart.data.AppComponent
import com.briletec.liveart.data.datasources.Settings
import com.briletec.liveart.domain.models.playlist.EnablePlayListResult
import com.briletec.liveart.domain.repositories.PlayListRepository
import com.briletec.liveart.domain.usecases.apply.ApplyRequestedWallpaperUseCase
import com.briletec.liveart.domain.usecases.apply.SaveWallpaperEnabledStateUseCase
import com.briletec.liveart.domain.usecases.playlist.EnablePlayListUseCase
import com.briletec.liveart.domain.usecases.playlist.GetPlayListElementsUseCase
import com.briletec.liveart.domain.usecases.playlist.PutPlayListElementEnabledUseCase
import com.briletec.liveart.domain.usecases.playlist.PutPlayListPeriodUseCase
import com.briletec.liveart.domain.usecases.wallpapers.GetLocalOrRemoteWallpapersUseCase
import com.briletec.liveart.domainandroid.usecases.playlist.PutWallpaperToPlayListUseCase
import com.briletec.liveart.presentation.dialogs.LiveArtDialog
import com.briletec.liveart.presentation.dialogs.LiveArtTimePeriodPicker
import com.briletec.liveart.presentation.drawables.PulseCircleDrawable
import com.briletec.liveart.presentation.models.PlayListIntervalViewModel
import com.briletec.liveart.presentation.models.PlayListSwitchViewModel
import com.briletec.liveart.presentation.models.PlayListWallpaperViewModel
import com.briletec.liveart.services.LiveArtWallpaper
import com.briletec.ui.adapters.BaseHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowActivity.IntentForResult

/** The playlist screen as the app opens it (PlayListContract), with the stand-in server behind it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PlayListActivityTest {
    /**
     * The application context, used for intents, strings and the contract.
     */
    private val app = RuntimeEnvironment.getApplication()
    @get:Rule
    val serverRule = StandInServerRule()
    /**
     * Built in setUp after newProcess, so it sees the reset settings.
     */
    private lateinit var graph: AppComponent
    private lateinit var activity: PlayListActivity
    /**
     * A getter that looks the list up anew on each call, because activity is set only by start.
     */
    private val list get() = view<RecyclerView>(R.id.rv_items)

    @Before
    fun setUp() {
        // Resets sensors, the choreographer, tap timing and settings before the graph is made.
        MainScreen.newProcess()
        graph = AppComponent()
    }

    @Test
    fun theListShowsTheSwitchTheWallpapersAndTheEmptyState() {
        start()
        // An empty playlist shows only the switch row and the empty message.
        assertTrue(view<View>(R.id.tv_message).isShown)
        assertEquals(listOf("switch"), shown())

        tap(view(R.id.btn_add))
        // The add button starts previews for a result, with the flag asking previews to show the
        // playlist hint.
        val previews = shadowOf(activity).nextStartedActivityForResult
        assertEquals(PreviewsActivity::class.java.name, previews.intent.component?.className)
        assertTrue(PreviewsIn.fromIntent(previews.intent).showPlayListHint)

        // Previews adds two wallpapers and reports the change.
        addToPlayList(1, 2)
        // The OK result makes the screen load its list again, now with ids 1 and 2.
        shadowOf(activity).receiveResult(previews.intent, Activity.RESULT_OK, null)
        Screens.waitUntil { shown() == listOf("switch", "1", "2") && !view<View>(R.id.tv_message).isShown }
        (1..2).forEach {
            assertTrue(card(it).child<CompoundButton>(R.id.cb_enabled).isChecked)
            assertTrue(card(it).child<View>(R.id.btn_delete).isShown)
        }
        // After the change, the screen sets its own result to OK for its caller.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun enablingNeedsTwoWallpapersAnAppliedOneAndAPeriod() {
        // One of two wallpapers enabled is too few.
        addToPlayList(1, 2)
        // Wallpaper 2 is turned off before the screen opens, so the screen starts with only one
        // enabled.
        onMain { graph.get<PutPlayListElementEnabledUseCase>()(2, false).first() }
        start()
        tap(switch())
        val error = waitForDialog<LiveArtDialog>()
        assertEquals(app.getString(R.string.enable_play_list_error), dialogMessage(error))
        // The switch turns back off after the refusal.
        Screens.waitUntil { !switch().isChecked }
        pressButton(error, AlertDialog.BUTTON_POSITIVE)
        // Checking 2 again gives two enabled wallpapers, which meets the first condition.
        tap(card(2).child(R.id.cb_enabled))
        Screens.waitUntil { stored() == listOf(1 to true, 2 to true) }

        // No wallpaper applied: the system picker is asked to set the app's live wallpaper.
        tap(switch())
        // Waits for the intent that the switch tap starts for a result.
        val picker = waitForStarted()
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, picker.intent.action)
        assertEquals(ComponentName(app, LiveArtWallpaper::class.java),
            picker.intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, ComponentName::class.java))
        // The system sets it: the service's engine starts, then the picker answers.
        graph.get<SaveWallpaperEnabledStateUseCase>()()
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, null)

        // The first wallpaper is applied; no period yet: the picker of periods, one day to start with.
        val periods = waitForDialog<LiveArtTimePeriodPicker>()
        // Wallpaper 1, the playlist's first element, is now the applied one.
        assertEquals(1, Settings.wallpaperId)
        pressButton(periods, AlertDialog.BUTTON_POSITIVE)
        Screens.waitUntil { Settings.playListEnabled }
        // 24 × 3 600 000 ms = 86 400 000 ms, the picker's starting value of one day, accepted
        // unchanged.
        assertEquals(24 * 3600_000L, Settings.playListPeriod)
        // With a period set and the playlist enabled, the interval row appears under the switch.
        Screens.waitUntil { shown() == listOf("switch", "interval", "1", "2") && switch().isChecked }
    }

    @Test
    fun theIntervalBoxesDeleteAndDragChangeThePlayList() {
        addToPlayList(1, 2, 9)
        // Three wallpapers and a one-hour period, all set before the screen opens.
        enablePlayList(3600_000)
        start()

        // The interval row opens the picker at the period; the minute wheel turned one up.
        val interval = intervalRow()
        // 3 600 000 ms shows as 1 h with no minutes part.
        assertEquals("Every 1 h", interval.child<TextView>(R.id.tv_hint).text.toString())
        // Taps the row's first child, which opens the period picker.
        tap((interval as ViewGroup).getChildAt(0))
        val periods = waitForDialog<LiveArtTimePeriodPicker>()
        // Dragging the minute wheel up by 0.35 of its height turns it one value up, from 0 to 1
        // minute.
        drag(periods.dialog!!.findViewById(R.id.wheel_minute)!!, 0f, -0.35f)
        pressButton(periods, AlertDialog.BUTTON_POSITIVE)
        Screens.waitUntil { intervalRow().child<TextView>(R.id.tv_hint).text.toString() == "Every 1 h 1 min" }
        // One hour and one minute: 3 600 000 + 60 000 = 3 660 000 ms.
        assertEquals(3660_000L, Settings.playListPeriod)

        // Drag the last wallpaper onto the first one's place.
        drag(card(9), -2.2f, 0f, hold = 500)
        // Both the rows shown and the stored order must put 9 first, with every wallpaper still
        // enabled.
        Screens.waitUntil { shown() == listOf("switch", "interval", "9", "1", "2") && stored() == listOf(9 to true, 1 to true, 2 to true) }

        // Two must stay enabled: with one off, the others' boxes can't be unchecked.
        tap(card(9).child(R.id.cb_enabled))
        // With 9 off, 1 and 2 are the only two enabled.
        Screens.waitUntil { stored() == listOf(9 to false, 1 to true, 2 to true) }
        // Their boxes are disabled, since turning either off would leave fewer than two.
        Screens.waitUntil { listOf(1, 2).none { card(it).child<View>(R.id.cb_enabled).isEnabled } }

        // Delete asks first; confirming removes 9 from both the rows and the store.
        tap(card(9).child(R.id.btn_delete))
        val ask = waitForDialog<LiveArtDialog>()
        assertEquals(app.getString(R.string.do_you_want_to_delete_from_play_list), dialogMessage(ask))
        pressButton(ask, AlertDialog.BUTTON_POSITIVE)
        Screens.waitUntil { shown() == listOf("switch", "interval", "1", "2") && stored() == listOf(1 to true, 2 to true) }
    }

    @Test
    fun theActiveWallpaperPulsesUntilItsTimeIsUpAndTheNextIsApplied() {
        addToPlayList(1, 2)
        // Two wallpapers, 3 000 ms each.
        enablePlayList(3_000)
        start()
        // Two wallpapers 3 s each: the first pulses, then the screen applies the second, which pulses.
        Screens.waitUntil { pulsing() == listOf(1) }
        // The second wait spans the end of the period: the screen itself applies id 2 and moves
        // the pulse to it.
        Screens.waitUntil { Settings.wallpaperId == 2 && pulsing() == listOf(2) }
    }

    private fun start() {
        // The intent comes from PlayListContract, the same way the app opens the screen.
        activity = Robolectric.buildActivity(PlayListActivity::class.java, PlayListContract().createIntent(app, Unit)).setup().get()
        // Ready when rows exist, each bound to a known model (no "?"), and the progress view is no
        // longer visible.
        Screens.waitUntil { shown().run { isNotEmpty() && "?" !in this } && view<View>(R.id.progress_view).visibility != View.VISIBLE }
    }

    /** The list's rows, top to bottom: "switch", "interval" or a wallpaper's id. */
    private fun shown(): List<String> = (0 until (list.adapter?.itemCount ?: 0)).map {
        // Only a bound holder has an item; a row that isn't laid out gives null and so "?".
        when (val item = (list.findViewHolderForAdapterPosition(it) as? BaseHolder)?.item) {
            is PlayListSwitchViewModel -> "switch"
            is PlayListIntervalViewModel -> "interval"
            is PlayListWallpaperViewModel -> item.id.toString()
            else -> "?"
        }
    }

    /**
     * Searches only the laid-out children; first throws if the card isn't on screen.
     */
    private fun card(id: Int): View = (0 until list.childCount).map { list.getChildAt(it) }
        .first { v: View -> ((list.getChildViewHolder(v) as BaseHolder).item as? PlayListWallpaperViewModel)?.id == id }

    private fun switch() = view<CompoundButton>(R.id.sw_enabled)

    /**
     * !! fails the test at once when the id is missing.
     */
    private fun <T : View> view(id: Int): T = activity.findViewById<T>(id)!!

    private fun <T : View> View.child(id: Int): T = findViewById<T>(id)!!

    private inline fun <reified T : LiveArtDialog> waitForDialog(): T {
        // Waits for a showing dialog fragment of type T, then returns the last fragment of that
        // type that was added.
        Screens.waitUntil { activity.supportFragmentManager.fragments.any { it is T && it.dialog?.isShowing == true } }
        return activity.supportFragmentManager.fragments.last { it is T } as T
    }

    /**
     * The message is read from the dialog's tv_msg view.
     */
    private fun dialogMessage(dialog: LiveArtDialog) = dialog.dialog!!.findViewById<TextView>(R.id.tv_msg)!!.text.toString()

    private fun pressButton(dialog: LiveArtDialog, which: Int) {
        (dialog.dialog as AlertDialog).getButton(which).performClick()
        // One frame lets the click's effects run.
        advance(16)
    }

    private fun waitForStarted(): IntentForResult {
        var started: IntentForResult? = null
        // Reading the next started intent removes it from the queue, so it is kept inside the
        // wait; reading again would give the next intent or null.
        Screens.waitUntil { shadowOf(activity).nextStartedActivityForResult?.also { started = it } != null }
        return started!!
    }

    /**
     * A card pulses when its highlight is shown at full scale with a running PulseCircleDrawable;
     * only ids 1 and 2 are checked.
     */
    private fun pulsing() = listOf(1, 2).filter { id ->
        card(id).child<ImageView>(R.id.iv_highlight).let { it.isShown && it.scaleX == 1f && (it.drawable as? PulseCircleDrawable)?.isRunning == true }
    }

    /**
     * The interval row, found among the laid-out children by its view model.
     */
    private fun intervalRow(): View = (0 until list.childCount).map { list.getChildAt(it)!! }
        .first { v -> (list.getChildViewHolder(v) as BaseHolder).item is PlayListIntervalViewModel }

    /** Presses the view, holds, then moves the finger by the given view sizes in steps, and lifts. */
    private fun drag(view: View, widths: Float, heights: Float, hold: Long = 0) {
        // A child of the list gets its touches through the list, so the list can take the drag;
        // any other view gets them directly.
        val target = if (view.parent === list) list else view
        // Coordinates are in the target's space, so a child's centre within the list adds its left
        // and top.
        val x = if (target === view) view.width / 2f else view.left + view.width / 2f
        val y = if (target === view) view.height / 2f else view.top + view.height / 2f
        // All events share this down time, as one gesture.
        val down = SystemClock.uptimeMillis()
        fun send(action: Int, f: Float) {
            // f runs from 0 to 1, so the finger ends widths × width and heights × height from the
            // centre; for example, -2.2 widths moves 2.2 card widths left.
            target.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x + f * widths * view.width, y + f * heights * view.height, 0))
            advance(16)
        }
        send(MotionEvent.ACTION_DOWN, 0f)
        // The hold lets a long press register before the finger moves.
        advance(hold)
        (1..20).forEach { send(MotionEvent.ACTION_MOVE, it / 20f) }
        send(MotionEvent.ACTION_UP, 1f)
        // 500 ms lets the drop and its animation settle.
        advance(500)
    }

    /**
     * The playlist as the app stores it: each wallpaper's id and whether it is enabled. Read from the
     * repository, without the use cases: GetPlayListElementsUseCase turns off a playlist it reads
     * too short, and a read in the middle of the screen's write is short.
     */
    private fun stored(): List<Pair<Int, Boolean>> {
        // Filled inside onMain, which returns only once the block has completed.
        var items = listOf<Pair<Int, Boolean>>()
        onMain { items = graph.get<PlayListRepository>().get().map { it.wallpaper.id to it.enabled } }
        return items
    }

    /** Enables the playlist as the app does: the first wallpaper applied through the system picker, then the period. */
    private fun enablePlayList(period: Long) = onMain {
        graph.get<PutPlayListPeriodUseCase>()(period)
        val elements = graph.get<GetPlayListElementsUseCase>()().first()
        assertTrue(graph.get<EnablePlayListUseCase>()(elements).first() is EnablePlayListResult.NeedEnableWallpaper)
        graph.get<ApplyRequestedWallpaperUseCase>()().first()
        graph.get<SaveWallpaperEnabledStateUseCase>()()
        assertEquals(EnablePlayListResult.Success, graph.get<EnablePlayListUseCase>()(elements).first())
    }

    /** Puts wallpapers of the stand-in server into the playlist as the previews screen does. */
    private fun addToPlayList(vararg ids: Int) = onMain {
        // The catalogue comes from the server on first use; each put must succeed.
        val all = graph.get<GetLocalOrRemoteWallpapersUseCase>()().first().getOrNull()!!
        ids.forEach { id -> assertTrue(graph.get<PutWallpaperToPlayListUseCase>()(all.first { it.id == id }).first().isSuccess) }
    }

    /** Runs app code on the Android main thread, as the screen does, while the test moves the clock. */
    private fun onMain(block: suspend () -> Unit) {
        // On Dispatchers.Main the block runs on the main looper, which waitUntil drives, so it
        // makes progress only as the clock moves.
        val job = GlobalScope.async(Dispatchers.Main) { block() }
        Screens.waitUntil { job.isCompleted }
        // An exception in the block is thrown again on the test thread, so the test fails instead
        // of passing silently.
        job.getCompletionExceptionOrNull()?.let { throw it }
    }

    /** Moves the clock a frame at a time until the condition holds (on a busy machine, for up to 30 s). */
    private fun advance(millis: Long) = MainScreen.advance(millis)
}
