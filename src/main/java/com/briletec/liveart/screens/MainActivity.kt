/*
 * Main screen that fills two wallpaper lists and two ViewPager2 preview carousels, each with a
 * generic Adapter whose holder is registered under the hashCode of an item view model class. Page
 * selections in the carousels go to the presenter, and the matching description text is refreshed
 * from presenter.model. Playback follows the lifecycle: the presenter starts everything in onStart
 * and stops it in onStop. The presenter calls back init with the model and showPreviews to open a
 * wallpaper.
 */
package com.briletec.liveart.screens

import android.content.Intent
import android.os.Bundle
import androidx.core.view.get
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.briletec.databinding.observable.value
import com.briletec.liveart.R
import com.briletec.liveart.databinding.ActivityMainBinding
import com.briletec.liveart.adapters.holders.LivePreviewHolder
import com.briletec.liveart.presenters.MainPresenter
import com.briletec.liveart.utils.Adapter
import com.briletec.liveart.utils.AppUtils
import com.briletec.liveart.utils.Holder
import com.briletec.liveart.utils.SwipeHandler
import com.briletec.liveart.utils.setupBlurBackground
import com.briletec.liveart.utils.setupSplashScreen
import com.briletec.liveart.viewmodels.LivePreviewViewModel
import com.briletec.liveart.viewmodels.MainViewModel
import com.briletec.liveart.viewmodels.WallpaperViewModel
import com.briletec.liveart.views.MainView
import com.briletec.ui.utils.color
import com.briletec.ui.utils.recycler
import com.briletec.ui.utils.setOnGroupSingleTap
import com.briletec.ui.utils.setupEdgeToEdgeAsGeneral
import com.briletec.ui.utils.showActivity
import com.briletec.utils.bundle
import com.briletec.utils.dp
import moxy.ktx.moxyPresenter
import kotlin.collections.getOrNull
import kotlin.math.abs

class MainActivity : BaseActivity<ActivityMainBinding>(R.layout.activity_main), MainView {
    /**
     * Created through Moxy, so the presenter instance is kept across configuration changes rather
     * than tied to this activity instance.
     */
    private val presenter by moxyPresenter { MainPresenter() }
    /**
     * The result callback is empty, so whatever the previews screen returns is ignored.
     */
    private val previewsLauncher =
        registerForActivityResult(PreviewsContract()) {}

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)
        setupSplashScreen { presenter.isReady() }
        window.setupEdgeToEdgeAsGeneral(binding.root, binding.appbar, binding.content, color(R.color.ebony_80))
        binding.appbar.setupBlurBackground(binding.scrollFrame, binding.scrollView)

        binding.rvParallax.adapter = Adapter(this) {
            // WallpaperViewModel's class hashCode is the key this holder is registered under.
            holders[WallpaperViewModel::class.java.hashCode()] = Holder(R.layout.item_wallpaper)
        }

        binding.viewpagerLive.adapter = Adapter(this) {
            holders[LivePreviewViewModel::class.java.hashCode()] = Holder { LivePreviewHolder(it) }
        }

        binding.rvMonet.adapter = Adapter(this) {
            holders[WallpaperViewModel::class.java.hashCode()] = Holder(R.layout.item_wallpaper)
        }

        binding.viewpagerMusic.adapter = Adapter(this) {
            holders[LivePreviewViewModel::class.java.hashCode()] = Holder { LivePreviewHolder(it) }
        }

        binding.btnMore.setOnGroupSingleTap {
            showActivity(ListActivity::class, null, Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }

        binding.toolbar.setNavigationOnClickListener {
            showActivity(GlobalSettingsActivity::class, null, Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }

        binding.viewpagerLive.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The presenter is told first; the description is then read from the pager's
                // currentItem, not from the position argument.
                presenter.setCurrentLivePosition(position)
                updateExclusiveDescr()
            }
        })

        binding.viewpagerMusic.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                presenter.setCurrentMusicPosition(position)
                updateMusicDescr()
            }
        })

        for (pager in arrayOf(binding.viewpagerLive, binding.viewpagerMusic)) {
            // Three pages on each side stay attached, and the 32dp left padding with clipToPadding
            // off lets the previous page show beside the current one.
            pager.offscreenPageLimit = 3
            pager.recycler().setPadding(32.dp, 0, 0, 0)
            pager.recycler().clipToPadding = false
            pager.setPageTransformer { page, position ->
                // Shrinks side pages slightly and reports the swipe progress to the holder
                val offset = abs(position)
                val progress = 1f - offset
                // Scale is 1 for the centered page (offset 0), 0.9346 one page away, and 0.9673
                // halfway (0.5 × 0.9346 + 0.5); at offset 2 it drops to 0.8692.
                page.scaleX = offset * 0.9346f + progress
                page.scaleY = page.scaleX
                // Child 0 of the ViewPager2 is its inner RecyclerView, which maps the page view
                // back to its holder; only holders implementing SwipeHandler get the progress and
                // raw position.
                val holder = (pager[0] as RecyclerView).getChildViewHolder(page)
                (holder as? SwipeHandler)?.onSwipe(progress, position)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with stopAll in onStop, so playback runs only while the activity is visible.
        presenter.startCurrentAll()
    }

    override fun onResume() {
        super.onResume()
        // Purchases are queried again on every resume, not just once at creation.
        presenter.queryPurchases()
    }

    override fun onStop() {
        super.onStop()
        presenter.stopAll()
    }

    override fun init(model: MainViewModel) {
        binding.model = model
        // Runs the pending bindings now, so the views already show this model when playback starts
        // and the description is read below.
        binding.executePendingBindings()
        presenter.startCurrentAll()
        updateExclusiveDescr()
    }

    override fun showPreviews(wallpaperId: Int) {
        // The event is logged with the id as a string before the previews screen is launched.
        AppUtils.logEvent("previewEnter", bundle("wallpaperId" to wallpaperId.toString()))
        previewsLauncher.launch(PreviewsIn(wallpaperId = wallpaperId))
    }

    private fun updateExclusiveDescr() {
        // getOrNull leaves the text unchanged when the list is empty or currentItem is past its
        // end.
        presenter.model.liveItems.getOrNull(binding.viewpagerLive.currentItem)
            ?.descr
            ?.let { binding.tvLiveDescr.text = it.value }
    }

    private fun updateMusicDescr() {
        presenter.model.musicItems.getOrNull(binding.viewpagerMusic.currentItem)
            ?.descr
            ?.let { binding.tvMusicDescr.text = it.value }
    }
}
