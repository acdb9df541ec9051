/*
 * Shows a list of labeled previews and opens the previews screen at a chosen item. The presenter
 * comes from the injected provider and drives the screen through ListView. It hands over the model
 * through init, which data binding renders into the recycler view, and it asks for showPreview.
 * Purchases are queried again on every resume.
 */
package com.briletec.liveart.presentation.activities

import android.os.Bundle
import com.briletec.databinding.adapterlayout.Adapter
import com.briletec.databinding.adapterlayout.AdapterLayoutGlobalSettings
import com.briletec.databinding.adapterlayout.HolderBuilder
import com.briletec.databinding.adapterlayout.viewTypeOf
import com.briletec.liveart.R
import com.briletec.liveart.databinding.ActivityListBinding
import com.briletec.liveart.presentation.models.LabeledPreviewViewModel
import com.briletec.liveart.presentation.models.ListViewModel
import com.briletec.liveart.presentation.presenters.ListPresenter
import com.briletec.liveart.presentation.views.ListView
import com.briletec.ui.utils.cAttrColor
import com.briletec.ui.utils.setupEdgeToEdgeAsGeneral
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Provider
import moxy.ktx.moxyPresenter

@AndroidEntryPoint
class ListActivity : Hilt_ListActivity<ActivityListBinding>(R.layout.activity_list), ListView {

    @Inject
    lateinit var provider: Provider<ListPresenter>

    /**
     * The lambda runs only when Moxy creates the presenter, and Moxy keeps that instance when the
     * activity is recreated.
     */
    private val presenter: ListPresenter by moxyPresenter { provider.get() }

    /**
     * This is a field initializer because result launchers must be registered before the activity
     * is started. The result callback is empty, so nothing comes back from the previews screen.
     */
    private val previewsLauncher = registerForActivityResult(PreviewsContract()) {}

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)
        window.setupEdgeToEdgeAsGeneral(binding.root, binding.appbar, binding.rvItems,
            cAttrColor(R.attr.background_elevated_blur))

        // Each LabeledPreviewViewModel item is inflated from item_labeled_preview and bound
        // through the shared view-model variable id.
        binding.rvItems.adapter = Adapter {
            holders += viewTypeOf(LabeledPreviewViewModel::class) to
                HolderBuilder.of(R.layout.item_labeled_preview, AdapterLayoutGlobalSettings.viewModelVariableId)
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs each time the activity returns to the foreground, not only on first launch.
        presenter.queryPurchases()
    }

    override fun init(model: ListViewModel) {
        binding.model = model
        // Applies the model's bindings at once instead of waiting for the next frame.
        binding.executePendingBindings()
    }

    override fun showPreview(id: Int) {
        previewsLauncher.launch(PreviewsIn(scrollToId = id))
    }

}
