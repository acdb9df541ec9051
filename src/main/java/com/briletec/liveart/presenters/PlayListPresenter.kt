/*
 * Drives the play list screen. It loads play list elements through SettingsPlayList into data,
 * then updateAllViews rebuilds the item view models after every change: a switch row, an interval
 * row when one applies, then one wallpaper item per element. User input arrives through observers
 * on the switch and on each item's enabled flag, through drag and drop callbacks and through touch
 * handlers; each one writes through playListManager and then re-renders. The flags
 * enableSwitchObserve and enableElementObserve are turned off around the presenter's own writes,
 * so observers react only to user changes. While the play list is enabled, postUpdateHighlight
 * keeps a self-rescheduling job that refreshes the list when the current wallpaper is due to
 * change.
 */
package com.briletec.liveart.presenters

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import com.briletec.databinding.observable.observe
import com.briletec.databinding.observable.value
import com.briletec.liveart.R
import com.briletec.liveart.drawables.KanagawaDrawable
import com.briletec.liveart.drawables.ProunDrawable
import com.briletec.liveart.drawables.PulseCircleDrawable
import com.briletec.liveart.drawables.SuprematismDrawable
import com.briletec.liveart.drawables.TwoSquaresDrawable
import com.briletec.liveart.drawables.kandinsky.KandinskyDrawable
import com.briletec.liveart.drawables.severalcircles.SeveralCirclesDrawable
import com.briletec.liveart.models.Identifiable
import com.briletec.liveart.models.LayersCleaner
import com.briletec.liveart.models.WallpaperApply
import com.briletec.liveart.models.WallpaperPreview
import com.briletec.liveart.models.WallpaperType
import com.briletec.liveart.models.playlist.PlayListElement
import com.briletec.liveart.models.playlist.SettingsPlayList
import com.briletec.liveart.services.LiveArtWallpaper
import com.briletec.liveart.utils.AppUtils
import com.briletec.liveart.utils.DoOnce
import com.briletec.liveart.utils.DragAndDrop
import com.briletec.liveart.utils.TimeComponents
import com.briletec.liveart.viewmodels.Changeable
import com.briletec.liveart.viewmodels.PlayListIntervalViewModel
import com.briletec.liveart.viewmodels.PlayListSwitchViewModel
import com.briletec.liveart.viewmodels.PlayListViewModel
import com.briletec.liveart.viewmodels.PlayListWallpaperViewModel
import com.briletec.liveart.views.PlayListView
import com.briletec.requests.http.imageloader.ImageRangeLoader
import com.briletec.ui.utils.color
import com.briletec.ui.utils.plural
import com.briletec.ui.utils.string
import com.briletec.utils.dp
import com.briletec.utils.launchHere
import com.briletec.utils.launchUI
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import moxy.presenterScope

class PlayListPresenter(private val theme: Theme) : AppPresenter<PlayListView>() {

    /**
     * Holds the primary color used to tint the PulseCircleDrawable shown on the currently applied
     * wallpaper.
     */
    class Theme(val colorPrimary: Int)

    private val model = PlayListViewModel()

    private val switchViewModel = PlayListSwitchViewModel()

    private val intervalViewModel = PlayListIntervalViewModel()

    private val playListManager = SettingsPlayList()

    /**
     * One shared drawable, shown while a preview loads, when loading yields no drawable, and for
     * wallpaper types with no drawn preview.
     */
    private val placeHolder = ColorDrawable(color(R.color.ship_gray))

    /**
     * Loads small previews by item position. getOptions returns an option only for wallpaper items
     * whose element has a non-empty smallImage, so the switch and interval rows and image-less
     * wallpapers get null.
     */
    private val imageLoader =
        ImageRangeLoader(0, presenterScope, getItemsCount = { model.items.size }, getOptions = {
            val viewModel = model.items.elementAtOrNull(it)
            if (viewModel is PlayListWallpaperViewModel) {
                // The element is matched by wallpaper id, not by position, because the switch and
                // interval rows come first in model.items; with both rows shown, index 2 is the
                // first element.
                data?.firstOrNull { it.wallpaper.id == viewModel.id }
                    ?.takeIf { !it.wallpaper.smallImage.isNullOrEmpty() }
                    ?.let { setOf(it.wallpaper.smallImageOption) }
            } else null
        }, onPlaceholder = { options, _, _ ->
            (model.items.elementAtOrNull(options.index) as? PlayListWallpaperViewModel)?.apply {
                preview.value = placeHolder
            }
        }, onLoaded = { options, drawable, _ ->
            (model.items.elementAtOrNull(options.index) as? PlayListWallpaperViewModel)?.apply {
                // The animation flag is written before preview.value, so it is already set when
                // the preview change is published.
                previewWithAnim = drawable.needAnim
                preview.value = drawable.drawable ?: placeHolder
            }
        })

