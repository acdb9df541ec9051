/*
 * Shows a bottom-sheet settings dialog whose presenter is built by moxy from an injected provider.
 * onCreateDialog inflates the binding, then sets up insets, the tabbed pager and the clear button.
 * The presenter fills the layout by calling init with a SettingsViewModel through SettingsView, so
 * init needs onCreateDialog to have run first. Dismissing the dialog logs presenter events and
 * sends a dismissal event.
 */
package com.briletec.liveart.presentation.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.briletec.databinding.adapterlayout.Adapter
import com.briletec.databinding.adapterlayout.AdapterLayoutGlobalSettings
import com.briletec.databinding.adapterlayout.HolderBuilder
import com.briletec.databinding.adapterlayout.viewTypeOf
import com.briletec.liveart.R
import com.briletec.liveart.databinding.DialogSettingsBinding
import com.briletec.liveart.presentation.models.DimViewModel
import com.briletec.liveart.presentation.models.GeneralViewModel
import com.briletec.liveart.presentation.models.SettingsViewModel
import com.briletec.liveart.presentation.presenters.SettingsPresenter
import com.briletec.liveart.presentation.utils.addOnTabSelectedCallback
import com.briletec.liveart.presentation.utils.removeBottomSheetBackgrounds
import com.briletec.liveart.presentation.views.SettingsView
import com.briletec.ui.utils.addOnPageChangeCallback
import com.briletec.ui.utils.mandatorySystemGestures
import com.briletec.ui.utils.navigationBars
import com.briletec.ui.utils.sendEvent
import com.briletec.ui.utils.setOnGroupSingleTap
import com.briletec.ui.utils.setPaddingBottomCompat
import com.briletec.ui.utils.setupEdgeToEdge
import com.briletec.ui.utils.useShortCutoutEdges
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Provider
import kotlin.math.max
import kotlinx.coroutines.GlobalScope
import moxy.MvpAppCompatDialogFragment
import moxy.ktx.moxyPresenter

@AndroidEntryPoint
class SettingsDialog : Hilt_SettingsDialog(), SettingsView {

    @Inject lateinit var provider: Provider<SettingsPresenter>

    /**
     * moxyPresenter calls provider.get() to build the instance, so Hilt must inject the provider
     * before the presenter is first read.
     */
    private val presenter: SettingsPresenter by moxyPresenter { provider.get() }

    /**
     * This is set only in onCreateDialog. Calling init before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: DialogSettingsBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireActivity(), R.style.BottomSheetCreamDialog).apply {
            val inflater = LayoutInflater.from(this@SettingsDialog.context)
            binding = DataBindingUtil.inflate(inflater, R.layout.dialog_settings, null, false)
            this.setContentView(binding.root)

            // Clearing FLAG_DIM_BEHIND removes the darkened backdrop that the dialog window would
            // otherwise draw behind the sheet.
            this.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

            this.window?.useShortCutoutEdges()
            // The bottom padding uses the taller of the two insets. For example, a 48px navigation
            // bar and a 32px gesture area give 48px, so the content clears both.
            this.setupEdgeToEdge { insets ->
                binding.content.setPaddingBottomCompat(
                    max(insets.navigationBars().bottom, insets.mandatorySystemGestures().bottom)
                )
            }

            // Each view-model class maps to its own item layout, and both layouts bind through the
            // same variable id. Items of any other type have no registered holder.
            binding.viewPager.adapter = this@SettingsDialog.Adapter {
                holders += viewTypeOf(GeneralViewModel::class) to
                    HolderBuilder.of(R.layout.item_general, AdapterLayoutGlobalSettings.viewModelVariableId)
                holders += viewTypeOf(DimViewModel::class) to
                    HolderBuilder.of(R.layout.item_dim, AdapterLayoutGlobalSettings.viewModelVariableId)
            }

            // Keep the selected tab and the current page in sync
            binding.viewPager.addOnPageChangeCallback { position ->
                if (binding.tabLayout.selectedTabPosition != position) {
                    binding.tabLayout.selectTab(binding.tabLayout.getTabAt(position))
                }
            }

            binding.tabLayout.addOnTabSelectedCallback {
                // The inequality checks here and in the page callback stop a loop. Selecting a tab
                // moves the pager, and the page callback then finds the tab already at that
                // position and does nothing.
                if (binding.tabLayout.selectedTabPosition != binding.viewPager.currentItem) {
                    binding.viewPager.setCurrentItem(binding.tabLayout.selectedTabPosition, true)
                }
            }

            // Clearing is handed to the presenter. The dialog changes nothing itself and waits for
            // the presenter to push state back.
            binding.btnClear.setOnGroupSingleTap { _ ->
                presenter.clearSettings()
            }
            
            binding.root.removeBottomSheetBackgrounds()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Events are logged and the dismissal event is sent before the superclass handles the
        // dismissal.
        presenter.logEvents()
        GlobalScope.sendEvent("com.briletec.liveart.ACTION_SETTINGS_DISMISSED")
        super.onDismiss(dialog)
    }

    override fun init(model: SettingsViewModel) {
        binding.model = model
        // executePendingBindings applies the new model at once instead of on the next frame.
        binding.executePendingBindings()
    }
}
