/*
 * Loads the wallpaper catalogue, splits it across the parallax, Monet, music and live lists of a
 * shared view model, and labels every item with a price or purchase state taken from the billing
 * adapter. On first attach it creates billing, hands the model to the view and starts a coroutine
 * that applies cached data first, then the server response, then sends product ids to billing.
 * Each data arrival and each purchase update re-runs updateItems, which merges fresh view models
 * into the existing observable lists by id. Live and music previews hold drawables; per list, only
 * the one at the current position is initialized and the others are released.
 */
package com.briletec.liveart.presenters

import com.briletec.databinding.observable.ObservableMutableList
import com.briletec.databinding.observable.value
import com.briletec.liveart.R
import com.briletec.liveart.drawables.Initializable
import com.briletec.liveart.drawables.KanagawaDrawable
import com.briletec.liveart.drawables.MonetDrawable
import com.briletec.liveart.drawables.ProunDrawable
import com.briletec.liveart.drawables.SuprematismDrawable
import com.briletec.liveart.drawables.TwoSquaresDrawable
import com.briletec.liveart.drawables.kandinsky.KandinskyDrawable
import com.briletec.liveart.drawables.severalcircles.SeveralCirclesDrawable
import com.briletec.liveart.models.ApiResult
import com.briletec.liveart.models.WallpaperModel
import com.briletec.liveart.models.WallpaperType
import com.briletec.liveart.server.DataService
import com.briletec.liveart.servicesadapters.BillingServiceAdapter
import com.briletec.liveart.servicesadapters.BillingServiceAdapterImpl
import com.briletec.liveart.utils.SingleImageProvider
import com.briletec.liveart.utils.removeAll
import com.briletec.liveart.viewmodels.LivePreviewViewModel
import com.briletec.liveart.viewmodels.MainViewModel
import com.briletec.liveart.viewmodels.WallpaperViewModel
import com.briletec.liveart.views.MainView
import com.briletec.requests.http.imageloader.ImageLoaderFactory
import com.briletec.requests.http.imageloader.ImageRangeLoader
import com.briletec.requests.smart
import com.briletec.ui.utils.string
import com.briletec.utils.launchHere
import moxy.InjectViewState
import moxy.presenterScope

@InjectViewState
class MainPresenter: AppPresenter<MainView>() {

    /**
     * Shared with the view through init; updateItems fills its observable lists and flags in place
     * rather than replacing them.
     */
    val model = MainViewModel()
    /**
     * The callback re-runs updateItems, so price labels follow purchase changes reported by
     * billing.
     */
    private val billingService: BillingServiceAdapter =
            BillingServiceAdapterImpl(onPurchasesUpdate = { onPurchasesUpdate() })
    /**
     * Null until a cached or remote list arrives; entries with a null type are filtered out before
     * storing.
     */
    private var wallpapers: List<WallpaperModel>? = null
    /**
     * Reassigned by updateItems; the loaders read these lazily through providersProvider, so they
     * see the latest split.
     */
    private var parallaxModels = listOf<WallpaperModel>()
    private var monetModels = listOf<WallpaperModel>()

    /**
     * Content counts as present only once both billing products and a wallpaper list are held.
     */
    override val hasContent: Boolean get() = billingService.products != null && wallpapers != null

    /**
     * Builds a small-image provider per current parallax model each time it is asked, targets
     * model.parallaxItems, and runs in presenterScope.
     */
    private val parallaxImageLoader: ImageRangeLoader =
            ImageLoaderFactory.imageProvidersAndConsumersLoader(
                    scope = presenterScope,
                    providersProvider = {
                        return@imageProvidersAndConsumersLoader parallaxModels
                                .map { SingleImageProvider(it.smallImageOption) }
                    },
                    consumersProvider = { model.parallaxItems }
            )

    /**
     * Same arrangement as the parallax loader, for Monet models and model.monetItems.
     */
    private val monetImageLoader: ImageRangeLoader =
            ImageLoaderFactory.imageProvidersAndConsumersLoader(
                    scope = presenterScope,
                    providersProvider = {
                        return@imageProvidersAndConsumersLoader monetModels
                                .map { SingleImageProvider(it.smallImageOption) }
                    },
                    consumersProvider = { model.monetItems }
            )

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        billingService.create()