    /**
     * After a move, the new order is copied back into data and saved, and then viewState.tick() is
     * called.
     */
    private val dragAndDrop = DragAndDrop(
        15,
        // Only wallpaper items can be drop targets
        canDropOver = { _, _, _, target -> target is PlayListWallpaperViewModel },
        onMove = { startIndex, startIdentifiable, endIndex, endIdentifiable ->
            model.items.move(startIndex, endIndex)
            sortDataByViewModelsAndSave()
            viewState.tick()
        },
        onSelected = { _, identifiable ->
            (identifiable as? PlayListWallpaperViewModel)
                ?.apply { itemScale.value = 1.1f }
        },
        onCleared = { _, identifiable ->
            (identifiable as? PlayListWallpaperViewModel)?.apply {
                // Undoes the 1.1 scale set in onSelected and drops the card elevation that
                // highlight raised.
                itemScale.value = 1f
                clearHighlight(this)
            }
        }
    )

    /**
     * Holds one enabled-flag observer job per wallpaper id. mapToViewModel cancels the old job
     * before it registers a new one, so repeated rebuilds do not stack observers.
     */
    private val observeJobs = mutableMapOf<Int, Job>()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // If the live wallpaper is not applied, the play list is switched off and
        // WallpaperApply(null) is submitted before the first render.
        if (!LiveArtWallpaper.isApplied()) {
            playListManager.source.playListEnabled = false
            WallpaperApply(null).submit()
        }

        // Switch and interval rows span all 3 columns, and each wallpaper item takes one column.
        model.spanCount.value = spanCount
        model.spanSizeLookup.value =
            { position ->
                when (model.items[position]) {
                    is PlayListSwitchViewModel -> spanCount
                    is PlayListIntervalViewModel -> spanCount
                    else -> 1
                }
            }
        model.imageLoader.value = imageLoader
        model.dragAndDrop.value = dragAndDrop
        model.onAddClick.value = { viewState.showWallpapers() }

        // The view receives the model only after all of its handlers are set.
        viewState.init(model)

        reload()

