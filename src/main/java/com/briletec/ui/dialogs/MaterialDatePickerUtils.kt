/*
 * Shows Material date pickers and turns their button and cancel events into fragment results. show
 * merges the caller's args into the picker's arguments and records the request key there, then
 * attaches the listeners before showing the picker. Each listener builds a MaterialDateResult and
 * posts it to the parent FragmentManager, using the stored key or the default request constant.
 */
package com.briletec.ui.dialogs

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.google.android.material.datepicker.MaterialDatePicker
import androidx.core.util.Pair

object MaterialDatePickerUtils {

    const val REQ_MATERIAL_DATE_PICK = "com.briletec.ui.dialogs.MaterialDateResult.REQ_MATERIAL_DATE_PICK"
    const val ACTION_MATERIAL_DATE_PICK = "com.briletec.ui.dialogs.MaterialDateResult.ACTION_DATE_PICK"

    private const val KEY_REQUEST_KEY = "requestKey"

    fun show(fragmentManager: FragmentManager, picker: MaterialDatePicker<*>, args: Bundle? = null, tag: String? = null, requestKey: String? = null) {
        if (picker.arguments == null) {
            picker.arguments = args
        } else if (args != null) {
            picker.arguments?.putAll(args)
        }
        // The key lives in the arguments so getRequestKey can read it back when a listener fires.
        // If the picker has no arguments, it is not stored.
        picker.arguments?.putString(KEY_REQUEST_KEY, requestKey)
        prepareCallbacks(picker)
        picker.show(fragmentManager, tag ?: ACTION_MATERIAL_DATE_PICK)
    }

    /**
     * Reattaches listeners to every MaterialDatePicker already in this manager, such as ones
     * restored with it, since show wires only the pickers it opens.
     */
    fun prepareCallbacks(fragmentManager: FragmentManager) {
        fragmentManager.fragments.forEach {
            if (it is MaterialDatePicker<*>) prepareCallbacks(it)
        }
    }

    private fun getRequestKey(picker: MaterialDatePicker<*>) = picker.arguments?.getString(KEY_REQUEST_KEY)

    // Result codes: -1 positive, -2 negative, -3 cancelled
    private fun prepareCallbacks(picker: MaterialDatePicker<*>) {
        picker.addOnPositiveButtonClickListener {
            when (it) {
                is Long -> setResult(picker, MaterialDateResult(it, null, picker.tag.toString(), -1), getRequestKey(picker))
                is Pair<*, *> -> setResult(picker, MaterialDateResult(it.first as Long, it.second as Long, picker.tag.toString()), getRequestKey(picker))
            }
        }

        picker.addOnCancelListener {
            setResult(picker, MaterialDateResult(null, null, picker.tag.toString(), -3), getRequestKey(picker))
        }

        picker.addOnNegativeButtonClickListener {
            setResult(picker, MaterialDateResult(null, null, picker.tag.toString(), -2), getRequestKey(picker))
        }
    }

    private fun setResult(picker: MaterialDatePicker<*>, result: MaterialDateResult, requestKey: String?) {
        // The picker's arguments, including the request key, go along as extras. A null key falls
        // back to REQ_MATERIAL_DATE_PICK.
        picker.parentFragmentManager.setFragmentResult(requestKey ?: REQ_MATERIAL_DATE_PICK, result.toBundle(picker.arguments))
    }
}
