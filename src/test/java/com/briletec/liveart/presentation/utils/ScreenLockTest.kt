/*
 * Checks that ScreenLock reports the keyguard state when asked and tells its listener about unlock
 * broadcasts only between startListen and stopListen, with the keyguard and broadcasts driven
 * through Robolectric shadows.
 */
package com.briletec.liveart.presentation.utils

import android.app.KeyguardManager
import android.content.Intent
import android.os.Looper
import com.briletec.utils.Utils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ScreenLockTest {

    @Test
    fun unlockingTellsTheListenerUntilItStops() {
        val app = RuntimeEnvironment.getApplication()
        Utils.setContext(app)
        // The keyguard shadow sets the locked state that isLockNow is expected to read.
        val keyguard = shadowOf(app.getSystemService(KeyguardManager::class.java))
        val states = mutableListOf<Boolean>()
        val screenLock = ScreenLock { states += it }

        keyguard.setKeyguardLocked(true)
        screenLock.startListen()
        assertEquals(true, screenLock.isLockNow())

        keyguard.setKeyguardLocked(false)
        app.sendBroadcast(Intent(Intent.ACTION_USER_PRESENT))
        // The broadcast is queued on the main looper, so without idling it no receiver runs and
        // states stays empty.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(false), states)

        // After stopListen the same broadcast adds no entry, so the listener no longer hears it.
        screenLock.stopListen()
        app.sendBroadcast(Intent(Intent.ACTION_USER_PRESENT))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(false), states)
    }
}
