/*
 * Shows, finds and dismisses DialogFragments by a tag that defaults to the class's qualified name,
 * through the activity's support fragment manager for Context extensions or the child fragment
 * manager for Fragment extensions. Reified inline overloads build the tag and forward to the
 * KClass or tag versions, which create the dialog by reflection and add it in a transaction that
 * allows state loss. For SingleDialog subclasses, the Context path keeps a request count per tag.
 * Only the first show adds a fragment, and only the dismiss that brings the count to zero removes
 * it, so each show needs one matching dismiss. Fragment extensions log a warning and refuse
 * SingleDialog.
 */
package com.briletec.ui.utils

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.briletec.utils.asActivity
import kotlin.reflect.KClass
import kotlin.reflect.full.createInstance
import kotlin.reflect.full.isSubclassOf

inline fun <reified T : DialogFragment> Context.hasDialog(): Boolean {
    return hasDialog(buildTag(T::class))
}

/**
 * A SingleDialog counts as shown only while its request count in the activity intent is above
 * zero, not merely when the fragment exists; this path resolves the activity from the context.
 */
fun Context.hasDialog(tag: String): Boolean {
    val dialog = findDialog<DialogFragment>(tag)
    return if (dialog is SingleDialog)
        asActivity()?.let { getDialogCount(it, tag) > 0 } ?: false
    else
        dialog != null
}

fun isSingleDialog(cls: KClass<out DialogFragment>) {
    cls.isSubclassOf(SingleDialog::class)
}

inline fun <reified T : DialogFragment> Context.findDialog(): T? {
    return findDialog(buildTag(T::class))
}

fun <T : DialogFragment> Context.findDialog(tag: String): T? {
    // With no resolvable activity there is no fragment manager to search, so the result is null.
    val activity = asActivity() ?: return null
    return activity.supportFragmentManager.findFragmentByTag(tag) as? T
}

inline fun <reified T : DialogFragment>
        Context.showDialog(args: Bundle? = null, tag: String = buildTag(T::class)) {
    showDialog(T::class, args, tag)
}

fun Context.showDialog(cls: KClass<out DialogFragment>, args: Bundle? = null, tag: String = buildTag(cls)) {
    val activity = asActivity() ?: return
    if (!cls.isSubclassOf(SingleDialog::class)) {
        showDialog(
            activity.supportFragmentManager,
            createDialog(cls, args),
            tag
        )
    } else {
        // Example: with count 0 the dialog is added and the count becomes 1; a second show sees 1,
        // adds nothing and stores 2.
        var dialogCount = getDialogCount(activity, tag)
        if (dialogCount == 0)
            showDialog(
                activity.supportFragmentManager,
                createDialog(cls, args),
                tag
            )
        setDialogCount(activity, tag, ++dialogCount)
    }
}

inline fun <reified T : DialogFragment> Context.dismissDialog() {
    dismissDialog(T::class, buildTag(T::class))
}

fun Context.dismissDialog(cls: KClass<out DialogFragment>, tag: String) {
    val activity = asActivity() ?: return
    if (!cls.isSubclassOf(SingleDialog::class)) {
        val dialog = findDialog<DialogFragment>(tag)
        (dialog)?.dismissAllowingStateLoss()
    } else {
        // The count is stored before the check, so with count 2 one dismiss leaves 1 and keeps the
        // dialog open, while the next dismiss reaches 0 and removes it.
        val newCount = getDialogCount(activity, tag) - 1
        setDialogCount(activity, tag, newCount)
        if (newCount == 0) {
            val dialog = findDialog<DialogFragment>(tag)
            (dialog)?.dismissAllowingStateLoss()
        }
    }
}

inline fun <reified T : DialogFragment> Fragment.findDialog(): T? {
    return findDialog(buildTag(T::class))
}

fun <T : DialogFragment> Fragment.findDialog(tag: String): T? {
    return childFragmentManager.findFragmentByTag(tag) as? T
}

inline fun <reified T : DialogFragment>
        Fragment.showDialog(args: Bundle? = null, tag: String = buildTag(T::class)) {
    showDialog(T::class, args, tag)
}

fun Fragment.showDialog(
    cls: KClass<out DialogFragment>,
    args: Bundle? = null,
    tag: String = buildTag(cls)
) {
    // This path keeps no request count, so SingleDialog is only handled through the Context
    // extensions.
    if (cls.isSubclassOf(SingleDialog::class)) {
        Log.w("DialogHelper", "${cls.simpleName} is unsupported type")
    } else {
        showDialog(
            childFragmentManager,
            createDialog(cls, args),
            tag
        )
    }
}

inline fun <reified T : DialogFragment> Fragment.dismissDialog() {
    dismissDialog(buildTag(T::class))
}

fun Fragment.dismissDialog(tag: String) {
    val dialog = findDialog<DialogFragment>(tag)
    if (dialog is SingleDialog) {
        Log.w("DialogHelper", "${dialog::class.simpleName} is unsupported type")
        return
    }
    (dialog)?.dismissAllowingStateLoss()
}

fun showDialog(
    fragmentManager: FragmentManager,
    dialog: DialogFragment,
    tag: String = buildTag(dialog::class)
) {
    // If the transaction throws IllegalStateException, the exception is swallowed and the dialog
    // is simply not shown.
    try {
        fragmentManager.beginTransaction()
            .add(dialog, tag)
            .commitAllowingStateLoss()
    } catch (e: IllegalStateException) {
        // Do nothing
    }
}

/**
 * createInstance needs a constructor callable without arguments. When the new instance already has
 * arguments, the given keys are merged in with putAll and replace matching keys; otherwise the
 * given bundle, possibly null, is set as is.
 */
private fun createDialog(cls: KClass<out DialogFragment>, args: Bundle?): DialogFragment {
    val dialog = cls.createInstance()

    if (dialog.arguments == null) {
        dialog.arguments = args
    } else if (args != null) {
        dialog.arguments?.putAll(args)
    }

    return dialog
}

@JvmName("buildTagOf")
fun KClass<out DialogFragment>.buildTag(): String = buildTag(this)

fun buildTag(cls: KClass<out DialogFragment>): String {
    // qualifiedName is null for local and anonymous classes, so the class hash code is used as the
    // tag instead.
    return cls.qualifiedName ?: cls.hashCode().toString()
}

fun Fragment.setChildFragmentResultListener(
    requestKey: String,
    listener: (requestKey: String, bundle: Bundle) -> Unit
) {
    // The listener is registered with this fragment as lifecycle owner and receives results that
    // child fragments set under requestKey.
    childFragmentManager.setFragmentResultListener(
        requestKey,
        this
    ) { key: String, result: Bundle -> listener(key, result) }
}

// The number of open SingleDialog requests is kept as an extra in the activity's intent
internal fun getDialogCount(activity: Activity, key: String): Int {
    // A tag that was never shown has no extra and reads as 0.
    return activity.intent.getIntExtra(key, 0)
}

private fun setDialogCount(activity: Activity, key: String, count: Int) {
    activity.intent.putExtra(key, count)
}
