/*
 * Reports lock-screen state to onStateChanged. Once startListen registers a receiver for
 * ACTION_USER_PRESENT, each broadcast launches a coroutine through launchUI in GlobalScope that
 * passes isLockNow() to the callback. isRegistered is shared by startListen and stopListen, so
 * repeated calls register or unregister only once.
 */
package com.briletec.liveart.presentation.utils

import android.app.KeyguardManager
import android.content.Intent
import android.content.IntentFilter

import androidx.core.content.getSystemService

import com.briletec.ui.utils.BroadcastReceiver
import com.briletec.utils.Utils
import com.briletec.utils.launchUI

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.withTimeoutOrNull

class ScreenLock(
    onStateChanged: (isLocked: Boolean) -> Unit
) {
    private var isRegistered = false

    private val receiver = BroadcastReceiver { _ ->
        GlobalScope.launchUI {
            // If the block outlasts 200 ms, this yields null instead of throwing a timeout
            // exception.
            withTimeoutOrNull(200) {
                onStateChanged(isLockNow())
            }
        }
    }

    /**
     * Reports false when KeyguardManager cannot be obtained.
     */
    fun isLockNow(): Boolean =
        Utils.context.getSystemService<KeyguardManager>()?.isKeyguardLocked ?: false

    fun startListen() {
        if (isRegistered) return
        isRegistered = true
        Utils.context.registerReceiver(receiver, IntentFilter(Intent.ACTION_USER_PRESENT))
    }

    fun stopListen() {
        if (!isRegistered) return
        isRegistered = false
        Utils.context.unregisterReceiver(receiver)
    }

}
