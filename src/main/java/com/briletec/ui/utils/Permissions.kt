/*
 * Gathers a list of runtime permissions and reports the ones already granted to the activity's
 * onRequestPermissionsResult straight away. It then asks the system for the rest, first showing a
 * rationale dialog if a message is set and the system suggests one. The expected order of calls
 * is: add permissions and set messages, then call request, then call
 * showDeniedForeverMessageIfNeeded once results arrive. That last step reads the rationale state
 * that request recorded. Both dialogs carry the permission array and request code in their
 * arguments under KEY_PERMISSIONS and KEY_REQ_CODE. The companion's check helpers need no
 * instance.
 */
package com.briletec.ui.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import com.briletec.ui.R
import com.briletec.ui.dialogs.AlertFragment

@Deprecated("Use Permission Contracts")
open class Permissions(protected val activity: Activity, protected val requestCode: Int) {
    companion object {
        const val KEY_PERMISSIONS = "com.briletec.utils.Permissions.KEY_PERMISSIONS"
        const val KEY_REQ_CODE = "com.briletec.utils.Permissions.KEY_REQ_CODE"

        const val TAG_PERMISSIONS_RATIONALE = "TAG_PERMISSIONS_RATIONALE"
        const val TAG_DENIED_FOREVER = "TAG_DENIED_FOREVER"

        fun permissionAvailable(context: Context, permission: String) =
            ActivityCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

        fun fineLocationAvailable(context: Context) =
            permissionAvailable(context, Manifest.permission.ACCESS_FINE_LOCATION)

        fun readExternalStorageAvailable(context: Context) =
            permissionAvailable(context, Manifest.permission.READ_EXTERNAL_STORAGE)

        fun writeExternalStorageAvailable(context: Context) =
            permissionAvailable(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)

        fun readContactsAvailable(context: Context) = permissionAvailable(context, Manifest.permission.READ_CONTACTS)

        fun writeContactsAvailable(context: Context) = permissionAvailable(context, Manifest.permission.WRITE_CONTACTS)

        /**
         * Only the first result is read. An empty array gives false.
         */
        fun checkResult(grantResults: Array<Int>) = grantResults.isNotEmpty()
                && grantResults[0] == PackageManager.PERMISSION_GRANTED

        /**
         * Reads grantResults at the same index as the permission in permissions, so the two arrays
         * must be parallel. For example, with [READ_CONTACTS, ACCESS_FINE_LOCATION] and [DENIED,
         * GRANTED], asking for fine location finds index 1 and returns true. A permission that is
         * not in the array gives false.
         */
        fun checkResult(permissions: Array<String>, grantResults: Array<Int>, permission: String): Boolean {
            if (grantResults.isEmpty()) {
                return false
            }
            val permissionIndex = permissions.indexOf(permission)
            return permissionIndex != -1 && grantResults[permissionIndex] == PackageManager.PERMISSION_GRANTED
        }

        fun checkFineLocation(permissions: Array<String>, grantResults: Array<Int>) =
            checkResult(permissions, grantResults, Manifest.permission.ACCESS_FINE_LOCATION)

        fun checkReadExternalStorage(permissions: Array<String>, grantResults: Array<Int>) =
            checkResult(permissions, grantResults, Manifest.permission.READ_EXTERNAL_STORAGE)

        fun checkWriteExternalStorage(permissions: Array<String>, grantResults: Array<Int>) =
            checkResult(permissions, grantResults, Manifest.permission.WRITE_EXTERNAL_STORAGE)

        fun checkReadContacts(permissions: Array<String>, grantResults: Array<Int>) =
            checkResult(permissions, grantResults, Manifest.permission.READ_CONTACTS)

        fun checkWriteContacts(permissions: Array<String>, grantResults: Array<Int>) =
            checkResult(permissions, grantResults, Manifest.permission.WRITE_CONTACTS)
    }

    /**
     * When this is null or empty, request skips the rationale dialog and goes straight to the
     * system request.
     */
    var message: CharSequence? = null
    /**
     * When this is null or empty, showDeniedForeverMessageIfNeeded does nothing.
     */
    var deniedMessage: CharSequence? = null

    /**
     * Duplicate entries are not removed, so a permission added twice is reported or requested
     * twice.
     */
    val permissions: MutableList<String> = mutableListOf()

    /**
     * Records whether any missing permission needed a rationale at the moment request ran.
     * showDeniedForeverMessageIfNeeded compares it with the state after the user answers.
     */
    var preShouldShowPermissionsRational = false
        private set

    fun setMessage(messageResId: Int) {
        message = activity.getString(messageResId)
    }

    fun setDeniedMessage(messageResId: Int) {
        deniedMessage = activity.getString(messageResId)
    }


