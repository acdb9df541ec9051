/*
 * Drives the global settings screen as a user reaches it, from the main screen's toolbar, and
 * checks what each control stores and does. It covers the fps slider and a drawable's frame rate,
 * the dark theme and its restart, the dynamic colour switch with and without device support, and
 * the playlist and info cards. Restarts are checked by reading the intents the screen starts, with
 * two shadows stopping AppCompat's recreate and reporting no dynamic colours. The night mode is
 * static, so it is reset after each test.
 */
package com.briletec.liveart.presentation.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import com.briletec.liveart.R
import com.briletec.liveart.data.datasources.Settings
import com.briletec.liveart.domain.models.settings.ThemeType
import com.briletec.liveart.domain.models.wallpapers.WallpaperType
import com.briletec.liveart.presentation.activities.Screens.find
import com.briletec.liveart.presentation.drawables.WallpaperDrawableFactory
import com.briletec.liveart.services.LiveArtWallpaper
import com.google.android.material.color.DynamicColors
import com.google.android.material.slider.Slider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowActivity

/** Global settings, opened from the main screen's toolbar. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GlobalSettingsActivityTest {
    /**
     * The rule's server supplies the catalogue that the main screen loads before settings can be
     * opened.
     */
    @get:Rule
    val serverRule = StandInServerRule()

    @After
    fun resetNightMode() {
        // The night mode outlives the test: leave it as a first start finds it.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    /**
     * Starts the main screen, taps the toolbar's navigation button and returns the settings
     * activity that tap started. It then runs 100 ms so the new screen lays out.
     */
    private fun open(): ActivityController<GlobalSettingsActivity> {
        val main = MainScreen.start()
        val toolbar = main.window.decorView.find<Toolbar>(R.id.toolbar)
        // The navigation button is found among the toolbar's views by its content description.
        MainScreen.views(toolbar).first { it.contentDescription == toolbar.navigationContentDescription }.performClick()
        return Screens.opened(main, GlobalSettingsActivity::class.java).also { MainScreen.advance(100) }
    }

    /** The app's restart: MainActivity anew in a cleared task, then global settings over it. */
    private fun restarted(from: Activity): GlobalSettingsActivity {
        // The two reads take the settings intent first and then the main one; swapping them would
        // fail the class-name checks below.
        val started = shadowOf(from)
        val settings = started.nextStartedActivity
        val main = started.nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component?.className)
        // Masking with the two flags checks that both are set, whatever other flags the intent
        // carries.
        val flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        assertEquals(flags, main.flags and flags)
        assertEquals(GlobalSettingsActivity::class.java.name, settings.component?.className)
        // The new settings screen is built from the intent itself, so it starts under whatever
        // theme and night mode are now stored.
        return Robolectric.buildActivity(GlobalSettingsActivity::class.java, settings).setup().get()
    }

    @Test
    fun fpsSliderStoresTheFpsTheWallpapersDrawAt() {
        val slider = open().get().window.decorView.find<Slider>(R.id.slider_fps)
        // The slider runs from 30 to 120 fps and opens at 60.
        assertEquals(listOf(30f, 120f, 60f), listOf(slider.valueFrom, slider.valueTo, slider.value))
        slider.value = 30f
        // One frame lets the slider's change reach the stored settings.
        MainScreen.advance(16)
        // Reads the SharedPreferences file named Settings directly, so the check sees the value as
        // written to storage.
        val stored = RuntimeEnvironment.getApplication().getSharedPreferences("Settings", Context.MODE_PRIVATE)
        assertEquals(30, stored.getInt("fps", 0))

        // A parallax wallpaper as the app makes it asks for a new frame every 1000 / 30 ms.
        var frames = 0
        // The factory builds the drawable as the app would; the callback counts each invalidate as
        // one frame.
        val drawable = WallpaperDrawableFactory()(WallpaperType.PARALLAX)
        drawable.callback = object : Drawable.Callback {
            override fun invalidateDrawable(who: Drawable) { frames++ }
            override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) {}
            override fun unscheduleDrawable(who: Drawable, what: Runnable) {}
        }
        drawable.start()
        MainScreen.advance(1000)
        drawable.stop()
        // At 30 fps, one second gives about 30 invalidations; the range 28 to 34 leaves room for
        // the first and last frame and for the clock's 16 ms steps.
        assertTrue("$frames frames in a second", frames in 28..34)
    }

    @Test
    @Config(shadows = [NoRecreate::class])
    fun darkThemeIsStoredAndTheAppRestartsDark() {
        // AppCompat's static list of open activities still holds those of earlier tests.
        (AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }
            .get(null) as MutableCollection<*>).clear()
        val settings = open().get()
        // Tapping dark must both store the theme and set AppCompat's default night mode to yes,
        // before any restart.
        settings.window.decorView.find<RadioButton>(R.id.rb_dark).performClick()
        MainScreen.advance(16)
        assertEquals(ThemeType.DARK, Settings.theme)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())

        val again = restarted(settings)
        // UI_MODE_NIGHT_MASK keeps only the night bits of the restarted screen's configuration,
        // and those must say yes.
        assertEquals(Configuration.UI_MODE_NIGHT_YES, again.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
        // The radio button reflects the stored theme after the restart.
        assertTrue(again.window.decorView.find<RadioButton>(R.id.rb_dark).isChecked)
    }

    @Test
    fun materialYouSwitchRestartsTheAppInDynamicColours() {
        val settings = open().get()
        val card = settings.window.decorView.find<View>(R.id.card_material_you)
        // The card is visible with the default DynamicColors; in the next test the shadow hides
        // it.
        assertEquals(View.VISIBLE, card.visibility)
        settings.window.decorView.find<View>(R.id.sw_you).performClick()
        MainScreen.advance(16)
        assertTrue(Settings.isMaterialYouEnabled)
        // callGetThemeResId reads the theme the restarted screen set, which must be YouTheme once
        // the switch is on.
        assertEquals(R.style.YouTheme, shadowOf(restarted(settings)).callGetThemeResId())
    }

    @Test
    @Config(shadows = [NoDynamicColors::class], instrumentedPackages = ["com.google.android.material.color"])
    fun withoutDynamicColoursTheSwitchIsHiddenAndTheArtColoursStay() {
        // The switch is stored on, yet without device support the screen keeps ArtTheme and hides
        // the card.
        Settings.isMaterialYouEnabled = true
        val settings = open().get()
        assertEquals(View.GONE, settings.window.decorView.find<View>(R.id.card_material_you).visibility)
        assertEquals(R.style.ArtTheme, shadowOf(settings).callGetThemeResId())
    }

    @Test
    fun cardsShowThePlayListStateAndOpenThePlayListAndInfo() {
        val controller = open()
        val root = controller.get().window.decorView
        val status = root.find<TextView>(R.id.tv_play_list_status)
        // newProcess cleared the settings and the applied flag, so the status starts as Off.
        assertEquals("Off", status.text)
        root.find<View>(R.id.card_play_list).performClick()
        val started = shadowOf(controller.get())
        assertEquals(PlayListActivity::class.java.name, started.nextStartedActivity.component?.className)

        // The playlist turned on there (an applied wallpaper, a period, enabled): back, it shows on.
        controller.pause().stop()
        LiveArtWallpaper.isApplied = true
        Settings.apply {
            // Wallpaper 1 is stored with the parallax type, together with a one-minute period and
            // the enabled flag.
            wallpaperId = 1; wallpaperType = WallpaperType.PARALLAX.ordinal; playListPeriod = 60_000; playListEnabled = true
        }
        controller.restart().resume()
        MainScreen.advance(16)
        assertEquals("On", status.text)

        // 600 ms puts the info tap past the group tap delay after the playlist card tap.
        MainScreen.advance(600)
        root.find<View>(R.id.card_info).performClick()
        assertEquals(InfoActivity::class.java.name, started.nextStartedActivity.component?.className)
    }

    /** A device without dynamic colours (below Android 12, or a maker's build without them). */
    @Implements(DynamicColors::class)
    class NoDynamicColors {
        companion object {
            /**
             * JvmStatic makes this a static method, matching the static library method it
             * replaces.
             */
            @JvmStatic
            @Implementation
            fun isDynamicColorAvailable() = false
        }
    }

    /**
     * AppCompat recreates the open activities on a night mode change; Robolectric can't recreate
     * one while the choreographer is paused (the live previews need it paused), so recreate only
     * asks here. The app's own restart follows it.
     */
    @Implements(Activity::class)
    class NoRecreate : ShadowActivity() {
        @Implementation
        override fun recreate() {}
    }
}
