/*
 * Runs the play list screen as a Moxy view that a PlayListPresenter drives through the
 * PlayListView callbacks. The activity turns those callbacks into dialogs, a snackbar and activity
 * launches. Each answer comes back through a result listener keyed by a request code, or through
 * one of two activity result launchers, and is passed on to presenter calls such as delete,
 * changePeriod, reload or tryStartPlayList. Once anything is changed, the screen finishes with
 * RESULT_OK.
 */
package com.briletec.liveart.screens

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import com.briletec.liveart.R
import com.briletec.liveart.contracts.WallpaperContract
import com.briletec.liveart.dialogs.LiveArtDialog
import com.briletec.liveart.dialogs.LiveArtTimePeriodPicker
import com.briletec.liveart.dialogs.setTimePeriodResultListener
import com.briletec.liveart.presenters.PlayListPresenter
import com.briletec.liveart.services.LiveArtWallpaper
import com.briletec.liveart.utils.Adapter
import com.briletec.liveart.utils.Holder
import com.briletec.liveart.utils.setupBlurBackground
import com.briletec.liveart.utils.showLiveArtSnackbar
import com.briletec.liveart.viewmodels.PlayListIntervalViewModel
import com.briletec.liveart.viewmodels.PlayListSwitchViewModel
import com.briletec.liveart.viewmodels.PlayListViewModel
import com.briletec.liveart.viewmodels.PlayListWallpaperViewModel
import com.briletec.liveart.views.PlayListView
import com.briletec.ui.dialogs.setAlertResultListener
import com.briletec.ui.utils.buildTag
import com.briletec.ui.utils.cAttrColor
import com.briletec.ui.utils.color
import com.briletec.ui.utils.navigationBars
import com.briletec.ui.utils.setPaddingBottomCompat
import com.briletec.ui.utils.setupEdgeToEdgeAsGeneral
import com.briletec.ui.utils.showDialog
import com.briletec.ui.utils.string
import com.briletec.liveart.databinding.ActivityPlayListBinding
import com.briletec.liveart.utils.startDrag as startDragUtil
import com.briletec.utils.launchUI
import com.briletec.utils.getDp
import moxy.ktx.moxyPresenter

class PlayListActivity : BaseActivity<ActivityPlayListBinding>(R.layout.activity_play_list), PlayListView {

    companion object {
        /**
         * Each dialog is tagged with a request code, so each listener in onCreate gets only its
         * own answers; KEY_START_PLAY_LIST rides inside the time picker's arguments and comes back
         * in its result extras.
         */
        private const val REQ_DELETE = "REQ_DELETE"
        private const val REQ_TIME_PERIOD = "REQ_TIME_PERIOD"
        private const val REQ_ENABLE_PLAY_LIST_ERROR = "REQ_ENABLE_PLAY_LIST_ERROR"
        private const val KEY_START_PLAY_LIST = "KEY_START_PLAY_LIST"
    }

    /**
     * moxyPresenter builds the presenter once with the colour from theme() and keeps it across
     * configuration changes.
     */
    private val presenter by moxyPresenter { PlayListPresenter(theme()) }

