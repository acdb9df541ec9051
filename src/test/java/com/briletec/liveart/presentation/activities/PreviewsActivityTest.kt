/*
 * Drives PreviewsActivity under Robolectric, started from the intent PreviewsContract builds for a
 * given PreviewsIn, against the server that StandInServerRule starts anew for each test. Each test
 * first calls start, then acts through tap. The test also plays the system's part: it answers the
 * permission screen in answerPermissions, and it runs the wallpaper engine and returns the
 * picker's result itself. Anything asynchronous is awaited with waitFor, which moves MainScreen's
 * clock a 16 ms frame at a time until a condition holds, and lists the shown texts if it times
 * out. Pages are reached through the pager's inner RecyclerView, and dialogs through the
 * activity's fragment manager, keeping only those showing.
 */
package com.briletec.liveart.presentation.activities

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioManager
import android.media.MediaPlayer
import android.service.wallpaper.WallpaperService
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.briletec.liveart.R
import com.briletec.liveart.presentation.activities.Screens.snapshot
import com.briletec.liveart.presentation.activities.Screens.tap
import com.briletec.liveart.presentation.controls.WallpaperView
import com.briletec.liveart.presentation.dialogs.SettingsDialog
import com.briletec.liveart.services.LiveArtWallpaper
import com.briletec.liveart.utils.DoOnce
import com.google.android.material.slider.Slider
import com.google.android.material.tabs.TabLayout
import com.briletec.ui.discovery.DiscoveryView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import org.robolectric.util.ReflectionHelpers

