/*
 * Reports the keyguard state to a callback when the system signals that the user is present.
 * startListen and stopListen register and unregister the receiver on the shared app context, and a
 * flag makes repeated calls do nothing.
 */
package com.briletec.liveart.utils

import android.app.KeyguardManager
import android.content.Intent
import android.content.IntentFilter

import androidx.core.content.ContextCompat

import com.briletec.ui.utils.BroadcastReceiver
import com.briletec.utils.Utils
import com.briletec.utils.launchUI

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.withTimeoutOrNull

class ScreenLock(onStateChanged: (isLock: Boolean) -> Unit) {
    private var isRegistered = false

    private val receiver = BroadcastReceiver {
        launchUI(GlobalScope) {
            // The callback reads the lock state at that moment and runs inside a 200 ms timeout.
            withTimeoutOrNull(200) {
                onStateChanged(isLockNow())
            }
        }
    }

    fun isLockNow(): Boolean {
        return ContextCompat.getSystemService(Utils.context, KeyguardManager::class.java)?.isKeyguardLocked == true
    }

    fun startListen() {
        if (isRegistered) return
        isRegistered = true
        // Only ACTION_USER_PRESENT is registered, so no other broadcast triggers the callback.
        Utils.context.registerReceiver(receiver, IntentFilter(Intent.ACTION_USER_PRESENT))
    }

    fun stopListen() {
        if (!isRegistered) return
        isRegistered = false
        Utils.context.unregisterReceiver(receiver)
    }
}
