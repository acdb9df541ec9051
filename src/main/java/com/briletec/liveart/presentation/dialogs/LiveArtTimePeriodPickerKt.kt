/*
 * Registers listeners that turn a fragment result bundle back into a TimePeriodResult. Each
 * overload without a key delegates with a null requestKey. Activities listen on
 * supportFragmentManager and fragments on parentFragmentManager, each bound to its own lifecycle.
 */
@file:JvmName("LiveArtTimePeriodPickerKt")

package com.briletec.liveart.presentation.dialogs

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

private const val KEY_EXTRAS = "com.briletec.liveart.dialogs.LiveArtTimePeriodPicker.KEY_EXTRAS"
private const val KEY_TIME = "com.briletec.liveart.dialogs.LiveArtTimePeriodPicker.KEY_TIME"

fun FragmentActivity.setTimePeriodResultListener(listener: (TimePeriodResult) -> Unit) {
  return setTimePeriodResultListener(null, listener)
}

fun FragmentActivity.setTimePeriodResultListener(requestKey: String?, listener: (TimePeriodResult) -> Unit) {
  // A null requestKey falls back to the fixed alert request key. The listener is tied to this
  // activity's lifecycle.
  return supportFragmentManager.setFragmentResultListener(requestKey ?: "com.briletec.dialogs.AlertFragment.REQ_ALERT", this) { _, bundle ->
    listener(TimePeriodResult.fromBundle(bundle))
  }
}

fun Fragment.setTimePeriodResultListener(listener: (TimePeriodResult) -> Unit) {
  return setTimePeriodResultListener(null, listener)
}

fun Fragment.setTimePeriodResultListener(requestKey: String?, listener: (TimePeriodResult) -> Unit) {
  // Uses the parent manager, which is where a dialog shown by this fragment's host would set its
  // result.
  return parentFragmentManager.setFragmentResultListener(requestKey ?: "com.briletec.dialogs.AlertFragment.REQ_ALERT", this) { _, bundle ->
    listener(TimePeriodResult.fromBundle(bundle))
  }
}
