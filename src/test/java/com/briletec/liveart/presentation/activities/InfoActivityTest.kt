/*
 * Walks from the main screen through global settings to the info screen, then checks its list of
 * the server's apps and its three actions. The actions are opening an app's page, rating in the
 * store, and a mail carried inside an outer intent. Each action is read from the next started
 * activity's intent. The clock moves 600 ms between taps so that none falls within the group tap
 * delay.
 */
package com.briletec.liveart.presentation.activities

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.briletec.liveart.R
import com.briletec.liveart.presentation.activities.Screens.find
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The info screen, opened from global settings' info card. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class InfoActivityTest {
    /**
     * The rule's server supplies the apps list and the icons read here.
     */
    @get:Rule
    val serverRule = StandInServerRule()

    @Test
    fun infoRatesContactsAndShowsTheStudiosAndroidApps() {
        val main = MainScreen.start()
        val toolbar = main.window.decorView.find<Toolbar>(R.id.toolbar)
        MainScreen.views(toolbar).first { it.contentDescription == toolbar.navigationContentDescription }.performClick()
        val settings = Screens.opened(main, GlobalSettingsActivity::class.java).get()
        // 600 ms lets settings lay out and puts the info tap past the group tap delay after the
        // toolbar tap.
        MainScreen.advance(600)
        settings.window.decorView.find<View>(R.id.card_info).performClick()
        val info = Screens.opened(settings, InfoActivity::class.java).get()
        val root = info.window.decorView
        val started = shadowOf(info)

        // The server's Android apps but this one, each with its name and icon.
        val apps = root.find<RecyclerView>(R.id.rv_items)
        // Waits for three rows and every row's icon, since names and images arrive from the server
        // at different times.
        Screens.waitUntil {
            apps.childCount == 3 && (0 until 3).all { apps.getChildAt(it).find<ImageView>(R.id.iv_image).drawable != null }
        }
        assertEquals(listOf("Pixel Notes", "Star Map", "Word Garden"),
            (0 until 3).map { apps.getChildAt(it).find<TextView>(R.id.tv_name).text.toString() })
        // Taps closer together than the group tap delay count as one.
        MainScreen.advance(600)
        // Taps the second row; the intent's data must be that app's page.
        apps.getChildAt(1).performClick()
        assertEquals("https://www.studio.example/apps/2", started.nextStartedActivity.dataString)

        MainScreen.advance(600)
        root.find<View>(R.id.btn_rate_us).performClick()
        assertEquals("market://details?id=com.briletec.liveart", started.nextStartedActivity.dataString)

        MainScreen.advance(600)
        root.find<View>(R.id.btn_contact_us).performClick()
        // The mail intent is nested as EXTRA_INTENT inside the started one; the class-typed
        // getParcelableExtra needs API 33 or higher.
        val mail = started.nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        // The subject travels inside the mailto data rather than as an extra.
        assertEquals("mailto:contact@studio.example?subject=Review from LiveArt", mail.dataString)
    }
}
