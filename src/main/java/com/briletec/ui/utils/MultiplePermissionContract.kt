/*
 * Runs a multi-permission request as an activity result contract that can pause it with alert
 * dialogs. On each launch, getSynchronousResult runs first. It answers at once when every
 * permission is granted; otherwise it records each permission's rationale flag before the request
 * and then either shows a rationale dialog or returns null so the system request goes ahead
 * through createIntent. parseResult then compares those recorded flags with the flags after the
 * request and with a flag kept in the store, to decide which denials get a dialog offering
 * settings. Both dialogs carry the class qualified name as request key and the contract tag in
 * their arguments.
 */
package com.briletec.ui.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.briletec.ui.R
import com.briletec.ui.dialogs.AlertFragment
import com.briletec.utils.asActivity

class MultiplePermissionContract(
    val message: ((List<String>) -> CharSequence?)? = null,
    val onPermissionDenied: ((List<String>) -> CharSequence?)? = null,
    val activity: () -> AppCompatActivity?,
    val tag: String? = null,
) : ActivityResultContract<List<PermissionIn>, List<PermissionOut>>() {
    /**
     * Filled by getSynchronousResult and read later by parseResult, so it holds the rationale
     * state from before the request being answered; it is cleared only when some permission is
     * still missing.
     */
    private val preShouldShowRationalArray = mutableListOf<PreShouldShowResult>()

    /**
     * This class only ORs new values into the per-permission flag, so once a rationale was seen
     * for a name it is never reset here.
     */
    private val store = PermissionsStore(activity)

    private val isPostM get() = true

    /**
     * Fixed strings are wrapped in lambdas, so the same text is returned whatever permission list
     * is passed.
     */
    constructor(
        activity: AppCompatActivity,
        message: String? = null,
        deniedMsg: String? = null,
        tag: String? = null,
    ) : this({ message }, { deniedMsg }, { activity }, tag)

    /**
     * The activity is resolved on each call, so it is null while the fragment is detached or its
     * host is not an AppCompatActivity.
     */
    constructor(
        fragment: Fragment,
        message: String? = null,
        deniedMsg: String? = null,
        tag: String? = null,
    ) : this({ message }, { deniedMsg }, { fragment.activity as? AppCompatActivity }, tag)

    /**
     * Only the names are sent; the ignoreMessage flag of each input does not reach the system
     * request.
     */
    override fun createIntent(context: Context, input: List<PermissionIn>) =
        Intent(ActivityResultContracts.RequestMultiplePermissions.ACTION_REQUEST_PERMISSIONS)
            .putExtra(
                ActivityResultContracts.RequestMultiplePermissions.EXTRA_PERMISSIONS,
                input.map { it.name }.toTypedArray()
            )

    override fun parseResult(resultCode: Int, intent: Intent?): List<PermissionOut> {
        val permissions: Array<String>? =
            intent?.getStringArrayExtra(ActivityResultContracts.RequestMultiplePermissions.EXTRA_PERMISSIONS)
        val grantResults: IntArray? =
            intent?.getIntArrayExtra(ActivityResultContracts.RequestMultiplePermissions.EXTRA_PERMISSION_GRANT_RESULTS)
        // A cancelled or empty answer yields an empty list rather than one entry per permission.
        return if (resultCode != Activity.RESULT_OK || intent == null || permissions.isNullOrEmpty() || grantResults == null || grantResults.isEmpty()) {
            emptyList()
        } else {
            val result = mutableListOf<PermissionOut>()
            val deniedPermissions = mutableListOf<String>()
            for ((index, permissionName) in permissions.withIndex()) {
                // Entry i of grantResults answers permissions[i].
                val granted = grantResults[index] == PackageManager.PERMISSION_GRANTED
                val currentShouldShow = isPostM && activity()?.shouldShowRequestPermissionRationale(permissionName) == true
                // The stored flag is updated before the check below, so it already includes the
                // value read after the request.
                store.wasShouldShowRational.set(permissionName, currentShouldShow || store.wasShouldShowRational.get(permissionName))
                val preShouldShow =
                    preShouldShowRationalArray.firstOrNull { it.name == permissionName }?.preShouldShowIsActive
                // Example: a denied permission whose stored flag is true from an earlier launch,
                // whose rationale was false just before this request and is still false now gets
                // SHOW_DENIED_MESSAGE. A permission not recorded for this launch has a null
                // preShouldShow and gets NOTHING.
                val permissionState = when {
                    granted -> PermissionState.GRANTED
                    store.wasShouldShowRational.get(permissionName) && preShouldShow == false && !currentShouldShow -> PermissionState.SHOW_DENIED_MESSAGE
                    else -> PermissionState.NOTHING
                }
                if (permissionState == PermissionState.SHOW_DENIED_MESSAGE) {
                    deniedPermissions.add(permissionName)
                } else {
                    result.add(PermissionOut(permissionName, permissionState))
                }
            }
            // The callback is invoked even with an empty list; its answer decides between showing
            // the dialog and reporting the denials to the caller.
            val deniedMessage: CharSequence? = onPermissionDenied?.invoke(deniedPermissions)
            when {
                // With a message, the denials are reported as NOTHING and the dialog takes over;
                // its positive button is handled by the listener on the same request key and tag.
                deniedPermissions.isNotEmpty() && deniedMessage != null -> {
                    result.addAll(deniedPermissions.map { PermissionOut(it, PermissionState.NOTHING) })
                    activity()?.also { activity ->
                        val tag = "com.briletec.ui.utils.TAG_PERMISSION_DENIED_MESSAGE"
                        val args = AlertFragment.args(
                            message = deniedMessage,
                            positiveTextId = R.string.settings,
                            canceledOnTouchOutside = true,
                            requestKey = MultiplePermissionContract::class.qualifiedName
                        )
                        args.putString("com.briletec.ui.utils.KEY_PERMISSION_TAG", this.tag)
                        activity.showDialog(AlertFragment::class, args, tag)
                    }
                }
                // Without a message, the caller receives SHOW_DENIED_MESSAGE entries and must
                // react itself.
                deniedPermissions.isNotEmpty() -> result.addAll(deniedPermissions.map { PermissionOut(it, PermissionState.SHOW_DENIED_MESSAGE) })
            }
            // Denied entries are appended last, so the output order can differ from the request
            // order.
            result
        }
    }

    override fun getSynchronousResult(
        context: Context,
        input: List<PermissionIn>
    ): SynchronousResult<List<PermissionOut>>? {
        // An empty request never reaches the system and yields a single NOTHING entry.
        if (input.isEmpty()) {
            return SynchronousResult(listOf(PermissionOut("", PermissionState.NOTHING)))
        }

        // If all permissions are granted, the recorded list keeps the previous launch's state and
        // the request is answered at once below.
        if (input.any { ContextCompat.checkSelfPermission(context, it.name) != PackageManager.PERMISSION_GRANTED }) {
            preShouldShowRationalArray.clear()

            val result = mutableListOf<PermissionOut>()
            val messageShowPermissions = mutableListOf<String>()

            for (permissionIn in input) {
                val resultShouldShowRequestPermissionRationale =
                    isPostM && context.asActivity()?.shouldShowRequestPermissionRationale(permissionIn.name) == true
                preShouldShowRationalArray.add(
                    PreShouldShowResult(
                        resultShouldShowRequestPermissionRationale,
                        permissionIn.name
                    )
                )
                // ignoreMessage lets a relaunch from the rationale dialog skip the dialog even
                // while the rationale flag is still true.
                if (resultShouldShowRequestPermissionRationale && !permissionIn.ignoreMessage) {
                    messageShowPermissions.add(permissionIn.name)
                    continue
                }
                result.add(PermissionOut(permissionIn.name, PermissionState.NOTHING))
            }
            if (messageShowPermissions.isEmpty()) {
                // The base implementation returns null, which makes the launcher continue to
                // createIntent and the system request.
                return super.getSynchronousResult(context, input)
            }
            // A null message leaves the rationale to the caller, who receives SHOW_MESSAGE entries
            // instead of a dialog.
            val messageText: CharSequence? = message?.invoke(messageShowPermissions)
            when {
                messageText != null -> {
                    result.addAll(messageShowPermissions.map { PermissionOut(it, PermissionState.NOTHING) })
                    activity()?.also { activity ->
                        val tag = "com.briletec.ui.utils.TAG_PERMISSION_MESSAGE"
                        val args = AlertFragment.args(
                            message = messageText,
                            canceledOnTouchOutside = true,
                            requestKey = MultiplePermissionContract::class.qualifiedName
                        )
                        // All input names, not only those needing a rationale, are stored so the
                        // dialog callback can relaunch the whole request.
                        args.putStringArrayList(KEY_PERMISSIONS, ArrayList(input.map(PermissionIn::name)))
                        args.putString("com.briletec.ui.utils.KEY_PERMISSION_TAG", this.tag)
                        activity.showDialog(AlertFragment::class, args, tag)
                    }
                }
                else -> result.addAll(messageShowPermissions.map { PermissionOut(it, PermissionState.SHOW_MESSAGE) })
            }
            // Returning a result here means no system request happens on this launch; one follows
            // only if the dialog callback relaunches.
            return SynchronousResult(result)
        }
        return SynchronousResult(input.map { PermissionOut(it.name, PermissionState.GRANTED) })
    }

    companion object {
        const val KEY_PERMISSIONS = "com.briletec.ui.utils.KEY_PERMISSIONS"
    }
}
