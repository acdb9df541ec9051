/*
 * Drives the info screen. On first attach it logs an entry event, wires click and visible-range
 * callbacks into one shared InfoViewModel, passes that model to the view, then collects the
 * cross-promotion app list. Each successful list is stored and turned into view items plus
 * matching icon options. The image container calls the same refresh whenever images update, so
 * every refresh works from the last stored list.
 */
package com.briletec.liveart.presentation.presenters

import com.briletec.databinding.observable.setValue
import com.briletec.liveart.R
import com.briletec.liveart.domain.models.apps.AppModel
import com.briletec.liveart.domain.usecases.SendAnalyticsEventUseCase
import com.briletec.liveart.domain.usecases.crosspromotion.GetSupportedCrossPromotionAppsUseCase
import com.briletec.liveart.domainandroid.models.AnalyticsEvent
import com.briletec.liveart.presentation.mappers.AppToIconOptionMapper
import com.briletec.liveart.presentation.mappers.AppToViewModelMapper
import com.briletec.liveart.presentation.models.InfoViewModel
import com.briletec.liveart.presentation.utils.transferTo
import com.briletec.liveart.presentation.views.InfoView
import com.briletec.liveart.utils.ImageLoaderContainer
import com.briletec.ui.controls.ProgressMode
import com.briletec.ui.utils.string
import com.briletec.utils.launchHere
import kotlinx.coroutines.flow.collectLatest
import moxy.presenterScope
import javax.inject.Inject

class InfoPresenter @Inject constructor(
    private val getSupportedCrossPromotionAppsUseCase: GetSupportedCrossPromotionAppsUseCase,
    private val sendAnalyticsEventUseCase: SendAnalyticsEventUseCase,
    private val appToIconOptionsMapper: AppToIconOptionMapper,
    private val appToViewModelMapper: AppToViewModelMapper,
) : AppPresenter<InfoView>() {
    private val viewModel = InfoViewModel()
    /**
     * Stays null until the first successful result arrives; hasContent reports on it.
     */
    private var data: List<AppModel>? = null
    private val imagesContainer = ImageLoaderContainer(
        scope = presenterScope,
        onUpdateViews = { updateAllViews() },
    )
    override val hasContent get() = data != null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        sendAnalyticsEventUseCase(AnalyticsEvent.AboutUsEnter)
        viewModel.onRateClick.setValue {
            sendAnalyticsEventUseCase(AnalyticsEvent.RateUsEnter)
            viewState.openApp()
        }
        viewModel.onContactUsClick.setValue(::onContactUsClick)
        // Icons are requested only for the range of items the view reports as visible.
        viewModel.onVisibleRangeChanged.setValue { imagesContainer.loader.loadRange(it) }
        viewState.init(viewModel)
        loadApps()
    }

    private fun loadApps() = presenterScope.launchHere {
        getSupportedCrossPromotionAppsUseCase()
            .handleErrors()
            .withProgress(ProgressMode.LOADING)
            .collectLatest {
                // A failed result returns early, so the screen keeps the last list instead of
                // clearing it.
                data = it.getOrNull() ?: return@collectLatest
                updateAllViews()
            }
    }

    private fun updateAllViews() {
        // Image updates can arrive before any list exists; until then they are ignored.
        val data = this.data ?: return
        viewModel.items.transferTo(data.map(::mapToViewModel))
        // The icon mapper also receives null when no app matches the item's serial
        imagesContainer.options = viewModel.items.map { item ->
            appToIconOptionsMapper(data.firstOrNull { item.serial == it.id.toString() })
        }
    }

    /**
     * Each item gets the shared images and a click handler that logs the app id and opens the url
     * only when one is set.
     */
    private fun mapToViewModel(appModel: AppModel) = appToViewModelMapper(appModel, imagesContainer.images) {
        sendAnalyticsEventUseCase(
            event = AnalyticsEvent.PromotedAppEnter,
            params = AnalyticsEvent.PromotedAppEnter.Params(appModel.id),
        )
        appModel.url?.let(viewState::openUrl)
    }

    private fun onContactUsClick() {
        sendAnalyticsEventUseCase(AnalyticsEvent.ContactUsEnter)
        viewState.sendEmail(
            receiver = "contact@studio.example",
            subject = string(R.string.review_from_app_template, string(R.string.app_name)),
        )
    }
}