        // Checks run in order: at least 2 elements, then the live wallpaper applied, then a period
        // set. The first failing check resets the switch to false and prompts the user; if every
        // check passes, the new state is stored and the list re-rendered.
        switchViewModel.enabled.observe(presenterScope, { enabled ->
            // Changes made by the presenter itself are not user input
            if (!enableSwitchObserve) return@observe
            val data = data ?: return@observe
            // The branches below write the switch value, so the flag stays off until the when
            // block ends to keep those writes from re-entering this observer.
            enableSwitchObserve = false
            when {
                enabled && needMoreItemsInPlayList -> {
                    switchViewModel.enabled.value = false
                    // The error goes through playListErrorDoOnce.tryInvoke.
                    playListErrorDoOnce.tryInvoke { viewState.showEnablePlayListError() }
                }
                enabled && !LiveArtWallpaper.isApplied() -> {
                    switchViewModel.enabled.value = false
                    WallpaperApply(null).submit()
                    // data.first() cannot fail here, because the earlier branch already caught
                    // lists with fewer than 2 elements.
                    WallpaperPreview(data.first().wallpaper).submit()
                    viewState.activateLiveArtWallpaper()
                }
                enabled && needPlayListPeriod -> {
                    switchViewModel.enabled.value = false
                    // -1L is passed when no period is set yet. The chosen period comes back
                    // through changePeriod.
                    viewState.showTimePicker(-1L)
                }
                else -> {
                    changePlayListState(enabled)
                    updateAllViews()
                }
            }
            enableSwitchObserve = true
        })
    }

    /**
     * Re-renders when the switch shows on but the stored state is off, so the switch goes back to
     * the stored value.
     */
    fun checkPlayListActivated() {
        if (data != null &&
            !playListManager.source.playListEnabled &&
            switchViewModel.enabled.value
        ) {
            updateAllViews()
        }
    }

    /**
     * Follows the switch observer's last two steps: it asks for a period if none is set, otherwise
     * it enables the play list.
     */
    fun tryStartPlayList() {
        if (needPlayListPeriod) {
            viewState.showTimePicker(-1L)
        } else {
            changePlayListState(true)
            updateAllViews()
        }
    }

    /**
     * Only an off-to-on transition starts the play list and begins highlight polling. An on-to-off
     * transition only logs an event, and storing an unchanged value does nothing more.
     */
    private fun changePlayListState(activate: Boolean) = launchHere(presenterScope) {
        val wasActivated = playListManager.source.playListEnabled
        playListManager.source.playListEnabled = activate
        if (!wasActivated && activate) {
            playListManager.start()
            updateAllViews()
            postUpdateHighlight()
        } else if (wasActivated && !activate) {
            AppUtils.logEvent("stopPlayList")
        }
    }

    /**
     * Stores the new period and sets the switch to on with its observer suppressed, then rebuilds
     * the views.
     */
    fun changePeriod(timeMillis: Long) {
        playListManager.source.playListPeriod = timeMillis
        if (!switchViewModel.enabled.value) {
            enableSwitchObserve = false
            switchViewModel.enabled.value = true
            enableSwitchObserve = true
        }
        updateAllViews()
        postUpdateHighlight()
    }

    /**
     * Loads the elements into data, renders them and starts highlight timing, with withProgress
     * applied to the launched job.
     */
    fun reload() = launchHere(presenterScope) {
        data = playListManager.enqueueLoad()
        updateAllViews()
        postUpdateHighlight()
    }.withProgress()

    /**
     * Deletes optimistically. The element leaves data and the list at once, then the delete is
     * queued. If it fails, the element is reinserted at its former index.
     */
    fun delete(id: Int) = launchHere(presenterScope) {
        data ?: return@launchHere

        val index = data!!.indexOfFirst { it.wallpaper.id == id }
        var element = data?.getOrNull(index) ?: return@launchHere
        data = data?.filter { it !== element }
        // If canEnabled rejects the remaining count, the play list is switched off before the
        // re-render.
        if (!playListManager.canEnabled(data?.size ?: 0)) {
            playListManager.source.playListEnabled = false
        }
        updateAllViews()

        val success = deletePlayListElement(id)
        if (success) {
            updateAllViews()
            postUpdateHighlight()
            viewState.setResultChanged()

            LayersCleaner.clean(playListManager)

        } else {
            // Restores the element at the index it had before removal.
            data = data?.toMutableList()?.apply { add(index, element) }
            updateAllViews()
        }

    }

    private suspend fun deletePlayListElement(id: Int): Boolean {
        val success = playListManager.enqueueDelete(id)
        if (success) {
            // Filters by id again. The element was already removed in delete, so there this leaves
            // data unchanged.
            data = data?.filter { it.wallpaper.id != id }
        }
        return success
    }

    /**
     * Does nothing until data is loaded. transferTo matches the old and new items by serial and
     * calls changeToBase on matched items that are Changeable.
     */
    private fun updateAllViews() {
        val data = data ?: return
        val viewModels = mutableListOf<Identifiable>()

        model.hasEmptyView.value = data.isEmpty()
        model.hasAdd.value = true

        viewModels.add(switchViewModel)
        switchViewModel.hasHint.value = data.isEmpty()

        // The switch value is synced from the stored state without firing the user-toggle
        // observer.
        enableSwitchObserve = false
        switchViewModel.enabled.value = playListManager.source.playListEnabled
        enableSwitchObserve = true

        // The interval row appears only when the play list is on and a positive period is stored.
        if (playListManager.source.playListEnabled && playListManager.source.playListPeriod > 0L) {
            viewModels.add(intervalViewModel)
            intervalViewModel.interval.value =
                buildIntervalFormatted(playListManager.source.playListPeriod)
            intervalViewModel.onItemClick.value =
                { viewState.showTimePicker(playListManager.source.playListPeriod) }
        }

        viewModels.addAll(data.map { mapToViewModel(it) })
        model.items.transferTo(
            viewModels,
            { o1, o2 -> o1.serial == o2.serial },
            { targetItem, originalItem ->
                val originalViewModel = targetItem as? Changeable
                originalViewModel?.changeToBase(originalItem)
            })

        // Must run after transferTo, because it reads the final model.items.
        updateEnabledAvailable()
    }

    /**
     * Rebuilds data in on-screen order by looking up each wallpaper item's id in the old data,
     * then saves it. Ids not found in the old data are dropped by mapNotNull.
     */
    private fun sortDataByViewModelsAndSave() = launchHere(presenterScope) {
        val oldData = data
        data = model.items
            .filterIsInstance<PlayListWallpaperViewModel>()
            .mapNotNull { pw -> oldData?.firstOrNull { it.wallpaper.id == pw.id } }

        val data = data ?: return@launchHere
        val success = playListManager.enqueueSave(data)
        if (success) {
            viewState.setResultChanged()
        }
    }

    /**
     * Disabled items can always be turned on. Each enabled item may be turned off only if
     * canEnabled accepts the count that would remain; with 3 enabled items, canEnabled(2) decides
     * for all three.
     */
    private fun updateEnabledAvailable() {
        val wallpaperViewModels = model.items.filterIsInstance<PlayListWallpaperViewModel>()
        val enabledTrueViewModels = wallpaperViewModels.filter { it.enabled.value }

        wallpaperViewModels.forEach { it.enabledAvailable.value = true }
        enabledTrueViewModels.forEach {
            it.enabledAvailable.value = playListManager.canEnabled(enabledTrueViewModels.size - 1)
        }
    }

    /**
     * The leading plural word follows the largest nonzero unit, with minutes used when days and
     * hours are 0. Each nonzero part is then appended with a trailing space.
     */
    private fun buildIntervalFormatted(period: Long): String {
        val builder = StringBuilder()
        val components = TimeComponents(period)
        builder.append(
            when {
                components.days > 0 -> plural(R.plurals.each_masculine, components.days)
                components.hours > 0 -> plural(R.plurals.each_masculine, components.hours)
                else -> plural(R.plurals.each_feminine, components.minutes)
            }
        )

        builder.append(" ")
        if (components.days > 0) builder.append(string(R.string.day_short_template, components.days)).append(" ")
        if (components.hours > 0) builder.append(string(R.string.hour_short_template, components.hours)).append(" ")
        if (components.minutes > 0) builder.append(
            string(
                R.string.minutes_short_template,
                components.minutes
            )
        ).append(" ")

        // trim removes the trailing space left after the last part.
        return builder.toString().trim()
    }

    private var updateHighlightJob: Job? = null

    /**
     * Cancels any pending refresh and schedules one 10 ms after timeToChangingRemain. Each run
     * reschedules itself until the play list is disabled.
     */
    private fun postUpdateHighlight() {
        if (!playListManager.source.playListEnabled) return
        updateHighlightJob?.cancel()

        updateHighlightJob = launchUI(presenterScope) {

            // Wait until the current wallpaper is due to change, then refresh
            val delayMillis = playListManager.timeToChangingRemain + 10
            delay(delayMillis)
            // Lets the manager advance the play list before the list re-renders and the next wait
            // is computed.
            playListManager.continueIfNeeded()

            updateAllViews()
            postUpdateHighlight()
        }
    }

    /**
     * The local element changes only after the manager confirms the save.
     */
    private suspend fun changePlayListElementEnabled(id: Int, enabled: Boolean): Boolean {
        val success = playListManager.enqueueChangeEnabled(id, enabled)
        if (success) data?.find { it.wallpaper.id == id }?.enabled = enabled
        return success
    }

    /**
     * A fresh view model is built on every render. If an item with the same id exists, its
     * highlight drawable is reused, and the enabled observer is attached to that existing item
     * rather than the new one.
     */
    private fun mapToViewModel(item: PlayListElement): PlayListWallpaperViewModel {
        val viewModel = PlayListWallpaperViewModel(item.wallpaper.id)
        val existing = model.items.find {
            it is PlayListWallpaperViewModel && it.id == viewModel.id
        } as? PlayListWallpaperViewModel
        val hasHighlight = playListManager.source.playListEnabled &&
                playListManager.source.isApplied(item.wallpaper.id)

        // Wallpapers without a small image get a drawn preview for their type. Others show
        // placeHolder until imageLoader delivers an image.
        viewModel.preview.value =
            if (item.wallpaper.smallImage.isNullOrEmpty()) previewOf(item.wallpaper.type) else placeHolder
        setupDrag(viewModel)
        viewModel.enabled.value = item.enabled
        viewModel.onDeleteClick.value = { viewState.askToDelete(item.wallpaper.id) }
        viewModel.hasHighlight.value = hasHighlight
        viewModel.highlightIcon.value =
            if (hasHighlight)
                existing?.highlightIcon?.value ?: PulseCircleDrawable(theme.colorPrimary)
            else null

        observeJobs[item.wallpaper.id]?.cancel()
        observeJobs[item.wallpaper.id] =
            (existing ?: viewModel).enabled.observe(presenterScope, { enabled ->
                if (!enableElementObserve) return@observe
                launchHere(presenterScope) {
                    val success = changePlayListElementEnabled(item.wallpaper.id, enabled)
                    updateEnabledAvailable()
                    // Turning an element off re-renders and resets highlight timing. Turning one
                    // on only refreshes which toggles can be changed.
                    if (success && !enabled) {
                        updateAllViews()
                        postUpdateHighlight()
                    } else if (!success) {
                        // On failure the toggle is reverted, without writing that value again.
                        enableElementObserve = false
                        (existing ?: viewModel).enabled.value = !enabled
                        enableElementObserve = true
                        updateEnabledAvailable()
                    }
                }
            })
        return viewModel
    }

    /**
     * A long press works like this: ACTION_DOWN raises the card over 800 ms and starts a drag
     * after 800 ms, unless the gesture ends or is cancelled first.
     */
    private fun setupDrag(viewModel: PlayListWallpaperViewModel) {
        var dragJob: Job? = null
        viewModel.onTouch.value = { event ->
            when (event.action) {
                android.view.MotionEvent.ACTION_DOWN -> {
                    // A long press starts dragging the item
                    dragJob = launchHere(presenterScope) {
                        delay(800)
                        // The index is looked up by serial when the delay ends, because rows may
                        // have shifted in the meantime.
                        viewState.startDrag(model.items.indexOfFirst { it.serial == viewModel.serial })
                    }
                    highlight(viewModel, 800)
                }
                android.view.MotionEvent.ACTION_UP,
                android.view.MotionEvent.ACTION_CANCEL,
                android.view.MotionEvent.ACTION_POINTER_UP -> {
                    // Only a pending long press is cancelled here. Once a drag has started,
                    // onCleared in dragAndDrop lowers the card.
                    if (dragJob?.isActive == true) {
                        clearHighlight(viewModel)
                        dragJob?.cancel()
                    }
                }
            }
            true
        }
    }

    private fun highlight(viewModel: PlayListWallpaperViewModel, animDuration: Long) {
        viewModel.cardElevationAnimDuration = animDuration
        viewModel.cardElevation.value = 5f.dp
    }

    private fun clearHighlight(viewModel: PlayListWallpaperViewModel) {
        viewModel.cardElevationAnimDuration = 200
        viewModel.cardElevation.value = 0f
    }

    /**
     * Only the listed types get a drawn preview. Any other type, including null, gets placeHolder.
     */
    private fun previewOf(type: WallpaperType?): Drawable = when (type) {
        WallpaperType.KANDINSKY -> KandinskyDrawable()
        WallpaperType.TWO_SQUARES -> TwoSquaresDrawable().apply { needShowPreview = true }
        WallpaperType.SUPREMATISM -> SuprematismDrawable(true)
        WallpaperType.SEVERAL_CIRCLES -> SeveralCirclesDrawable()
        WallpaperType.KANAGAWA_WAVE -> KanagawaDrawable()
        WallpaperType.PROUN -> ProunDrawable()
        else -> placeHolder
    }

    /**
     * The play list needs at least 2 elements; a null data counts as 0.
     */
    private val needMoreItemsInPlayList get() = (data?.size ?: 0) < 2

    /**
     * A period of 0 or less counts as unset.
     */
    private val needPlayListPeriod get() = playListManager.source.playListPeriod <= 0L

    private val spanCount = 3

    /**
     * Stays null until the first load finishes. updateAllViews and the switch observer return
     * early while it is null.
     */
    private var data: List<PlayListElement>? = null

    /**
     * Turned off while the presenter writes the switch value, so the observer handles only user
     * toggles.
     */
    private var enableSwitchObserve = true

    /**
     * Turned off while a failed enabled change is reverted, so the revert is not written back.
     */
    private var enableElementObserve = true

    /**
     * Limits the not-enough-items error through tryInvoke.
     */
    private val playListErrorDoOnce = DoOnce()
}