    fun addFineLocation() = permissions.add(Manifest.permission.ACCESS_FINE_LOCATION)

    fun addReadExternalStorage() {
        permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    fun addWriteExternalStorage() = permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)

    fun addReadContacts() = permissions.add(Manifest.permission.READ_CONTACTS)

    fun addWriteContacts() = permissions.add(Manifest.permission.WRITE_CONTACTS)

    /**
     * Returns true as soon as any one permission needs a rationale.
     */
    private fun shouldShowRequestPermissionsRationale(permissions: Array<String>): Boolean {
        for (permission in permissions) {
            if (shouldShowRequestPermissionRationale(permission)) {
                return true
            }
        }
        return false
    }

    protected open fun shouldShowRequestPermissionRationale(permission: String) = ActivityCompat
        .shouldShowRequestPermissionRationale(activity, permission)

    protected open fun requestPermissions(permissionsNA: Array<String>) {
        activity.requestPermissionsCompat(permissionsNA, requestCode)
    }

    /**
     * The activity must be a FragmentActivity, or the cast fails. The result goes to the
     * activity's own handler under this instance's requestCode.
     */
    protected open fun requestPermissionsResult(permissions: Array<String>, grantResults: Array<Int>) {
        (activity as FragmentActivity).onRequestPermissionsResult(requestCode, permissions, grantResults.toIntArray())
    }

    fun request() {
        val notAvailablePermissions: MutableList<String> = mutableListOf()
        val availablePermissions: MutableList<String> = mutableListOf()

        permissions.forEach {
            if (permissionAvailable(activity, it)) {
                availablePermissions.add(it)
            } else {
                notAvailablePermissions.add(it)
            }
        }

        // Granted permissions are reported at once, before anything is requested. As a result, the
        // activity's handler can run twice for one request call. For example, if fine location is
        // granted and contacts is not, the handler gets ([ACCESS_FINE_LOCATION], [GRANTED]) now
        // and the contacts result later.
        if (availablePermissions.isNotEmpty()) {
            requestPermissionsResult(
                availablePermissions.toTypedArray(),
                IntArray(availablePermissions.size) { PackageManager.PERMISSION_GRANTED }.toTypedArray()
            )
        }

        // If nothing is missing, no dialog is shown and no system request is made.
        if (notAvailablePermissions.isEmpty()) {
            return
        }

        val notAvailablePermissionsArray = notAvailablePermissions.toTypedArray()

        preShouldShowPermissionsRational = shouldShowRequestPermissionsRationale(notAvailablePermissionsArray)
        // The rationale dialog does not request anything itself. It only carries the missing
        // permissions and the request code in its arguments.
        if (!message.isNullOrEmpty() && shouldShowRequestPermissionsRationale(notAvailablePermissionsArray)) {
            onShowPermissionsRationale(message!!, notAvailablePermissionsArray, requestCode)
        } else {
            requestPermissions(notAvailablePermissionsArray)
        }
    }

    protected open fun onShowPermissionsRationale(msg: CharSequence, permissions: Array<String>, requestCode: Int) {
        activity.showDialog(
            AlertFragment::class,
            AlertFragment.args(message = msg).apply {
                putStringArray(KEY_PERMISSIONS, permissions)
                putInt(KEY_REQ_CODE, requestCode)
            },
            TAG_PERMISSIONS_RATIONALE
        )
    }

    fun showDeniedForeverMessageIfNeeded() {
        if (deniedMessage.isNullOrEmpty()) {
            return
        }

        val notAvailablePermissions = permissions
            .filter { permission -> !permissionAvailable(activity, permission) }
            .toTypedArray()

        // All three conditions must hold. For example, on a first request the rationale flag is
        // false before and true after a single denial, so no dialog appears. Once the user blocks
        // the prompt, the flag is false both before and after, and the dialog is shown.
        if (notAvailablePermissions.isNotEmpty()
            && !shouldShowRequestPermissionsRationale(notAvailablePermissions)
            && !preShouldShowPermissionsRational
        ) {
            // The full permission list is passed, not only the missing permissions.
            onShowPermissionsDenied(deniedMessage!!, permissions.toTypedArray(), requestCode)
        }
    }

    /**
     * Offers a positive button labelled with R.string.settings and can be dismissed by touching
     * outside it.
     */
    protected open fun onShowPermissionsDenied(msg: CharSequence, permissions: Array<String>, requestCode: Int) {
        activity.showDialog(
            AlertFragment::class,
            AlertFragment.args(
                message = msg,
                positiveTextId = R.string.settings,
                canceledOnTouchOutside = true
            ).apply {
                putStringArray(KEY_PERMISSIONS, permissions)
                putInt(KEY_REQ_CODE, requestCode)
            },
            TAG_DENIED_FOREVER
        )
    }
}
