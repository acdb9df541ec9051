/*
 * Drives the main screen by loading the wallpaper blocks and mapping their products into preview
 * items of one MainViewModel, which is handed to the view once. Every trigger funnels into
 * updateViewModel, which rebuilds all four lists and their flags from the latest blocks. Triggers
 * are a new blocks answer, an arriving image, a focus change, a pager coming to rest and a
 * purchases update. Live and music previews are mapped as playing only while the window is focused
 * and the item is on its pager's current page. The billing connection is ended when the presenter
 * is destroyed.
 */
package com.briletec.liveart.presentation.presenters

import androidx.viewpager2.widget.ViewPager2
import com.briletec.databinding.observable.value
import com.briletec.liveart.domain.models.wallpapers.WallpaperBlocks
import com.briletec.liveart.domain.models.wallpapers.WallpaperProductModel
import com.briletec.liveart.domain.usecases.billing.BillingEndConnectionUseCase
import com.briletec.liveart.domain.usecases.billing.UpdatePurchasesUseCase
import com.briletec.liveart.domain.usecases.settings.GetWallpaperSettingsUseCase
import com.briletec.liveart.domain.usecases.wallpapers.GetWallpaperBlocksUseCase
import com.briletec.liveart.domain.usecases.wallpapers.GetWallpaperDescriptionByTypeUseCase
import com.briletec.liveart.presentation.mappers.WallpaperProductToLivePreviewMapper
import com.briletec.liveart.presentation.mappers.WallpaperProductToStaticPreviewMapper
import com.briletec.liveart.presentation.mappers.WallpaperToSmallPreviewOptionMapper
import com.briletec.liveart.presentation.models.LivePreviewViewModel
import com.briletec.liveart.presentation.models.MainViewModel
import com.briletec.liveart.presentation.utils.transferTo
import com.briletec.liveart.presentation.views.MainView
import com.briletec.liveart.utils.ImageLoaderContainer
import com.briletec.utils.launchHere
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.single
import moxy.presenterScope