/** The Previews screen as the app starts it (PreviewsContract's intent), with the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PreviewsActivityTest {
    /**
     * As an ExternalResource it starts the server before each test and stops it after. Tests that
     * stop it mid-way restart it through this same rule.
     */
    @get:Rule
    val serverRule = StandInServerRule()
    /**
     * Assigned only in start, so every test must call start before touching activity, root or
     * pager; tearDown needs it assigned as well.
     */
    private lateinit var controller: ActivityController<PreviewsActivity>
    /**
     * These getters read again on each use, so they always follow the current activity and its
     * current view tree.
     */
    private val activity get() = controller.get()
    private val root get() = activity.window.decorView
    /**
     * The !! makes a missing pager fail at the point of use, not later with a null.
     */
    private val pager get() = root.findViewById<ViewPager2>(R.id.viewpager)!!
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        MainScreen.newProcess()
    }

    @After
    fun tearDown() {
        // Only systemSetsTheLiveWallpaper assigns engine, so in most tests this does nothing.
        engine?.onDestroy()
        // Destroyed, so that it stops collecting the app's events (one process for the whole run).
        controller.close()
    }

    @Test
    fun pagerShowsEveryWallpaperWithItsPreviewAndAction() {
        // Id 3 is expected at position 2: ids run one ahead of positions in the server's order.
        start(PreviewsIn(scrollToId = 3))
        assertEquals(2, pager.currentItem)
        assertEquals(TITLES.size, pager.adapter!!.itemCount)

        // The current page runs its live preview: the picture changes as time goes.
        val live = page().findViewById<WallpaperView>(R.id.iv_preview)!!
        // snapshot draws the view into a fresh bitmap. Thirty frames move the clock 30 × 16 = 480
        // ms before the second picture is compared.
        val before = live.snapshot()
        frames(30)
        assertFalse(before.sameAs(live.snapshot()))

        TITLES.forEachIndexed { index, title ->
            pager.setCurrentItem(index, false)
            // A jump without smooth scroll binds its holder on a later layout. Matching the author
            // to the title also rules out a recycled holder that still shows another wallpaper.
            waitFor { holder(index) != null && text(index, R.id.tv_author) == title }
            assertTrue(text(index, R.id.tv_name)!!.isNotEmpty())
            // Free, supported, not applied and not loading: the use case names the apply action.
            assertEquals(app.getString(R.string.apply_to_desktop), text(index, R.id.btn_apply))
        }
        // A page beside the current one shows its image instead of a running preview.
        waitFor { holder(8)?.findViewById<ImageView>(R.id.iv_preview_static)?.run { isShown && drawable != null } == true }
    }

    @Test
    fun actionDownloadsTheLayersWithProgressThenOffersToApply() {
        start(PreviewsIn(scrollToId = 2))
        val button = page().findViewById<TextView>(R.id.btn_apply)!!
        val progress = page().findViewById<View>(R.id.iv_progress)!!
        // Waits for any earlier progress to go first, so the record below starts from a quiet
        // button.
        waitFor { !progress.isShown }
        // Each text the button shows, with whether the progress was showing when it changed.
        val seen = mutableListOf<Pair<String, Boolean>>()
        // Each entry pairs the new text with whether progress was showing at that moment.
        button.onText { seen += it to progress.isShown }

        // The fullest progress the ring was sent toward, in percent as ProgressDrawable takes it.
        var fullest = 0f
        // The tag is read as a Float; while it is unset or of another type, this gives 0.
        val ring = { progress.getTag(R.string.animator_target_progress_percent) as? Float ?: 0f }

        tap(button)
        // The ring's target is only seen while it is set, so it is sampled on every frame until
        // the button has changed twice.
        waitFor { fullest = maxOf(fullest, ring()); seen.size == 2 }
        // The button must switch to loading before progress appears, then back to the apply text
        // while progress still shows.
        assertEquals(listOf(app.getString(R.string.loading) to false, app.getString(R.string.apply_to_desktop) to true), seen)
        waitFor { fullest = maxOf(fullest, ring()); !progress.isShown }
        // Within 1 of 100, so the ring was sent all the way to full before it hid.
        assertEquals(100f, fullest, 1f)

        // The layers are in place, so the same button now applies.
        tap(button)
        // Applying starts an activity for a result, which is the only sign checked here.
        waitFor { shadowOf(activity).peekNextStartedActivityForResult() != null }
    }

    @Test
    fun aFailedDownloadSaysSoAndTheButtonTriesAgain() {
        start(PreviewsIn(scrollToId = 2))
        val button = page().findViewById<TextView>(R.id.btn_apply)!!
        // With the server stopped, liveart.server still names the closed port, so the download
        // fails.
        serverRule.stop()
        tap(button)
        // The message is looked for among the screen's own views, not in a dialog.
        waitFor { MainScreen.views(root).any { it is TextView && it.text == app.getString(R.string.error_connection) } }

        // start takes a new free port and points liveart.server at it before the retry.
        serverRule.start()
        tap(button)
        // Progress first showing and then hiding is what marks a finished download.
        waitFor { page().findViewById<View>(R.id.iv_progress)!!.isShown }
        waitFor { !page().findViewById<View>(R.id.iv_progress)!!.isShown }
        tap(button)
        waitFor { shadowOf(activity).peekNextStartedActivityForResult() != null }
    }

    @Test
    fun applyAsksForTheMicrophoneThenAppliesTheMusicWallpaperAndShowsTheRestartHelp() {
        // Id 5 is the page whose apply asks for the microphone first.
        start(PreviewsIn(scrollToId = 5))
        val button = page().findViewById<TextView>(R.id.btn_apply)!!
        tap(button)
        // The permission request must come before any picker is started.
        answerPermissions(PackageManager.PERMISSION_GRANTED)

        waitFor { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val picker = shadowOf(activity).nextStartedActivityForResult
        // The picker must be the live wallpaper chooser, and it must be aimed at
        // LiveArtWallpaper's component.
        assertEquals(android.app.WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, picker.intent.action)
        assertEquals(LiveArtWallpaper::class.java.name,
            picker.intent.getParcelableExtra(android.app.WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                android.content.ComponentName::class.java)?.className)

        // The system's part: the wallpaper is set, its engine starts, and the picker answers OK.
        systemSetsTheLiveWallpaper()
        // The OK result arrives only after the engine exists, as it would once the system had set
        // the wallpaper.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, null)
        waitFor { dialogTexts().contains(app.getString(R.string.restart_msg)) }
        waitFor { button.text == app.getString(R.string.applied) }
    }

    @Test
    fun refusedMicrophoneShowsTheDeniedMessage() {
        start(PreviewsIn(scrollToId = 5))
        val button = page().findViewById<TextView>(R.id.btn_apply)!!
        tap(button)
        // Refused once: the system would now give a rationale...
        answerPermissions(PackageManager.PERMISSION_DENIED, rationaleAfter = true)
        // ...until the user refuses for good in the system settings.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO, false)
        tap(button)
        // Denied while no rationale is allowed, which is what must bring up the denied message.
        answerPermissions(PackageManager.PERMISSION_DENIED)
        waitFor { dialogTexts().contains(app.getString(R.string.record_denied_msg)) }
        // Neither refusal may open the picker.
        assertNull(shadowOf(activity).peekNextStartedActivityForResult())
    }

    @Test
    fun addToPlayListAsksAddsAndKnowsWhatIsAdded() {
        // As the playlist's add button starts it: with the hint on the add action.
        start(PreviewsIn(showPlayListHint = true))
        // The hint overlays the screen and takes touches itself.
        waitFor { DiscoveryView.isDisplayedNow(activity) }
        val hint = MainScreen.views(root).first { it is DiscoveryView }
        val add = root.findViewById<View>(R.id.action_add)!!
        val at = IntArray(2).also { add.getLocationInWindow(it) }
        // A lone ACTION_UP at the centre of add, in window coordinates, is sent to the hint. For
        // example, an add view at (300, 40) sized 48 × 48 gets the touch at (324, 64).
        hint.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP,
            at[0] + add.width / 2f, at[1] + add.height / 2f, 0))
        waitFor { dialogTexts().contains(app.getString(R.string.do_you_want_to_add_to_playlist)) }

        // dialogButton looks only at views that are shown in showing dialogs.
        tap(dialogButton(app.getString(R.string.add)))
        waitFor { MainScreen.views(root).any { it is TextView && it.text == app.getString(R.string.added_to_play_list) } }
        // Adding closes the question dialog.
        assertTrue(dialogTexts().isEmpty())
        // The addition reaches analytics (Firebase's stand-in logs each event).
        assertEquals(listOf("logEvent addToPlayList {wallpaperId=1}"),
            ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg }.filter { "addToPlayList" in it })
        // After an addition, the activity's result is OK.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // to_settings here is the action beside the added message on the screen, not a dialog
        // button.
        tap(MainScreen.views(root).first { it is TextView && it.text == app.getString(R.string.to_settings) })
        assertEquals(PlayListActivity::class.java.name, shadowOf(activity).nextStartedActivityForResult.intent.component?.className)

        // The add action drops a tap within DoOnce's time of the last, on the wall clock.
        Thread.sleep(DoOnce().resetAfterMillis)
        tap(add)
        // A second add on the same wallpaper asks nothing and says it is already there.
        waitFor { dialogTexts().contains(app.getString(R.string.already_added_to_play_list)) }
        tap(dialogButton(app.getString(R.string.to_settings)))
        waitFor { shadowOf(activity).peekNextStartedActivityForResult() != null }
        assertEquals(PlayListActivity::class.java.name, shadowOf(activity).nextStartedActivityForResult.intent.component?.className)
    }

    @Test
    fun settingsChangeTheLivePreviewAndClear() {
        // Id 1 is position 0, whose kind has both settings pages.
        start(PreviewsIn(scrollToId = 1))
        val live = page().findViewById<WallpaperView>(R.id.iv_preview)!!
        tap(root.findViewById<View>(R.id.action_edit)!!)
        waitFor { settings() != null }
        val sheet = settings()!!.dialog!!.window!!.decorView
        // Two pages: the general settings and the dim page.
        assertEquals(2, pages(sheet))

        // shown picks the visible slider, since pages held by the sheet's pager can repeat the
        // same ids.
        sheet.shown<Slider>(R.id.slider_brightness).value = 40f
        waitFor { live.settings?.brightness == 40 }
        // Tab 1 is the dim page, whose buttons show only once it is selected.
        sheet.findViewById<TabLayout>(R.id.tab_layout)!!.run { selectTab(getTabAt(1)) }
        waitFor { sheet.views().any { it.id == R.id.btn_dim_top && it.isShown } }
        tap(sheet.shown<View>(R.id.btn_dim_top))
        // Dim top alone gives dimFlags 1.
        waitFor { live.settings?.dimFlags == 1 }

        tap(sheet.findViewById<View>(R.id.btn_clear)!!)
        // Clear resets both values to 0.
        waitFor { live.settings?.brightness == 0 && live.settings?.dimFlags == 0 }

        frames(40)
        // While the sheet is open, the coordinator is moved off its place.
        assertNotEquals(0f, root.findViewById<View>(R.id.coordinator)!!.translationY)
        settings()!!.dismiss()
        // Dismissing the sheet must return the coordinator to 0.
        waitFor { settings() == null && root.findViewById<View>(R.id.coordinator)!!.translationY == 0f }

        // A kind without the general settings gets the dim page alone.
        pager.setCurrentItem(2, false)
        frames(40)
        tap(root.findViewById<View>(R.id.action_edit)!!)
        waitFor { settings() != null }
        assertEquals(1, pages(settings()!!.dialog!!.window!!.decorView))
    }

    @Test
    fun musicHelpPlaysTheSampleUntilTheScreenStops() {
        start(PreviewsIn(scrollToId = 5))
        val players = mutableListOf<MediaPlayer>()
        // Collects every MediaPlayer created from now on, so the one playing the sample can be
        // found.
        ShadowMediaPlayer.setCreateListener { player, _ -> players += player }
        val sample = DataSource.toDataSource(serverRule.server.url() + "/LiveArt/test_music.mp3")
        // Registers the sample URL with a 60,000 ms duration and a 10 ms preparation delay, so the
        // shadow player can prepare and play it.
        ShadowMediaPlayer.addMediaInfo(sample, ShadowMediaPlayer.MediaInfo(60_000, 10))
        // The music volume is low.
        app.getSystemService(AudioManager::class.java)!!.setStreamVolume(AudioManager.STREAM_MUSIC, 1, 0)

        // The play help asks first; playing the sample then needs the microphone too.
        tap(page().findViewById<View>(R.id.btn_play)!!)
        waitFor { dialogTexts().contains(app.getString(R.string.play_any_music)) }
        tap(dialogButton(app.getString(R.string.play_sample)))
        answerPermissions(PackageManager.PERMISSION_GRANTED)

        waitFor { players.any { shadowOf(it).state == ShadowMediaPlayer.State.STARTED } }
        // The last player created must be the one given the sample's URL.
        assertEquals(sample, shadowOf(players.last()).dataSource)
        // With volume at 1, the screen also asks for it to be louder.
        waitFor { MainScreen.views(root).any { it is TextView && it.text == app.getString(R.string.make_it_louder) } }

        // Pausing and stopping the screen must release the player, which leaves it in END.
        controller.pause().stop()
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.last()).state)
    }

    /** Starts the screen with the intent PreviewsContract makes and runs it until its page is shown. */
    private fun start(input: PreviewsIn) {
        // setup takes the activity through create, start, resume and visible.
        controller = Robolectric.buildActivity(PreviewsActivity::class.java, PreviewsContract().createIntent(app, input)).setup()
        // Waits until the adapter has items and the current page's holder is bound, since the list
        // comes from the server.
        waitFor { (pager.adapter?.itemCount ?: 0) > 0 && holder(pager.currentItem) != null }
        // A few more frames let the first page finish its layout.
        frames(5)
    }

    /**
     * The pager's first child is its RecyclerView. The result is null while the position is not
     * bound.
     */
    private fun holder(position: Int): View? =
        (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(position)?.itemView

    /**
     * Throws if the current page is not bound yet.
     */
    private fun page(): View = holder(pager.currentItem)!!

    private fun text(position: Int, id: Int) = holder(position)?.findViewById<TextView>(id)?.text?.toString()

    /** The system's permission dialog, an activity of its own, answered for every permission asked. */
    private fun answerPermissions(result: Int, rationaleAfter: Boolean = false) {
        // The request shows up as an activity started for a result. It is consumed here, so later
        // checks see only what comes after.
        waitFor { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val asked = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, asked.action)
        val names = asked.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!
        // Every request in these tests is for RECORD_AUDIO alone.
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), names.toList())
        // Only a grant changes the app's permissions; a denial leaves them as they were.
        if (result == PackageManager.PERMISSION_GRANTED) shadowOf(app).grantPermissions(*names)
        names.forEach { shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(it, rationaleAfter) }
        // Results are one value per name. For one denied name, that is IntArray(1) holding
        // PERMISSION_DENIED (-1).
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, Intent()
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, IntArray(names.size) { result }))
    }

    private var engine: WallpaperService.Engine? = null

    /** What the system does once the user sets the live wallpaper: it runs an engine of the service. */
    private fun systemSetsTheLiveWallpaper() {
        // The service is only created; the engine is made by hand below.
        val service = Robolectric.buildService(LiveArtWallpaper::class.java).create().get()
        engine = service.onCreateEngine().apply {
            // allocateInstance builds an IWallpaperEngineWrapper without running any constructor.
            // mIsPreview is then set to false, and the wrapper is attached to the engine as
            // mIWallpaperEngine.
            val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
            val connection = unsafe.javaClass.getMethod("allocateInstance", Class::class.java).invoke(
                unsafe, Class.forName("android.service.wallpaper.WallpaperService\$IWallpaperEngineWrapper"))
            ReflectionHelpers.setField(connection, "mIsPreview", false)
            ReflectionHelpers.setField(this, "mIWallpaperEngine", connection)
            // onCreate is called with the engine's own surfaceHolder, as it is on the system's
            // side.
            onCreate(surfaceHolder)
        }
    }

    /**
     * Dialog fragments whose dialog is not showing are left out, so dismissed ones do not count.
     */
    private fun dialogs() = activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>()
        .filter { it.dialog?.isShowing == true }

    /**
     * isShown drops views on hidden pages or in hidden parents.
     */
    private fun dialogViews() = dialogs().flatMap { MainScreen.views(it.dialog!!.window!!.decorView).toList() }
        .filter { it.isShown }

    private fun dialogTexts() = dialogViews().filterIsInstance<TextView>().map { it.text.toString() }

    /**
     * first throws if no shown dialog text matches, which fails the test at once.
     */
    private fun dialogButton(text: String) = dialogViews().first { it is TextView && it.text == text }

    private fun settings() = dialogs().firstOrNull { it is SettingsDialog }

    /**
     * Counts the sheet's pages through its pager's adapter.
     */
    private fun pages(sheet: View) = sheet.findViewById<ViewPager2>(R.id.view_pager)!!.adapter!!.itemCount

    private fun View.views() = MainScreen.views(this)

    @Suppress("UNCHECKED_CAST")
    private fun <T : View> View.shown(id: Int): T = views().first { it.id == id && it.isShown } as T

    /**
     * Only afterTextChanged reports, so block runs once per change with the whole new text.
     */
    private fun TextView.onText(block: (String) -> Unit) = addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) = block(s.toString())
    })

    /**
     * Each frame moves MainScreen's clock 16 ms and sleeps 5 ms of real time; frames(40) moves 640
     * ms.
     */
    private fun frames(count: Int) = repeat(count) { MainScreen.advance(16); Thread.sleep(5) }

    /** Screens.waitUntil, saying on a time-out which texts are shown. */
    private fun waitFor(condition: () -> Boolean) = Screens.waitUntil({
        "; shown: " + (MainScreen.views(root) + dialogViews()).filterIsInstance<TextView>().filter { it.isShown }.map { it.text }.toList()
    }, condition)

    private companion object {
        // The stand-in server's wallpapers, in its order.
        val TITLES = listOf("Blue Hills", "Teal Lake", "Kandinsky", "Two Squares", "Suprematism",
            "Several Circles", "Green Depth", "The Wave", "Water Lilies", "Proun")
    }
}
