/*
 * Shows the free or paid parallax wallpapers as a list of text view models, with a price or
 * purchase state on each. On first attach it starts the billing adapter, hands the shared
 * ListViewModel to the view and launches loading. Loading shows the cached wallpaper list first,
 * then the freshly requested one, then asks billing for the product ids. Every list change or
 * purchase callback runs updateItems, which filters the parallax types, diffs them into
 * model.items and attaches the image loader. Price labels are computed from the billing adapter's
 * current purchases and products at mapping time.
 */
package com.briletec.liveart.presenters

import com.briletec.databinding.observable.value
import com.briletec.liveart.R
import com.briletec.liveart.models.ApiResult
import com.briletec.liveart.models.WallpaperModel
import com.briletec.liveart.models.WallpaperType
import com.briletec.liveart.server.DataService
import com.briletec.liveart.servicesadapters.BillingServiceAdapter
import com.briletec.liveart.servicesadapters.BillingServiceAdapterImpl
import com.briletec.liveart.servicesadapters.Purchase
import com.briletec.liveart.utils.SingleImageProvider
import com.briletec.liveart.viewmodels.ListViewModel
import com.briletec.liveart.viewmodels.WallpaperTextViewModel
import com.briletec.liveart.viewmodels.changeTo
import com.briletec.liveart.views.ListView
import com.briletec.mvp.BasePresenter
import com.briletec.requests.smart
import com.briletec.requests.http.imageloader.ImageLoaderFactory
import com.briletec.requests.http.imageloader.ImageRangeLoader
import com.briletec.ui.utils.string
import com.briletec.utils.launchHere
import kotlinx.coroutines.Job
import moxy.InjectViewState
import moxy.presenterScope

@InjectViewState
class ListPresenter : BasePresenter<ListView>() {
    /**
     * Null until a cached or requested list arrives; hasContent and updateItems both treat null as
     * "nothing loaded yet".
     */
    private var wallpapers: List<WallpaperModel>? = null
    private val model = ListViewModel()
    /**
     * Any purchase change rebuilds all items so their price labels pick up the new purchase state.
     */
    private val billingService: BillingServiceAdapter = BillingServiceAdapterImpl {
        onPurchasesUpdate()
    }
    /**
     * Replaced on each updateItems; the image providers below are built from this same list in the
     * same order as model.items.
     */
    private var parallaxModels = listOf<WallpaperModel>()

    /**
     * Providers and consumers are passed as lambdas, so they read the current parallaxModels and
     * model.items.
     */
    private val imageLoader: ImageRangeLoader = ImageLoaderFactory.imageProvidersAndConsumersLoader(
        scope = this.presenterScope,
        providers = {
            parallaxModels.map {
                SingleImageProvider(it.smallImageOption)
            }
        },
        consumers = { model.items }
    )

    override val hasContent: Boolean
        get() = wallpapers != null

    /**
     * The billing adapter is created before loading starts, so purchase updates can arrive while
     * the list is loading.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        billingService.create()

        model.title.value = string(R.string.parallax_wallpapers)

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

    fun queryPurchases(): Job {
        return billingService.updatePurchases()
    }

    private fun loadWallpapers() = presenterScope.launchHere {
        smart<ApiResult<Array<WallpaperModel>>>(
            DataService.wallpapers(0),
            this@ListPresenter
        ).withProgress().apply {
            // Show the cached list first, then replace it with the fresh one if it arrives
            wallpapers = cached?.await()?.data?.data?.filter { it.type != null }
            // Joining makes the cached list render fully before the request result is processed.
            if (wallpapers != null) {
                updateItems().join()
            }
            // If the request returns no data, the cached list stays in place.
            requested.await().data?.data?.filter { it.type != null }?.let {
                wallpapers = it
                updateItems().join()
            }
        }
        // Products are requested only after the final list is known; until they arrive, paid items
        // show the loading label.
        wallpapers?.mapNotNull { it.productId }?.let { billingService.updateProducts(it) }
    }

    private fun updateItems() = presenterScope.launchHere {
        wallpapers?.toMutableList()?.let { wallpapers ->
            parallaxModels = wallpapers.filter {
                it.type == WallpaperType.PARALLAX || it.type == WallpaperType.PARALLAX_3D
            }

            // Items are matched by id, and existing view models are updated in place through
            // changeTo instead of being replaced.
            model.items.transferTo(
                newData = mapToWallpaperViewModels(parallaxModels),
                areItemsTheSame = { old, new -> old.id == new.id },
                changeTo = { old, new ->
                    old.changeTo(new)
                }
            )

            model.imageLoader.value = imageLoader
        }
    }

    private fun mapToWallpaperViewModels(models: List<WallpaperModel>) = models.map(::mapToWallpaperViewModel)

    private fun mapToWallpaperViewModel(wallpaper: WallpaperModel) =
        mapToViewModel(wallpaper) { id, price ->
            WallpaperTextViewModel(id).apply {
                this.price.value = price
                this.author.value = wallpaper.title
                this.name.value = wallpaper.description
                this.onItemClick = {
                    viewState.showPreview(id)
                }
            }
        }

    private fun <T> mapToViewModel(wallpaper: WallpaperModel, map: (id: Int, price: String) -> T): T {
        // Yields false when there are no purchases or none matches this product id; otherwise it
        // returns the result of the check.
        val checkProductPurchased = { check: (purchase: Purchase) -> Boolean ->
            billingService.purchases?.find { it.id == wallpaper.productId }?.let(check) ?: false
        }
        val checkProductAwaitConfirms = { checkProductPurchased { it.awaitConfirm } }
        val checkProductPurchasedSuccess = { checkProductPurchased { it.purchased && !it.awaitConfirm } }
        val checkProductDontConfirmed = { checkProductPurchased { !it.purchased } }

        // Checks run in order: a product that is purchased and confirmed shows purchased even if
        // other purchase states would also match.
        val price = if (wallpaper.productId.isNullOrEmpty()) {
            string(R.string.free)
        } else when {
            checkProductPurchasedSuccess() -> {
                string(R.string.purchased)
            }
            checkProductAwaitConfirms() -> {
                string(R.string.processing)
            }
            checkProductDontConfirmed() -> {
                string(R.string.await_pay)
            }
            else -> billingService.products?.find {
                it.id == wallpaper.productId
            }?.price.let {
                when {
                    it.isNullOrEmpty() -> {
                        // A null product list means products are still loading; a loaded list
                        // without this id or price is shown as an error.
                        if (billingService.products == null) {
                            string(R.string.loading)
                        } else {
                            string(R.string.error)
                        }
                    }
                    else -> it
                }
            }
        }

        return map(wallpaper.id, price)
    }
}