class MainPresenter @Inject constructor(
    private val getWallpapersBlocksUseCase: GetWallpaperBlocksUseCase,
    private val updatePurchasesUseCase: UpdatePurchasesUseCase,
    private val billingEndConnectionUseCase: BillingEndConnectionUseCase,
    private val getWallpaperDescriptionByTypeUseCase: GetWallpaperDescriptionByTypeUseCase,
    private val getWallpaperSettingsUseCase: GetWallpaperSettingsUseCase,
    private val wallpaperProductToStaticPreviewMapper: WallpaperProductToStaticPreviewMapper,
    private val wallpaperProductToLivePreviewMapper: WallpaperProductToLivePreviewMapper,
    private val wallpaperToSmallPreviewOption: WallpaperToSmallPreviewOptionMapper
) : AppPresenter<MainView>() {

    /**
     * Created once and given to the view in onFirstViewAttach; later changes go through its
     * observables, so the view keeps the same instance.
     */
    private val viewModel = MainViewModel()
    /**
     * Null until the first successful answer. Until then updateViewModel returns at once, so image
     * arrivals, focus changes and scroll events before it change nothing.
     */
    private var blocks: WallpaperBlocks? = null
    /**
     * The latest window focus, read by mapToLivePreviews on every rebuild.
     */
    private var focused = false

    /**
     * The splash screen stays until the first answer for the wallpapers arrives, whether it holds
     * them or an error.
     */
    var keepSplash = true
        private set

    // Each image arrival remaps the items, so previews show the loaded images.
    private val parallaxImages = ImageLoaderContainer(presenterScope) { updateViewModel() }
    private val monetImages = ImageLoaderContainer(presenterScope) { updateViewModel() }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // The callbacks are set before init, so the view model the view receives already carries
        // them.
        setupViewModel()
        viewState.init(viewModel)
        // Loading starts last, after the view holds the view model its results are written into.
        loadWallpapers()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after Moxy's own teardown, once per presenter.
        billingEndConnectionUseCase()
    }

    /**
     * Live previews run only while the window is focused, and only the one on the current page.
     */
    fun onWindowFocusedChanged(focused: Boolean) {
        this.focused = focused
        // Rebuilds the live and music previews so their playing state follows the new focus.
        updateViewModel()
    }

    /** Updates purchases for the loaded wallpapers, then remaps the prices. */
    fun queryPurchases() = presenterScope.launchHere {
        // Before any blocks are loaded there is nothing to update, and the job ends without
        // remapping.
        val all = blocks?.all ?: return@launchHere
        // single() suspends until the flow's one value and throws if the flow is empty or emits
        // more than one.
        updatePurchasesUseCase(all).single()
        updateViewModel()
    }

    private fun setupViewModel() {
        // Images are loaded only for the rows the lists report as visible.
        viewModel.onParallaxVisibleRangeChanged.value = { parallaxImages.loader.loadRange(it) }
        viewModel.onMonetVisibleRangeChanged.value = { monetImages.loader.loadRange(it) }
        viewModel.onNavigationClick.value = { viewState.showGlobalSettings() }
        viewModel.onMoreClick.value = { viewState.showParallaxList() }
        // Once a pager settles on a page, that page's preview starts and the others stop.
        viewModel.onLiveScrollStateChanged.value = {
            if (it == ViewPager2.SCROLL_STATE_IDLE) updateViewModel()
        }
        viewModel.onMusicScrollStateChanged.value = {
            if (it == ViewPager2.SCROLL_STATE_IDLE) updateViewModel()
        }
    }

    private fun loadWallpapers() = presenterScope.launchHere {
        // collectLatest cancels the handling of an older answer when a newer one arrives. Every
        // answer, success or failure, ends the splash.
        getWallpapersBlocksUseCase().handleErrors().collectLatest { result ->
            // A failed answer keeps the blocks shown before it.
            result.getOrNull()?.let {
                blocks = it
                updateViewModel()
            }
            keepSplash = false
        }
    }

    private fun updateViewModel() {
        // No blocks yet means there are no items to show.
        val blocks = blocks ?: return

        // Items are mapped afresh each call from the images loaded so far, so a newly arrived
        // image appears in its preview; a click opens the previews screen.
        viewModel.parallaxItems.transferTo(blocks.parallax.map {
            wallpaperProductToStaticPreviewMapper(it, parallaxImages.images, ::showPreviews)
        })
        // One option per product, in the same order as the items whose visible ranges the loader
        // is asked for.
        parallaxImages.options = blocks.parallax.map { wallpaperToSmallPreviewOption(it.data) }

        viewModel.monetItems.transferTo(blocks.monet.map {
            wallpaperProductToStaticPreviewMapper(it, monetImages.images, ::showPreviews)
        })
        monetImages.options = blocks.monet.map { wallpaperToSmallPreviewOption(it.data) }

        // The page is read before mapping, so only that index is mapped as playing. With page 2
        // and focus, the third item plays. A page past the end, as with an empty list, gives a
        // null type for the description.
        val livePage = viewModel.livePage.value
        viewModel.liveItems.transferTo(mapToLivePreviews(blocks.live, livePage))
        viewModel.liveDescr.value =
            getWallpaperDescriptionByTypeUseCase(blocks.live.getOrNull(livePage)?.data?.type)

        val musicPage = viewModel.musicPage.value
        viewModel.musicItems.transferTo(mapToLivePreviews(blocks.music, musicPage))
        viewModel.musicDescr.value =
            getWallpaperDescriptionByTypeUseCase(blocks.music.getOrNull(musicPage)?.data?.type)

        // The flags follow the lists, so an empty block reports false.
        viewModel.hasParallax.value = blocks.parallax.isNotEmpty()
        viewModel.hasLive.value = blocks.live.isNotEmpty()
        viewModel.hasMonet.value = blocks.monet.isNotEmpty()
        viewModel.hasMusic.value = blocks.music.isNotEmpty()
    }

    /**
     * Settings are read anew for each wallpaper on every rebuild, so a changed setting shows at
     * the next update.
     */
    private fun mapToLivePreviews(
        wallpapers: List<WallpaperProductModel>,
        page: Int
    ): List<LivePreviewViewModel> = wallpapers.mapIndexed { index, wallpaper ->
        wallpaperProductToLivePreviewMapper(
            wallpaper,
            focused && index == page,
            getWallpaperSettingsUseCase(wallpaper.data.id),
            ::showPreviews
        )
    }

    /**
     * The one click handler for all four lists; the previews screen opens at the clicked
     * wallpaper's id.
     */
    private fun showPreviews(wallpaper: WallpaperProductModel) {
        viewState.showPreviews(wallpaper.data.id)
    }
}
