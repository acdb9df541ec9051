/*
 * Shows wallpaper settings as a bottom sheet whose pager holds general and dim pages, with a tab
 * row kept in step with it. The Moxy presenter is built from the fragment arguments and pushes a
 * SettingsViewModel back through init, which binds it to the inflated layout. Because binding is
 * assigned in onCreateDialog, that call has to run before init. On dismissal the presenter logs
 * its events and a settings-dismissed event is broadcast.
 */
package com.briletec.liveart.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.briletec.liveart.R
import com.briletec.liveart.databinding.DialogSettingsBinding
import com.briletec.liveart.models.WallpaperType
import com.briletec.liveart.presenters.SettingsPresenter
import com.briletec.liveart.utils.Adapter
import com.briletec.liveart.utils.Holder
import com.briletec.liveart.utils.addOnPageChangeCallback
import com.briletec.liveart.utils.addOnTabSelectedCallback
import com.briletec.liveart.utils.removeBottomSheetBackgrounds
import com.briletec.liveart.viewmodels.DimViewModel
import com.briletec.liveart.viewmodels.GeneralViewModel
import com.briletec.liveart.viewmodels.SettingsViewModel
import com.briletec.liveart.views.SettingsView
import com.briletec.ui.utils.mandatorySystemGestures
import com.briletec.ui.utils.navigationBars
import com.briletec.ui.utils.sendEvent
import com.briletec.ui.utils.setOnGroupSingleTap
import com.briletec.ui.utils.setPaddingBottomCompat
import com.briletec.ui.utils.setupEdgeToEdge
import com.briletec.ui.utils.useShortCutoutEdges
import kotlinx.coroutines.GlobalScope
import moxy.MvpAppCompatDialogFragment
import moxy.ktx.moxyPresenter

class SettingsDialog : MvpAppCompatDialogFragment(), SettingsView {

    //region PRIVATE VALUES
    private lateinit var binding: DialogSettingsBinding
    //endregion PRIVATE VALUES

    private val presenter: SettingsPresenter by moxyPresenter {
        // Arguments must carry a WallpaperType under "type", or the !! throws; a missing "id"
        // becomes -1. API 33 and newer use the typed getSerializable overload.
        SettingsPresenter(arguments?.getInt("id") ?: -1,
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arguments?.getSerializable("type", WallpaperType::class.java)
            else arguments?.getSerializable("type") as? WallpaperType)!!
        )
    }


    //region CALLBACKS
    override fun onCreateDialog(inState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireActivity(), R.style.BottomSheetCreamDialog)
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_settings, null, false)
        dialog.setContentView(binding.root)
        // Clearing the dim flag leaves the screen behind the sheet undarkened.
        dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog.window?.useShortCutoutEdges()
        // Подстройка под WindowInsets начало(для EdgeToEdge)
        dialog.setupEdgeToEdge { insets, _ ->
            binding.content.setPaddingBottomCompat(maxOf(insets.navigationBars().bottom, insets.mandatorySystemGestures().bottom))
            insets
        }
        binding.viewPager.adapter = Adapter(this) {
            holders[GeneralViewModel::class.java.hashCode()] = Holder(R.layout.item_general)
            holders[DimViewModel::class.java.hashCode()] = Holder(R.layout.item_dim)
        }
        // Without general settings the tabs are hidden and the pager jumps to page 1; the jump is
        // posted so it runs after the current setup instead of during it.
        if (!presenter.type.hasGeneralSettings) {
            binding.tabLayout.visibility = View.GONE
            binding.viewPager.post { binding.viewPager.setCurrentItem(1, false) }
        }
        // Pager and tabs update each other; the position checks here and below stop one change
        // from bouncing back as a second one.
        binding.viewPager.addOnPageChangeCallback {
            if (binding.tabLayout.selectedTabPosition != it) {
                binding.tabLayout.selectTab(binding.tabLayout.getTabAt(it))
            }
        }
        binding.tabLayout.addOnTabSelectedCallback {
            if (binding.tabLayout.selectedTabPosition != binding.viewPager.currentItem) {
                binding.viewPager.setCurrentItem(binding.tabLayout.selectedTabPosition, true)
            }
        }
        binding.btnClear.setOnGroupSingleTap {
            presenter.clearSettings()
        }
        binding.root.removeBottomSheetBackgrounds()
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        presenter.logEvents()
        GlobalScope.sendEvent("com.briletec.liveart.ACTION_SETTINGS_DISMISSED")
        super.onDismiss(dialog)
    }

    //endregion CALLBACKS

    override fun init(model: SettingsViewModel) {
        // Applies the new model at once instead of waiting for the next frame.
        binding.model = model
        binding.executePendingBindings()
    }

}
