/*
 * Runs the playlist screen: it loads the applied wallpaper link and the playlist model through use
 * cases, then rebuilds one PlayListViewModel whose items are a switch row, an interval row when
 * one applies, and one card per element. User actions (playlist switch, card switches, drag
 * reorder, delete, period pick) call write use cases, refresh model.info and rebuild that list. A
 * self-rescheduling highlight job waits until the active item is due to change, advances the
 * playlist, reloads the applied link and rebuilds, so the highlighted card follows the live
 * wallpaper. The enableSwitchObserve and enableElementObserve flags mute the observers while the
 * presenter writes switch values itself, so its own updates do not fire new writes.
 */
package com.briletec.liveart.presentation.presenters

import android.graphics.drawable.ColorDrawable
import androidx.recyclerview.widget.ItemTouchHelper
import com.briletec.databinding.observable.observe
import com.briletec.databinding.observable.value
import com.briletec.liveart.R
import com.briletec.liveart.domain.models.apply.ApplyWallpaperResult
import com.briletec.liveart.domain.models.playlist.EnablePlayListResult
import com.briletec.liveart.domain.models.playlist.PlayListElement
import com.briletec.liveart.domain.models.playlist.PlayListTotalModel
import com.briletec.liveart.domain.models.wallpapers.WallpaperLink
import com.briletec.liveart.domain.usecases.SendAnalyticsEventUseCase
import com.briletec.liveart.domain.usecases.apply.ApplyRequestedWallpaperUseCase
import com.briletec.liveart.domain.usecases.apply.GetAppliedWallpaperLinkUseCase
import com.briletec.liveart.domain.usecases.playlist.CanDisablePlayListElementsUseCase
import com.briletec.liveart.domain.usecases.playlist.ContinuePlayListIfNeededUseCase
import com.briletec.liveart.domain.usecases.playlist.DeletePlayListElementUseCase
import com.briletec.liveart.domain.usecases.playlist.DisablePlayListUseCase
import com.briletec.liveart.domain.usecases.playlist.EnablePlayListUseCase
import com.briletec.liveart.domain.usecases.playlist.GetPlayListInfoUseCase
import com.briletec.liveart.domain.usecases.playlist.GetPlayListTotalUseCase
import com.briletec.liveart.domain.usecases.playlist.GetTimeRemainToChangeActivePlayListItemUseCase
import com.briletec.liveart.domain.usecases.playlist.PutNewPlayListOrderUseCase
import com.briletec.liveart.domain.usecases.playlist.PutPlayListElementEnabledUseCase
import com.briletec.liveart.domain.usecases.playlist.PutPlayListPeriodUseCase
import com.briletec.liveart.domainandroid.models.AnalyticsEvent
import com.briletec.liveart.domainandroid.usecases.GetPlayListHolderUseCase
import com.briletec.liveart.presentation.drawables.PulseCircleDrawable
import com.briletec.liveart.presentation.mappers.WallpaperToSmallPreviewOptionMapper
import com.briletec.liveart.presentation.models.BaseViewModel
import com.briletec.liveart.presentation.models.PlayListIntervalViewModel
import com.briletec.liveart.presentation.models.PlayListSwitchViewModel
import com.briletec.liveart.presentation.models.PlayListViewModel
import com.briletec.liveart.presentation.models.PlayListWallpaperViewModel
import com.briletec.liveart.presentation.utils.DragAndDrop
import com.briletec.liveart.presentation.utils.transferTo
import com.briletec.liveart.presentation.views.PlayListView
import com.briletec.liveart.utils.DoOnce
import com.briletec.liveart.utils.ImageLoaderContainer
import com.briletec.liveart.utils.TimeComponents
import com.briletec.ui.utils.color
import com.briletec.ui.utils.plural
import com.briletec.ui.utils.string
import com.briletec.utils.launchHere
import com.briletec.utils.launchUI
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.flow.onEach
import moxy.presenterScope