        // The view gets the model before loading starts, so list updates from loadWallpapers land
        // on bound lists.
        viewState.init(model)
        loadWallpapers()
    }

    override fun onDestroy() {
        super.onDestroy()
        billingService.destroy()
    }

    private fun onPurchasesUpdate() {
        updateItems()
    }

    /**
     * Results come back through the onPurchasesUpdate callback, which rebuilds the items.
     */
    fun queryPurchases() = billingService.updatePurchases()

    fun startCurrentAll() {
        for (liveType in LiveType.values()) {
            startCurrent(liveType)
        }
    }

    /**
     * With a position of -1 or past the end, currentModel is null, so every drawable in that list
     * is released and none is started.
     */
    private fun startCurrent(liveType: LiveType) {
        stopAllExceptAt(liveType.currentPosition, liveType)
        val currentModel = liveType.currentModel ?: return
        (currentModel.preview.value as? Initializable)?.init()
    }

    /**
     * -1 matches no index, so every live and music drawable is released.
     */
    fun stopAll() {
        for (liveType in LiveType.values()) {
            stopAllExceptAt(-1, liveType)
        }
    }

    private fun stopAllExceptAt(position: Int, liveType: LiveType) {
        for (position2 in liveType.models.indices) {
            if (position2 != position) {
                val drawable = liveType.models[position2].preview.value as? Initializable
                drawable?.release()
            }
        }
    }

    /**
     * Assigning the same value does nothing; a new value restarts previews of the live list only.
     */
    var currentLivePosition: Int = -1
        set(value) {
            val positionChanged = field != value
            field = value
            if (positionChanged) {
                startCurrent(LiveType.LIVE)
            }
        }

    /**
     * Same rule as currentLivePosition, applied to the music list.
     */
    var currentMusicPosition: Int = -1
        set(value) {
            val positionChanged = field != value
            field = value
            if (positionChanged) {
                startCurrent(LiveType.MUSIC)
            }
        }

    var isReady = false
    private fun loadWallpapers() = presenterScope.launchHere {

        // Cached data is shown first, then replaced by the server response
        val wallpapersTwoStep = smart<ApiResult<Array<WallpaperModel>>>(
                DataService.wallpapers(0),
                this@MainPresenter
        ).withProgress()

        // Either the cached step or its data may be null; in that case nothing is shown until the
        // server answers.
        val localWallpapers = wallpapersTwoStep.cached?.await()?.data?.data
        wallpapers = localWallpapers?.filter { it.type != null }
        if (wallpapers != null) {
            updateItems()
        }

        // Set once the cached step is handled, before the server response is awaited.
        isReady = true

        val remoteWallpapers = wallpapersTwoStep.requested.await().data?.data
        if (remoteWallpapers != null) {
            // A null remote result keeps the cached list, so the items already built stay on
            // screen.
            wallpapers = remoteWallpapers.filter { it.type != null }
            updateItems()
        }

        // Product ids come from whichever list is held last; wallpapers without a productId are
        // skipped.
        wallpapers?.let { list ->
            billingService.updateProducts(productIds = list.mapNotNull { it.productId })
        }
    }

    private fun updateItems() {
        // A copy is taken because the removeAll calls below shrink it; with no data yet nothing is
        // built. Example: [parallax A, Monet B, music C, D] gives parallax [A], Monet [B], music
        // [C], live [D]; a model that is both parallax and Monet goes to parallax only, since that
        // split runs first.
        val wallpapers = this.wallpapers?.toMutableList() ?: return

        // Each removeAll takes its models out of the list; the rest become live previews
        parallaxModels = wallpapers.removeAll { it.isParallax }
        // Items are matched by id, and a matched item only takes the new price value.
        model.parallaxItems.transferTo(
                source=mapToWallpaperViewModels(parallaxModels),
                updateTheSame = { oldItem, newItem -> oldItem.id == newItem.id },
                updateItem = { oldItem, newItem -> oldItem.price.value = newItem.price.value })
        model.parallaxImageLoader.value = parallaxImageLoader

        monetModels = wallpapers.removeAll { it.isMonet }
        model.monetItems.transferTo(
                source=mapToWallpaperViewModels(monetModels),
                updateTheSame = { oldItem, newItem -> oldItem.id == newItem.id },
                updateItem = { oldItem, newItem -> oldItem.price.value = newItem.price.value })
        model.monetImageLoader.value = monetImageLoader

        model.musicItems.transferTo(
                source=mapToLivePreviewViewModels(wallpapers.removeAll { it.isMusicWallpaper }),
                updateTheSame = { oldItem, newItem -> oldItem.id == newItem.id },
                updateItem = { oldItem, newItem -> oldItem.price.value = newItem.price.value })

        model.liveItems.transferTo(
                source=mapToLivePreviewViewModels(wallpapers),
                updateTheSame = { oldItem, newItem -> oldItem.id == newItem.id },
                updateItem = { oldItem, newItem -> oldItem.price.value = newItem.price.value })

        // Computed after the transfers, so the flags reflect the merged lists.
        model.hasParallax.value = model.parallaxItems.isNotEmpty()
        model.hasLive.value = model.liveItems.isNotEmpty()
        model.hasMonet.value = model.monetItems.isNotEmpty()
        model.hasMusic.value = model.musicItems.isNotEmpty()
    }

    private fun mapToWallpaperViewModels(wallpapers: List<WallpaperModel>) = wallpapers
            .map { mapToWallpaperViewModel(it) }

    private fun mapToLivePreviewViewModels(wallpapers: List<WallpaperModel>) = wallpapers
            .map { mapToLivePreviewViewModel(it) }

    private fun mapToWallpaperViewModel(wallpaper: WallpaperModel) =
            mapToViewModel(wallpaper) { id, price ->
                WallpaperViewModel(id = id).also {
                    it.price.value = price
                    // The click handler opens the wallpaper by the item's id.
                    it.onItemClick = { viewState.openWallpaper(it.id) }
                }
            }

    /**
     * This runs while building the transfer source, before the lists change, so the lookup finds
     * drawables from the previous build and keeps a running preview alive across refreshes.
     */
    private fun mapToLivePreviewViewModel(wallpaper: WallpaperModel) =
            mapToViewModel(wallpaper) { id, price ->
                // Reuse the already created drawable of an item with the same id
                val drawable = (model.liveItems + model.musicItems)
                        .firstOrNull { id == it.id }
                        ?.preview
                        ?.value
                        ?: when (wallpaper.type) {
                            WallpaperType.KANDINSKY ->
                                KandinskyDrawable()
                            WallpaperType.TWO_SQUARES ->
                                TwoSquaresDrawable().apply { needShowPreview = true }
                            WallpaperType.SUPREMATISM ->
                                SuprematismDrawable(needInit = true)
                            WallpaperType.SEVERAL_CIRCLES ->
                                SeveralCirclesDrawable()
                            WallpaperType.KANAGAWA_WAVE ->
                                KanagawaDrawable()
                            // The drawable is given a lambda returning this item's id.
                            WallpaperType.MONET ->
                                MonetDrawable(needInit = true, { id })
                            WallpaperType.PROUN ->
                                ProunDrawable()
                            else -> null
                        }
                LivePreviewViewModel(id = id).also {
                    it.price.value = price
                    it.preview.value = drawable
                    // Types without a case here, MONET included, get an empty description.
                    it.descr.value = when (wallpaper.type) {
                        WallpaperType.KANDINSKY -> string(R.string.kandinsky_descr)
                        WallpaperType.TWO_SQUARES -> string(R.string.two_square_descr)
                        WallpaperType.SUPREMATISM -> string(R.string.suprematism_descr)
                        WallpaperType.SEVERAL_CIRCLES -> string(R.string.several_circles_descr)
                        WallpaperType.KANAGAWA_WAVE -> string(R.string.kanagawa_descr)
                        WallpaperType.PROUN -> string(R.string.lissitzky_descr)
                        else -> ""
                    }
                    it.helpText.value = wallpaper.helpText
                    it.isMusicWallpaper.value = wallpaper.isMusicWallpaper
                    it.onItemClick = { viewState.openLivePreview(it.id) }
                }
            }

    /**
     * Derives the label from billing state and passes id and label to the given factory.
     */
    private fun <T> mapToViewModel(wallpaper: WallpaperModel, map: (id: Int, price: String) -> T): T {

        val productPrice = billingService.products
                ?.firstOrNull { it.id == wallpaper.productId }
                ?.price

        val wallpaperPurchase = billingService.purchases
                ?.firstOrNull { it.id == wallpaper.productId }
        val isAwaitingConfirm = wallpaperPurchase?.awaitConfirm == true
        val isPurchased = wallpaperPurchase?.purchased == true
        // Any purchase record not marked purchased counts as awaiting payment.
        val isAwaitPay = wallpaperPurchase != null && !wallpaperPurchase.purchased

        // Order matters: free items win, then purchase state, then the store price. Example: a
        // purchase that is purchased but still awaiting confirmation skips the second branch and
        // shows processing; with no purchase record, loaded products lacking this id show error,
        // while products still null show loading.
        val price =
            when {
                wallpaper.productId.isNullOrEmpty()
                -> string(R.string.free)
                isPurchased && !isAwaitingConfirm
                -> string(R.string.purchased)
                isAwaitingConfirm
                -> string(R.string.processing)
                isAwaitPay
                -> string(R.string.await_pay)
                !productPrice.isNullOrEmpty()
                -> productPrice
                billingService.products == null
                -> string(R.string.loading)
                else
                -> string(R.string.error)
            }
        return map(wallpaper.id, price)
    }

    /**
     * Selects which preview list and which current-position field the extensions below act on.
     */
    enum class LiveType {LIVE, MUSIC}

    val LiveType.models: ObservableMutableList<LivePreviewViewModel>
        get() = when(this) {
            LiveType.LIVE -> model.liveItems
            LiveType.MUSIC -> model.musicItems
        }

    /**
     * Writing through this goes via the position setters, so a change also restarts that list's
     * preview.
     */
    var LiveType.currentPosition: Int
        get() = when (this) {
            LiveType.LIVE -> currentLivePosition
            LiveType.MUSIC -> currentMusicPosition
        }
        set(value) {
            when (this) {
                LiveType.LIVE -> currentLivePosition = value
                LiveType.MUSIC-> currentMusicPosition = value
            }
        }

    /**
     * Null when the position is outside the list, such as -1 or an index left behind after the
     * list shrank.
     */
    val LiveType.currentModel: LivePreviewViewModel?
        get() = models.let {
            val position = currentPosition
            if (position in 0 until it.size) it[position] else null
        }
}
