/*
 * Dialog that offers music apps for one wallpaper. A tap does not open an app directly. It sends a
 * local ACTION_PERMISSION broadcast carrying the wallpaper id and the tapped view id. The dialog
 * also listens for ACTION_OPEN_APP and launches the app when a broadcast with that type comes
 * back. The sample button sends type -1 and closes the dialog at once. Launching opens the
 * installed app or falls back to its URL, then closes the dialog.
 */
package com.briletec.liveart.dialogs

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.briletec.liveart.R
import com.briletec.liveart.databinding.DialogMusicBinding
import com.briletec.liveart.models.MusicApp
import com.briletec.liveart.utils.AppUtils
import com.briletec.liveart.utils.decorFitsSystemWindowsCompat
import com.briletec.ui.utils.receiver
import com.briletec.ui.utils.sendLocalBroadcast
import com.briletec.ui.utils.setOnGroupSingleTap
import com.briletec.utils.Utils
import com.briletec.utils.bundle

class MusicDialog : DialogFragment() {

    private lateinit var binding: DialogMusicBinding

    /**
     * Null when the dialog has no arguments, and 0 when arguments exist without the "id" key.
     */
    private val wallpaperId get() = arguments?.getInt("id")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        receiver(this, { intent ->
            val type = intent?.getIntExtra("type", -1) ?: return@receiver
            openApp(type)
        }, "com.briletec.liveart.ACTION_OPEN_APP")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireActivity(), R.style.Dialog)

        val inflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_music, null, false)

        // it.id is the tapped view's resource id, which openApp later maps back to a MusicApp.
        binding.btnYoutube.setOnGroupSingleTap { onMusicAppClick(it.id) }
        binding.btnSpotify.setOnGroupSingleTap { onMusicAppClick(it.id) }
        binding.btnYandex.setOnGroupSingleTap { onMusicAppClick(it.id) }
        binding.btnPlaySample.setOnGroupSingleTap { onMusicAppClick(-1) }

        dialog.setContentView(binding.root)
        dialog.window?.decorFitsSystemWindowsCompat(false)
        dialog.window?.navigationBarColor = Color.TRANSPARENT
        return dialog
    }


    private fun onMusicAppClick(id: Int) {
        context?.apply {
            sendLocalBroadcast(
                Intent("com.briletec.liveart.ACTION_PERMISSION").putExtra("id", wallpaperId).putExtra("type", id)
            )
        }
        if (id == -1) {
            dismissAllowingStateLoss()
        }
    }

    private fun openApp(id: Int) {
        val musicType = when (id) {
            R.id.btn_spotify -> MusicApp.SPOTIFY
            R.id.btn_yandex -> MusicApp.YANDEX
            R.id.btn_youtube -> MusicApp.YOUTUBE
            else -> return
        }
        AppUtils.logEvent("playMusic", bundle("musicType" to musicType.name))
        // An app that is reported as installed but has no launch intent still falls back to its
        // web URL.
        if (musicType.installed) {
            val launch = requireContext().packageManager.getLaunchIntentForPackage(musicType.packageName)
            if (launch != null) activity?.startActivity(launch) else Utils.openUrl(requireContext(), musicType.url)
        } else {
            Utils.openUrl(requireContext(), musicType.url)
        }
        dismissAllowingStateLoss()
    }
}
