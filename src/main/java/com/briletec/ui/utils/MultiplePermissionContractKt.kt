/*
 * Routes dialog results from the permission contract back to a launcher. Once the activity or
 * fragment is created, an alert result listener is registered under the contract's request key. On
 * each result it checks the contract tag, then either relaunches the request with rationale
 * dialogs suppressed, or opens the settings screen after the denied dialog's positive button.
 */
package com.briletec.ui.utils

import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.briletec.ui.dialogs.AlertResult
import com.briletec.ui.dialogs.DialogResult
import com.briletec.ui.dialogs.setAlertResultListener

fun ActivityResultLauncher<List<PermissionIn>>.addMultipleDefaultCallbacks(
    activity: AppCompatActivity
): ActivityResultLauncher<List<PermissionIn>> {
    activity.lifecycleScope.launchWhenCreated {
        activity.setAlertResultListener(
            MultiplePermissionContract::class.qualifiedName
        ) { result ->
            this@addMultipleDefaultCallbacks.onMultipleDefaultCallbackResult(result) { activity }
        }
    }
    return this
}

fun ActivityResultLauncher<List<PermissionIn>>.addMultipleDefaultCallbacks(
    fragment: Fragment
): ActivityResultLauncher<List<PermissionIn>> {
    fragment.lifecycleScope.launchWhenCreated {
        // Nothing is registered if the fragment has no activity when the block runs.
        fragment.activity?.also { activity ->
            activity.setAlertResultListener(
                MultiplePermissionContract::class.qualifiedName
            ) { result ->
                this@addMultipleDefaultCallbacks.onMultipleDefaultCallbackResult(result) { activity as? AppCompatActivity }
            }
        }
    }
    return this
}

private fun ActivityResultLauncher<List<PermissionIn>>.onMultipleDefaultCallbackResult(
    result: AlertResult,
    activity: () -> AppCompatActivity?
) {
    val key = result.extras?.getString("com.briletec.ui.utils.KEY_PERMISSION_TAG")
    // Several launchers can share the request key, so only the one whose contract tag matches
    // reacts; two null tags also match.
    if ((this.contract as? MultiplePermissionContract)?.tag != key) return
    val list = result.extras?.getStringArrayList(MultiplePermissionContract.KEY_PERMISSIONS)?.map {
        // Relaunching with ignoreMessage true stops getSynchronousResult from showing the
        // rationale dialog again.
        PermissionIn(it, true)
    }
    // The request is relaunched whichever way the rationale dialog closed, including a touch
    // outside it.
    if (result.tag == "com.briletec.ui.utils.TAG_PERMISSION_MESSAGE") {
        launch(list)
    } else if (result.tag == "com.briletec.ui.utils.TAG_PERMISSION_DENIED_MESSAGE" && result.dialogResult == DialogResult.POSITIVE) {
        activity()?.openSettings("permission_settings")
    }
}

fun ActivityResultLauncher<List<PermissionIn>>.launch(
    permissions: List<String>,
    ignoreMessage: Boolean = false
) {
    // Every permission gets the same ignoreMessage flag.
    launch(permissions.map { PermissionIn(it, ignoreMessage) })
}
