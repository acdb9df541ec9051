/*
 * Presenter that loads parallax and 3D parallax wallpaper products into a list view model and
 * keeps their preview images in step. On first attach it forwards the view's visible range to the
 * image loader, gives the view the view model, then starts collecting products. Each result with a
 * value replaces the cached list and rebuilds items and image options through updateAllViews,
 * which the image container's callback also triggers. The cached list drives hasContent and
 * purchase refresh, and the billing connection is ended on destroy.
 */
package com.briletec.liveart.presentation.presenters

import com.briletec.databinding.observable.setValue
import com.briletec.liveart.domain.models.wallpapers.WallpaperProductModel
import com.briletec.liveart.domain.models.wallpapers.WallpaperType
import com.briletec.liveart.domain.usecases.billing.BillingEndConnectionUseCase
import com.briletec.liveart.domain.usecases.billing.UpdatePurchasesUseCase
import com.briletec.liveart.domain.usecases.wallpapers.GetWallpaperProductsUseCase
import com.briletec.liveart.presentation.mappers.WallpaperProductToLabeledWallpaperMapper
import com.briletec.liveart.presentation.mappers.WallpaperToSmallPreviewOptionMapper
import com.briletec.liveart.presentation.models.LabeledPreviewViewModel
import com.briletec.liveart.presentation.models.ListViewModel
import com.briletec.liveart.presentation.utils.transferTo
import com.briletec.liveart.presentation.views.ListView
import com.briletec.liveart.utils.ImageLoaderContainer
import com.briletec.utils.launchHere

import javax.inject.Inject

import kotlinx.coroutines.flow.collectLatest

import moxy.presenterScope

class ListPresenter @Inject constructor(
    private val getWallpaperProductsUseCase: GetWallpaperProductsUseCase,
    private val updatePurchasesUseCase: UpdatePurchasesUseCase,
    private val billingEndConnectionUseCase: BillingEndConnectionUseCase,
    private val wallpaperProductToLabeledWallpaperMapper: WallpaperProductToLabeledWallpaperMapper,
    private val wallpaperToSmallPreviewOption: WallpaperToSmallPreviewOptionMapper
) : AppPresenter<ListView>() {

    /**
     * Null until a load yields a value; a later result without a value sets it back to null.
     */
    internal var wallpapers: List<WallpaperProductModel>? = null
    override val hasContent: Boolean
        get() = wallpapers!=null

    private val viewModel: ListViewModel = ListViewModel()

    /**
     * The callback reruns updateAllViews so items are rebuilt with the container's current images.
     */
    private val imagesContainer = ImageLoaderContainer(presenterScope){
        updateAllViews()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Previews are loaded for whatever range the view reports as visible.
        viewModel.onVisibleRangeChanged.setValue { imagesContainer.loader.loadRange(it) }
        viewState.init(viewModel)
        loadWallpapers()
    }

    override fun onDestroy() {
        super.onDestroy()
        billingEndConnectionUseCase()
    }

    /** обновляем покупки для загруженных обоев */
    fun queryPurchases() = wallpapers?.let { updatePurchasesUseCase(it) }

    /** Загружаем список обоев */
    private fun loadWallpapers() = presenterScope.launchHere {
        getWallpaperProductsUseCase(setOf(WallpaperType.PARALLAX, WallpaperType.PARALLAX_3D))
                .handleErrors()
                .collectLatest { result ->
                    wallpapers = result.getOrNull()
                    if (wallpapers != null) updateAllViews()
                }
    }

    internal fun updateAllViews() {
        // Returns early when nothing is loaded; otherwise works on a copy.
        val updatedDatas = wallpapers?.toMutableList() ?: return
        viewModel.items.transferTo(updatedDatas.map { it.mapToWallpaperViewModel() })

        // Each item is matched to its product by comparing the id string with the item serial,
        // e.g. id 42 matches serial "42"; no match gives null data.
        val viewDatas = viewModel.items.map { itemViewModel ->
            updatedDatas.firstOrNull() { it.data.id.toString() == itemViewModel.serial }?.data
        }
        imagesContainer.options = viewDatas.map { data ->
            wallpaperToSmallPreviewOption(data)
        }

        viewModel.hasItems.setValue(true)
    }

    private fun WallpaperProductModel.mapToWallpaperViewModel(): LabeledPreviewViewModel {
        // The mapper receives the shared image holder, and a click opens the preview for that
        // product id.
        return wallpaperProductToLabeledWallpaperMapper(this, imagesContainer.images) {
            viewState.showPreview(it.data.id)
        }
    }
}
