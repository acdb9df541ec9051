/*
 * Drives an info screen that lists cross-promotion apps and offers rate and contact actions. On
 * first attach it wires the rate and contact callbacks into the model, hands the model to the
 * view, then starts loading. The response is filtered to Android apps other than two fixed ids,
 * stored in data, and mapped into the model's items. The image loader reads data as its providers
 * and model.items as its consumers, so both are refreshed before the loader is set on the model.
 */
package com.briletec.liveart.presenters

import com.briletec.databinding.observable.setValue
import com.briletec.liveart.R
import com.briletec.liveart.models.AppModel
import com.briletec.liveart.models.AppsModel
import com.briletec.liveart.models.Platform
import com.briletec.liveart.server.AppsService
import com.briletec.liveart.utils.AppUtils
import com.briletec.liveart.viewmodels.AppViewModel
import com.briletec.liveart.viewmodels.InfoViewModel
import com.briletec.liveart.viewmodels.changeTo
import com.briletec.liveart.views.InfoView
import com.briletec.requests.asSmartFlow
import com.briletec.requests.http.imageloader.ImageLoaderFactory
import com.briletec.requests.http.imageloader.ImageRangeLoader
import com.briletec.ui.controls.ProgressMode
import com.briletec.ui.utils.string
import com.briletec.utils.bundle
import com.briletec.utils.launchHere
import kotlinx.coroutines.flow.map
import moxy.InjectViewState
import moxy.presenterScope

@InjectViewState
class InfoPresenter : AppPresenter<InfoView>() {

    companion object {
        private const val THIS_APP_ID = 10
        private const val MEMEMAKER_ID = 4
    }

    private val model = InfoViewModel()
    private var data: List<AppModel>? = null

    /**
     * True once a filtered list has been stored; a null response leaves it false.
     */
    override val hasContent: Boolean
        get() = data != null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        model.onRateClick.setValue {
            viewState.openApp()
        }
        model.onContactUsClick.setValue {
            onContactUsClick()
        }
        viewState.init(model)
        loadApps()

    }

    /**
     * Providers read data lazily on each use, so before loading finishes they see an empty list
     * instead of null.
     */
    private val imageLoader: ImageRangeLoader = ImageLoaderFactory.imageProvidersAndConsumersLoader(
        downloadScope = presenterScope,
        providers = { data ?: emptyList() },
        consumers = { model.items }
    )

    private fun loadApps() = presenterScope.launchHere {
        val request = AppsService.crossPromotionApps()
        request.asSmartFlow<AppsModel>(this@InfoPresenter)
            .withProgress(ProgressMode.LOADING)
            .map {
                // A null response or any missing nested field yields null, which the collector
                // below ignores.
                it?.data?.apps?.filter { it.platforms.contains(Platform.ANDROID) && it.id != THIS_APP_ID && it.id != MEMEMAKER_ID }
            }
            .collect {
                // On null the previous data and items stay as they were.
                val list = it ?: return@collect
                data = list
                // New item models are matched to existing ones by id, and changeTo is passed as
                // the step for each match.
                model.items.transferTo(list.map { it.mapToViewModel() }, { a, b -> a.id == b.id }) { changeTo(it) }
                model.imageLoader.setValue(imageLoader)
            }
    }

    private fun AppModel.mapToViewModel(): AppViewModel {
        return AppViewModel(id).apply {
            title.setValue(name)
            descr.setValue(shortDesc)
            onAppClick.setValue {
                AppUtils.logEvent("promotedAppEnter", bundle("id" to "$id"))
                // The event is logged first; a null url then ends the click without opening
                // anything.
                viewState.openUrl(url ?: return@setValue)
            }

        }
    }

    private fun onContactUsClick() {
        // The message body fills the review template with the app's name.
        viewState.sendEmail("info@studio.example", string(R.string.review_from_app_template, string(R.string.app_name)))
    }

}
