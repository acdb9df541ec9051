/*
 * Shows a scrolling list of wallpaper items under a blurred app bar, filled through data binding
 * from a ListViewModel that the Moxy presenter hands to init. Each resume asks the presenter to
 * query purchases again. showPreview logs an analytics event and opens the previews screen for one
 * wallpaper id.
 */
package com.briletec.liveart.screens

import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import com.briletec.liveart.R
import com.briletec.liveart.databinding.ActivityListBinding
import com.briletec.liveart.presenters.ListPresenter
import com.briletec.liveart.utils.Adapter
import com.briletec.liveart.utils.Holder
import com.briletec.liveart.utils.setupBlurBackground
import com.briletec.liveart.utils.AppUtils
import com.briletec.liveart.viewmodels.ListViewModel
import com.briletec.liveart.viewmodels.WallpaperTextViewModel
import com.briletec.liveart.views.ListView
import com.briletec.ui.utils.color
import com.briletec.ui.utils.setupEdgeToEdgeAsGeneral
import com.briletec.utils.bundle
import com.briletec.utils.getDp
import moxy.ktx.moxyPresenter

class ListActivity : BaseActivity<ActivityListBinding>(R.layout.activity_list), ListView {
    private val presenter: ListPresenter by moxyPresenter { ListPresenter() }

    /**
     * Registering in a property initializer happens before the activity starts, as the result API
     * requires. The empty callback discards any result.
     */
    private val previewsLauncher: ActivityResultLauncher<PreviewsIn> =
        registerForActivityResult(PreviewsContract()) { }

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)
        window.setupEdgeToEdgeAsGeneral(
            binding.root,
            binding.appbar,
            binding.rvItems,
            color(R.color.ebony_80)
        )
        setupBlurBackground(
            binding.appbar,
            binding.scrollFrame,
            binding.rvItems,
            getDp(16),
        )
        binding.toolbar.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        // Rows whose model is a WallpaperTextViewModel are matched by its class hash code and
        // inflate item_wallpaper_text.
        binding.rvItems.adapter = Adapter(this) {
            holders += WallpaperTextViewModel::class.java.hashCode() to
                Holder(R.layout.item_wallpaper_text)
        }
    }

    override fun onResume() {
        super.onResume()
        // This also runs when returning from the previews screen.
        presenter.queryPurchases()
    }

    override fun init(model: ListViewModel) {
        binding.model = model
        // Applies the new model now rather than on the next frame.
        binding.executePendingBindings()
    }

    override fun showPreview(id: Int) {
        AppUtils.logEvent("previewEnter", bundle("wallpaperId" to id.toString()))
        previewsLauncher.launch(PreviewsIn(false, id))
    }
}
