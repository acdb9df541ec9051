/*
 * Notice dialog whose single button dismisses it, with no other behaviour. Like MusicDialog, its
 * window draws edge to edge behind a transparent navigation bar.
 */
package com.briletec.liveart.dialogs

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.briletec.liveart.R
import com.briletec.liveart.databinding.DialogRestartBinding
import com.briletec.liveart.utils.decorFitsSystemWindowsCompat

class RestartDialog : DialogFragment() {

    private lateinit var binding: DialogRestartBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireActivity(), R.style.Dialog)

        val inflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_restart, null, false)

        // dismissAllowingStateLoss avoids an exception if the tap arrives after the activity has
        // saved its state.
        binding.btnUnderstood.setOnClickListener { dismissAllowingStateLoss() }

        dialog.setContentView(binding.root)
        dialog.window?.decorFitsSystemWindowsCompat(false)
        dialog.window?.navigationBarColor = Color.TRANSPARENT
        return dialog
    }
}
