/*
 * Hosts the home screen with four preview carousels: two recycler views of static previews and two
 * view pagers of live previews. All four are filled through data binding from the model the
 * presenter passes to init. The presenter is created by Moxy from the injected provider. It
 * decides how long the splash screen stays, is told when the activity becomes visible or hidden,
 * and queries purchases again on each resume. It also calls back to open the previews screen,
 * global settings or the parallax list.
 */
package com.briletec.liveart.presentation.activities

import android.os.Bundle
import com.briletec.databinding.adapterlayout.Adapter
import com.briletec.databinding.adapterlayout.AdapterLayoutGlobalSettings
import com.briletec.databinding.adapterlayout.HolderBuilder
import com.briletec.databinding.adapterlayout.viewTypeOf
import com.briletec.liveart.R
import com.briletec.liveart.databinding.ActivityMainBinding
import com.briletec.liveart.presentation.models.LivePreviewViewModel
import com.briletec.liveart.presentation.models.MainViewModel
import com.briletec.liveart.presentation.models.StaticPreviewViewModel
import com.briletec.liveart.presentation.presenters.MainPresenter
import com.briletec.liveart.presentation.utils.setupSplashScreen
import com.briletec.liveart.presentation.views.MainView
import com.briletec.ui.utils.cAttrColor
import com.briletec.ui.utils.setupEdgeToEdgeAsGeneral
import com.briletec.ui.utils.showActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Provider
import moxy.ktx.moxyPresenter

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity<ActivityMainBinding>(R.layout.activity_main), MainView {

    @Inject
    lateinit var presenterProvider: Provider<MainPresenter>

    /**
     * The lambda runs only when Moxy creates the presenter, and Moxy keeps that instance when the
     * activity is recreated.
     */
    private val presenter: MainPresenter by moxyPresenter { presenterProvider.get() }

    /**
     * Registered as a field so it exists before the activity is started. The result callback is
     * empty.
     */
    private val previewsLauncher = registerForActivityResult(PreviewsContract()) {}

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)
        // A lambda is passed instead of a value, so keepSplash is read again each time it is
        // called.
        setupSplashScreen { presenter.keepSplash }
        window.setupEdgeToEdgeAsGeneral(binding.root, binding.appbar, binding.content,
            cAttrColor(R.attr.background_elevated_blur))

        // rvParallax and rvMonet share the same static-preview mapping, and both view pagers share
        // the live-preview one. Each mapping pairs a view model class with its item layout and the
        // shared binding variable id.
        binding.rvParallax.adapter = Adapter {
            holders += viewTypeOf(StaticPreviewViewModel::class) to
                HolderBuilder.of(R.layout.item_static_preview, AdapterLayoutGlobalSettings.viewModelVariableId)
        }
        binding.viewpagerLive.adapter = Adapter {
            holders += viewTypeOf(LivePreviewViewModel::class) to
                HolderBuilder.of(R.layout.item_live_preview, AdapterLayoutGlobalSettings.viewModelVariableId)
        }

        binding.rvMonet.adapter = Adapter {
            holders += viewTypeOf(StaticPreviewViewModel::class) to
                HolderBuilder.of(R.layout.item_static_preview, AdapterLayoutGlobalSettings.viewModelVariableId)
        }
        binding.viewpagerMusic.adapter = Adapter {
            holders += viewTypeOf(LivePreviewViewModel::class) to
                HolderBuilder.of(R.layout.item_live_preview, AdapterLayoutGlobalSettings.viewModelVariableId)
        }
    }

    override fun onStart() {
        super.onStart()
        // Visibility is reported from onStart and onStop, not from real window focus changes. The
        // presenter therefore sees true for as long as the activity is visible, even without
        // focus.
        presenter.onWindowFocusedChanged(true)
    }

    override fun onResume() {
        super.onResume()
        presenter.queryPurchases()
    }

    override fun onStop() {
        super.onStop()
        presenter.onWindowFocusedChanged(false)
    }

    override fun init(model: MainViewModel) {
        binding.model = model
        // Renders the model at once instead of on the next frame.
        binding.executePendingBindings()
    }

    override fun showPreviews(wallpaperId: Int) {
        // The previews screen opens scrolled to the given wallpaper id.
        previewsLauncher.launch(PreviewsIn(scrollToId = wallpaperId))
    }

    override fun showGlobalSettings() {
        showActivity<GlobalSettingsActivity>()
    }

    override fun showParallaxList() {
        showActivity<ListActivity>()
    }

}