@Suppress("NestedLambdaShadowedImplicitParameter")
class PlayListPresenter @Inject constructor(
    private val sendAnalyticsEventUseCase: SendAnalyticsEventUseCase,
    private val getPlayListTotalUseCase: GetPlayListTotalUseCase,
    private val getAppliedWallpaperLinkUseCase: GetAppliedWallpaperLinkUseCase,
    private val putPlayListElementEnabledUseCase: PutPlayListElementEnabledUseCase,
    private val getPlayListInfoUseCase: GetPlayListInfoUseCase,
    private val enablePlayListUseCase: EnablePlayListUseCase,
    private val disablePlayListUseCase: DisablePlayListUseCase,
    private val putNewPlayListOrderUseCase: PutNewPlayListOrderUseCase,
    private val canDisablePlayListElementsUseCase: CanDisablePlayListElementsUseCase,
    private val deletePlayListElementUseCase: DeletePlayListElementUseCase,
    private val getTimeRemainToChangeActivePlayListItemUseCase: GetTimeRemainToChangeActivePlayListItemUseCase,
    private val continuePlayListIfNeededUseCase: ContinuePlayListIfNeededUseCase,
    private val putPlayListPeriodUseCase: PutPlayListPeriodUseCase,
    private val applyRequestedWallpaperUseCase: ApplyRequestedWallpaperUseCase,
    private val getPlayListPlaceHolderUseCase: GetPlayListHolderUseCase,
    private val wallpaperToSmallPreviewOptionMapper: WallpaperToSmallPreviewOptionMapper
) : AppPresenter<PlayListView>() {

    /**
     * Stays null until getPlayListTotalUseCase first emits; hasContent reports false and most
     * actions return early until then.
     */
    internal var model: PlayListTotalModel? = null
    /**
     * A card is highlighted only while the playlist is enabled and its wallpaper id equals this
     * link's id.
     */
    private var applied: WallpaperLink? = null
    /**
     * Handed to the view once in onFirstViewAttach; later rebuilds change its items and values
     * rather than replacing it.
     */
    private val viewModel = PlayListViewModel()
    private val switchViewModel = PlayListSwitchViewModel()
    private val intervalViewModel = PlayListIntervalViewModel()
    /**
     * Used as a card preview until its image is loaded; it is read again on every attachView.
     */
    private var placeHolder: ColorDrawable = ColorDrawable()
    /**
     * The callback rebuilds the view model whenever images arrive, so cards then pick their
     * drawables from images.
     */
    private val imagesContainer = ImageLoaderContainer(presenterScope) { updateViewModel() }
    /**
     * Holds one observer job per wallpaper id; mapToViewModel cancels the old job before storing a
     * new one, so rebuilds do not stack observers.
     */
    private val observeJobs = mutableMapOf<Int, Job>()
    /**
     * The switch and interval rows span all three columns and each card takes one.
     */
    private val spanCount = 3
    /**
     * While false, the playlist switch observer ignores changes, including user taps made while an
     * enable or disable is running.
     */
    private var enableSwitchObserve = true
    private var enableElementObserve = true
    /**
     * postUpdateHighlight cancels this before starting a new loop, so only one wait is pending at
     * a time.
     */
    private var updateHighlightJob: Job? = null
    private val playListErrorDoOnce = DoOnce()

    override val hasContent get() = model != null

    /**
     * setupViewModel runs before init so the view receives a configured view model, and loading
     * starts only after that.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        sendAnalyticsEventUseCase(AnalyticsEvent.PlayListEnter)
        setupViewModel()
        viewState.init(viewModel)
        reloadAll()
    }

    override fun attachView(view: PlayListView?) {
        super.attachView(view)
        placeHolder = getPlayListPlaceHolderUseCase()
    }

    /**
     * Reloads the applied link before choosing a branch so the next rebuild highlights the new
     * wallpaper; a restart-required result shows help instead of starting the playlist.
     */
    fun onApplyWallpaperResult() = presenterScope.launchHere {
        val result = applyRequestedWallpaperUseCase().first()

        reloadApplied().join()
        when (result) {
            is ApplyWallpaperResult.PhoneRestartRequired -> viewState.showRestartHelp()
            else -> tryStartPlayList()
        }
    }

    /**
     * Enabling passes every result through handleEnableErrors and waits for the last one;
     * afterwards info is reloaded, the view model rebuilt and the highlight loop restarted.
     */
    private fun onPlayListEnabledChanged(enabled: Boolean) = presenterScope.launchHere {
        if (!enableSwitchObserve) {
            return@launchHere
        }
        val model = this@PlayListPresenter.model ?: return@launchHere
        // Muted during the call because handleEnableErrors and updateViewModel both write the
        // switch value, which would otherwise call back into this method.
        enableSwitchObserve = false
        if (enabled) {
            enablePlayListUseCase(model.items)
                .handleEnableErrors()
                .last()
        } else {
            disablePlayListUseCase()
        }
        this@PlayListPresenter.model?.info = getPlayListInfoUseCase()
        updateViewModel()
        postUpdateHighlight()
        enableSwitchObserve = true
    }

    /**
     * The applied link is loaded first so the first rebuild can already compute highlights
     * correctly.
     */
    fun reloadAll() = presenterScope.launchHere {
        reloadApplied().join()
        reloadPlayList().join()
    }.withProgress()

    private fun reloadPlayList() = presenterScope.launchHere {
        // Each emission replaces the model and rebuilds; collectLatest cancels an unfinished block
        // when a newer model arrives.
        getPlayListTotalUseCase().collectLatest {
            model = it
            updateViewModel()
            postUpdateHighlight()
        }
    }

    private fun reloadPlayListInfo() = presenterScope.launchHere {
        model?.info = getPlayListInfoUseCase()
    }

    private fun reloadApplied() = presenterScope.launchHere {
        applied = getAppliedWallpaperLinkUseCase()
    }

    /**
     * Turns each enable result into a UI reaction and passes the values on unchanged; results that
     * need user action first switch the toggle back off.
     */
    private fun Flow<EnablePlayListResult>.handleEnableErrors() = onEach {
        when (it) {
            is EnablePlayListResult.NeedMoreElements -> {
                switchViewModel.enabled.value = false
                playListErrorDoOnce.tryInvoke {
                    viewState.showEnablePlayListError()
                }
            }
            is EnablePlayListResult.Failure -> viewState.showError(it.message)
            is EnablePlayListResult.NeedEnableWallpaper -> {
                switchViewModel.enabled.value = false
                sendAnalyticsEventUseCase(
                    AnalyticsEvent.WallpaperSystemPreviewEnter,
                    AnalyticsEvent.WallpaperSystemPreviewEnter.Params(it.requestedWallpaperId)
                )
                viewState.activateLiveArtWallpaper()
            }
            is EnablePlayListResult.NeedSelectPeriod -> {
                switchViewModel.enabled.value = false
                // Passes -1L where updateViewModel passes the current period.
                viewState.showTimePicker(-1L)
            }
            is EnablePlayListResult.AlreadyEnabled -> {
                // Nothing changes, so only the highlight loop is restarted.
                postUpdateHighlight()
            }

            is EnablePlayListResult.Success -> {
            }
        }
    }

    /**
     * Runs synchronously: it keeps the old info, reloads it and rebuilds only when the two values
     * differ.
     */
    fun checkPlayListActivated() {
        model?.apply {
            val info = info
            model?.info = getPlayListInfoUseCase()
            if (info != model?.info) {
                updateViewModel()
            }
        }
    }

    /**
     * Runs the same enable flow as the switch, without muting the switch observer.
     */
    fun tryStartPlayList() = presenterScope.launchHere {
        val model = this@PlayListPresenter.model ?: return@launchHere
        enablePlayListUseCase(model.items)
            .handleEnableErrors()
            .last()
        this@PlayListPresenter.model?.info = getPlayListInfoUseCase()
        updateViewModel()
        postUpdateHighlight()
    }

    /**
     * Saves the period first; if the switch is off, it is turned on with the observer muted, so no
     * second enable flow starts here.
     */
    fun changePeriod(timeMillis: Long) {
        putPlayListPeriodUseCase(timeMillis)
        if (!switchViewModel.enabled.value) {
            // active play list
            enableSwitchObserve = false
            switchViewModel.enabled.value = true
            enableSwitchObserve = true
        }
        reloadPlayListInfo()
        updateViewModel()
        postUpdateHighlight()
    }

    /**
     * Reloads everything only when the last value of the delete flow is true.
     */
    fun delete(id: Int) = presenterScope.launchHere {
        if (deletePlayListElementUseCase(id).last()) {
            reloadAll()
            viewState.setResultChanged()
        }
    }

    /**
     * Takes the order from the wallpaper cards as they now stand in the view model, skipping the
     * switch and interval rows; each non-null result replaces the model's items.
     */
    private fun sortDataByViewModelsAndSave() =
        presenterScope.launchHere {
            val ids = viewModel.items.filterIsInstance<PlayListWallpaperViewModel>()
                .map { it.id }
            putNewPlayListOrderUseCase(ids).collectLatest {
                if (it != null) {
                    model?.items = it
                    viewState.setResultChanged()
                }
            }
        }

    /**
     * Returns the write result; on success it updates the matching local element and recomputes
     * canDisablePlayListElements from all items.
     */
    private suspend fun changePlayListElementEnabled(id: Int, enabled: Boolean): Boolean {
        val result = putPlayListElementEnabledUseCase(id, enabled).first()
        if (result) {
            model?.items
                ?.find { it.wallpaper.id == id }
                ?.also { it.enabled = enabled }
            model?.apply {
                canDisablePlayListElements =
                    canDisablePlayListElementsUseCase(items ?: emptyList())
            }
        }
        return result
    }

    /**
     * A disabled card can always be switched on; an enabled card may be switched off only when the
     * model allows it, and never while the model is null.
     */
    private fun updateEnabledAvailable() {
        val cards = viewModel.items.filterIsInstance<PlayListWallpaperViewModel>()
        val enabledCards = cards.filter { it.enabled.value }
        cards.forEach { it.enabledAvailable.value = true }
        enabledCards.forEach {
            it.enabledAvailable.value = model?.canDisablePlayListElements ?: false
        }
    }

    /**
     * Example: days 1, hours 2, minutes 0 gives the each_masculine plural for 1, then the day
     * template with 1 and the hour template with 2, joined by spaces and trimmed; zero units are
     * left out.
     */
    private fun buildIntervalFormatted(period: Long): String {
        val builder = StringBuilder()
        val time = TimeComponents(period)

        builder.append(
            if (time.days > 0) {
                plural(R.plurals.each_masculine, time.days)
            } else if (time.hours > 0) {
                plural(R.plurals.each_masculine, time.hours)
            } else {
                plural(R.plurals.each_feminine, time.minutes)
            }
        ).append(" ")

        if (time.days > 0) {
            builder.append(string(R.string.day_short_template, time.days)).append(" ")
        }
        if (time.hours > 0) {
            builder.append(string(R.string.hour_short_template, time.hours)).append(" ")
        }
        if (time.minutes > 0) {
            builder.append(string(R.string.minutes_short_template, time.minutes)).append(" ")
        }
        return builder.toString().trim()
    }

    /**
     * Does nothing unless info is enabled; otherwise it waits the remaining time plus 1000 ms,
     * advances the playlist, reloads the applied link, rebuilds and schedules the next round.
     */
    internal fun postUpdateHighlight() {
        val info = model?.info
        if (info != null && info.enabled) {
            updateHighlightJob?.cancel()
            updateHighlightJob = presenterScope.launchUI {
                delay(getTimeRemainToChangeActivePlayListItemUseCase(info) + 1000)
                continuePlayListIfNeededUseCase().last()
                reloadApplied().join()
                updateViewModel()
                // continue loop
                postUpdateHighlight()
            }
        }
    }

    private fun setupViewModel() {
        with(viewModel) {
            // Loads images only for the range the view reports as visible.
            onVisibleRangeChanged.value = { imagesContainer.loader.loadRange(it) }
            spanCount.value = this@PlayListPresenter.spanCount
            // Example: the switch at index 0 and the interval row return 3 and take a full row,
            // while each card returns 1.
            spanSizeLookup.value = { index ->
                when (items[index]) {
                    is PlayListSwitchViewModel -> this@PlayListPresenter.spanCount
                    is PlayListIntervalViewModel -> this@PlayListPresenter.spanCount
                    else -> 1
                }
            }
            // Only wallpaper cards can be dragged; each move step reorders the items and saves the
            // new order at once.
            dragAndDrop.value = DragAndDrop(
                directions = ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT or ItemTouchHelper.UP or
                    ItemTouchHelper.DOWN,
                canDrag = { _, _, _, item ->
                    item is PlayListWallpaperViewModel
                },
                onMoved = { fromPos, _, toPos, _ ->
                    viewModel.items.move(fromPos, toPos)
                    sortDataByViewModelsAndSave()
                    viewState.tick()
                },
                onSelected = { _, item ->
                    (item as? PlayListWallpaperViewModel)?.isDragged?.value = true
                },
                onCleared = { _, item ->
                    (item as? PlayListWallpaperViewModel)?.isDragged?.value = false
                }
            )
            onAddClick.value = {
                viewState.showWallpapers()
            }
        }
        // getCurrentValue delivers the current value at once; model is still null then, so that call
        // returns early.
        switchViewModel.enabled.observe(presenterScope, getCurrentValue = true) {
            onPlayListEnabledChanged(it)
        }
    }

    /**
     * Returns without changes until the model has both items and info; rows are built in this
     * order: switch, interval, then cards.
     */
    private fun updateViewModel() {
        // Gather data
        val items = model?.items ?: return
        val info = model?.info ?: return
        // Build viewModel
        val list = mutableListOf<BaseViewModel<*>>()
        // apply
        viewModel.hasEmptyView.value = items.isEmpty()
        viewModel.hasAdd.value = true
        // switch
        list += switchViewModel
        switchViewModel.hasHint.value = items.isEmpty()
        // The switch is set with its observer muted so mirroring the stored state does not start
        // an enable or disable.
        enableSwitchObserve = false
        switchViewModel.enabled.value = info.enabled
        enableSwitchObserve = true
        // interval
        if (info.enabled && info.periodMillis > 0) {
            // Shown only when the playlist is enabled and the period is positive.
            list += intervalViewModel
            intervalViewModel.interval.value = buildIntervalFormatted(info.periodMillis)
            intervalViewModel.onItemClick.value = {
                viewState.showTimePicker(info.periodMillis)
            }
        }
        // items
        list += items.map {
            mapToViewModel(it)
        }
        // Apply
        viewModel.items.transferTo(list)
        // Runs after the transfer because it reads the cards from viewModel.items.
        updateEnabledAvailable()
        // Builds one option per list entry in the same order; entries with no matching element
        // pass null to the mapper.
        imagesContainer.options = viewModel.items.map {
            wallpaperToSmallPreviewOptionMapper(
                model?.items?.find { elm -> elm.wallpaper.id.toString() == it.serial }?.wallpaper)
        }
    }

    /**
     * Builds a fresh card on each rebuild but reuses the old card's pulse drawable, so the
     * highlight keeps the same drawable instance.
     */
    private fun mapToViewModel(element: PlayListElement): PlayListWallpaperViewModel {
        val card = PlayListWallpaperViewModel(element.wallpaper.id)
        val oldCard = viewModel.items.filterIsInstance<PlayListWallpaperViewModel>()
            .firstOrNull { it.id == card.id }
        val info = model?.info
        val highlight = model != null
            && info != null
            && info.enabled
            && applied?.id == element.wallpaper.id
        // Looks the index up by serial at selection time, so it stays right after reordering.
        card.onSelected.value = {
            viewState.startDrag(viewModel.items.indexOfFirst { it.serial == card.serial })
        }
        card.enabled.value = element.enabled
        card.enabledAvailable.value = model?.canDisablePlayListElements ?: false
        card.onDeleteClick.value = {
            viewState.askToDelete(element.wallpaper.id)
        }
        card.hasHighlight.value = highlight
        card.highlightIcon.value = if (highlight) {
            oldCard?.highlightIcon?.value ?: PulseCircleDrawable(color(R.color.cream))
        } else null
        card.preview.value = imagesContainer.images[element.wallpaper.id.toString()]
            ?.drawable ?: placeHolder
        // A type is set only when the wallpaper has no layers, and then hasPreview is false.
        card.wallpaperType.value = if (element.wallpaper.layers.isNullOrEmpty())
            element.wallpaper.type else null
        card.hasPreview.value = card.wallpaperType.value == null

        observeJobs[element.wallpaper.id]?.cancel()
        // Observes the card already in the list when there is one, otherwise the new card.
        observeJobs[element.wallpaper.id] =
            (oldCard ?: card).enabled.observe(presenterScope) { enabled ->
                if (!enableElementObserve) return@observe
                presenterScope.launchHere {
                    val result = changePlayListElementEnabled(element.wallpaper.id, enabled)
                    updateEnabledAvailable()
                    // Switching an element off may change the applied wallpaper, so the link is
                    // reloaded and the view rebuilt.
                    if (result && !enabled) {
                        reloadApplied().join()
                        updateViewModel()
                        postUpdateHighlight()
                    } else if (!result) {
                        // Puts the switch back when the write fails, without writing that value
                        // again.
                        enableElementObserve = false
                        (oldCard ?: card).enabled.value = !enabled
                        enableElementObserve = true
                        updateEnabledAvailable()
                    }
                }
            }

        return card
    }
}