    /**
     * Only RESULT_OK reloads the list and marks this screen's own result as changed; a cancel
     * leaves both alone.
     */
    private val previewsLauncher = registerForActivityResult(PreviewsContract()) {
        if (it == Activity.RESULT_OK) {
            presenter.reload()
            setResultChanged()
        }
    }
    /**
     * Only a true result retries starting the play list, launched through launchUI in the
     * activity's lifecycle scope.
     */
    private val wallpaperLauncher = registerForActivityResult(WallpaperContract()) {
        if (it) {
            lifecycleScope.launchUI {
                presenter.tryStartPlayList()
            }
        }
    }

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)
        window.setupEdgeToEdgeAsGeneral(binding.root, binding.appbar, null, color(R.color.ebony_80)) { insets, _ ->
            // Keep the add button and the list content above the navigation bar
            binding.apply {
                btnAdd.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    bottomMargin = insets.navigationBars().bottom + getDp(38)
                }
                // The list gets a much larger bottom padding than the button's margin, so its last
                // rows can scroll clear of the floating add button.
                rvItems.setPaddingBottomCompat(insets.navigationBars().bottom + getDp(133))
            }
            insets
        }

        binding.appbar.setupBlurBackground(binding.scrollFrame, binding.rvItems)
        // Item view models are matched to layouts by the hashCode of their class, so only these
        // three item types get a holder.
        binding.rvItems.adapter = Adapter(this) {
            holders +=
                PlayListSwitchViewModel::class.hashCode() to Holder(R.layout.item_play_list_switch)
            holders +=
                PlayListIntervalViewModel::class.hashCode() to Holder(R.layout.item_play_list_interval)
            holders +=
                PlayListWallpaperViewModel::class.hashCode() to Holder(R.layout.item_play_list_wallpaper)
        }

        binding.toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }

        // The item id comes back in the extras; missing extras or -1 mean there is no item. For
        // example, id 7 with the positive button calls delete(7), while cancel does nothing.
        setAlertResultListener(REQ_DELETE) {
            it.extras?.getInt("id", -1)?.takeIf { id -> id != -1 }?.also { id ->
                if (it.id == DialogInterface.BUTTON_POSITIVE) {
                    presenter.delete(id)
                }
            }
        }

        // A null time means no period was picked. Otherwise the period is saved before any start
        // attempt, so tryStartPlayList already sees it.
        setTimePeriodResultListener(REQ_TIME_PERIOD) {
            it.timeMillis?.also { time ->
                presenter.changePeriod(time)
                if (it.extras?.getBoolean(KEY_START_PLAY_LIST, false) == true)
                    presenter.tryStartPlayList()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from the wallpaper and previews screens.
        presenter.checkPlayListActivated()
    }

    override fun showError(message: String) {
        // The snackbar is anchored to the add button only while that button is shown; otherwise
        // the base activity shows the error.
        if (binding.btnAdd.visibility == View.VISIBLE)
            showLiveArtSnackbar(message, binding.btnAdd)
        else
            super.showError(message)
    }

    override fun init(model: PlayListViewModel) {
        binding.model = model
        // Applies the model to the views now instead of on the next frame.
        binding.executePendingBindings()
    }

    override fun tick() {
        binding.rvItems.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK)
    }

    override fun startDrag(index: Int) {
        binding.rvItems.startDragUtil(index)
    }

    override fun showEnablePlayListError() {
        showDialog<LiveArtDialog>(
            LiveArtDialog.args(
                message = string(R.string.enable_play_list_error),
                requestCode = REQ_ENABLE_PLAY_LIST_ERROR
            ),
            "${LiveArtDialog::class.buildTag()}"
        )
    }

    override fun showWallpapers() {
        previewsLauncher.launch(
            PreviewsIn(returnResult = true)
        )
    }

    /**
     * The id goes into the dialog arguments under the same "id" key that the REQ_DELETE listener
     * reads back.
     */
    override fun askToDelete(id: Int) {
        showDialog<LiveArtDialog>(
            LiveArtDialog.args(
                message = string(R.string.do_you_want_to_delete_from_play_list),
                rightButtonText = string(R.string.delete),
                leftButtonText = string(android.R.string.cancel),
                rightButtonCloseDialog = true,
                requestCode = REQ_DELETE
            ).apply { putInt("id", id) },
            "${LiveArtDialog::class.buildTag()}"
        )
    }

    override fun setResultChanged() {
        // Nothing here resets the result, so once it is set it stays OK until the activity
        // finishes.
        setResult(Activity.RESULT_OK)
    }

    /**
     * A startTime of null or 0 sets the flag to true, so applying a period also starts the play
     * list. A startTime of 60000 only changes the period.
     */
    override fun showTimePicker(startTime: Long?) {
        showDialog<LiveArtTimePeriodPicker>(
            LiveArtTimePeriodPicker.args(
                startTime,
                applyButtonText = string(R.string.apply),
                cancelButtonText = string(android.R.string.cancel),
                rightButtonCloseDialog = true,
                requestCode = REQ_TIME_PERIOD
            ).apply {
                // Start the play list once a period is picked if none was set before
                putBoolean(KEY_START_PLAY_LIST, startTime == null || startTime <= 0)
            },
            "${LiveArtTimePeriodPicker::class.buildTag()}"
        )
    }

    override fun activateLiveArtWallpaper() {
        wallpaperLauncher.launch(LiveArtWallpaper::class)
    }

    /**
     * The colour is resolved from the colorPrimary attribute in this activity's theme.
     */
    private fun theme() = PlayListPresenter.Theme(cAttrColor(com.airbnb.lottie.R.attr.colorPrimary))
}
