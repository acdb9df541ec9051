/*
 * Runs the play list screen as a passive view for a presenter, which drives it through the view
 * methods: binding the model, haptic ticks, drag starts, dialogs and launching other screens. The
 * list shows three row kinds: switches, intervals and wallpapers. Answers from dialogs come back
 * by request key to listeners registered in onCreate, which turn them into presenter calls. An OK
 * result from the previews screen reloads the list and marks this activity's own result OK.
 */
package com.briletec.liveart.presentation.activities

import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.briletec.databinding.adapterlayout.Adapter
import com.briletec.databinding.adapterlayout.AdapterLayoutGlobalSettings
import com.briletec.databinding.adapterlayout.HolderBuilder
import com.briletec.databinding.adapterlayout.viewTypeOf
import com.briletec.liveart.R
import com.briletec.liveart.databinding.ActivityPlayListBinding
import com.briletec.liveart.presentation.contracts.WallpaperContract
import com.briletec.liveart.presentation.dialogs.LiveArtDialog
import com.briletec.liveart.presentation.dialogs.LiveArtTimePeriodPicker
import com.briletec.liveart.presentation.dialogs.builders.RestartHelpDialogArgsBuilder
import com.briletec.liveart.presentation.dialogs.setTimePeriodResultListener
import com.briletec.liveart.presentation.models.PlayListIntervalViewModel
import com.briletec.liveart.presentation.models.PlayListSwitchViewModel
import com.briletec.liveart.presentation.models.PlayListViewModel
import com.briletec.liveart.presentation.models.PlayListWallpaperViewModel
import com.briletec.liveart.presentation.presenters.PlayListPresenter
import com.briletec.liveart.presentation.utils.startDrag
import com.briletec.liveart.presentation.utils.showLiveArtSnackbar
import com.briletec.liveart.presentation.views.PlayListView
import com.briletec.liveart.services.LiveArtWallpaper
import com.briletec.ui.dialogs.DialogResult
import com.briletec.ui.dialogs.setAlertResultListener
import com.briletec.ui.utils.cAttrColor
import com.briletec.ui.utils.navigationBars
import com.briletec.ui.utils.setPaddingBottomCompat
import com.briletec.ui.utils.setupEdgeToEdgeAsGeneral
import com.briletec.ui.utils.showDialog
import com.briletec.ui.utils.string
import com.briletec.utils.getDp
import com.briletec.utils.launchUI
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.GlobalScope
import moxy.ktx.moxyPresenter

@AndroidEntryPoint
class PlayListActivity : Hilt_PlayListActivity<ActivityPlayListBinding>(R.layout.activity_play_list), PlayListView {

  @Inject
  lateinit var provider: Provider<PlayListPresenter>

  /**
   * Built lazily by the moxy delegate through the injected provider, so the provider must be
   * injected before the presenter is first used.
   */
  private val presenter by moxyPresenter { provider.get() }

  /**
   * Registered as a field so it exists before the activity starts. PreviewsContract passes back
   * the raw result code, and only RESULT_OK reloads the list and passes OK on to this activity's
   * caller.
   */
  private val previewsLauncher = registerForActivityResult(PreviewsContract()) {
    if (it == RESULT_OK) {
      presenter.reloadAll()
      setResultChanged()
    }
  }

  private val wallpaperLauncher = registerForActivityResult(WallpaperContract()) {
    // Only a true result reaches the presenter, and the call runs in a coroutine started through
    // launchUI.
    if (it) GlobalScope.launchUI { presenter.onApplyWallpaperResult() }
  }

  override fun onCreate(inState: Bundle?) {
    super.onCreate(inState)
    // Insets push the add button above the navigation bar and pad the list further still, so the
    // last rows can scroll clear of the button. For example, with a 48-pixel navigation bar the
    // list's bottom padding is 48 plus getDp(133).
    window.setupEdgeToEdgeAsGeneral(
      binding.root,
      binding.appbar,
      null,
      cAttrColor(R.attr.background_elevated_blur)
    ) { insets, _ ->
      binding.btnAdd.updateLayoutParams<ViewGroup.MarginLayoutParams> {
        bottomMargin = insets.navigationBars().bottom + getDp(38)
      }
      binding.rvItems.setPaddingBottomCompat(insets.navigationBars().bottom + getDp(133))
      insets
    }
    with(binding) {
      rvItems.adapter =
        Adapter {
          // Rows are chosen by the class of each item model, and every layout binds its model to
          // the same shared variable id.
          holders += viewTypeOf(PlayListSwitchViewModel::class) to
            HolderBuilder.of(R.layout.item_play_list_switch, AdapterLayoutGlobalSettings.viewModelVariableId)
          holders += viewTypeOf(PlayListIntervalViewModel::class) to
            HolderBuilder.of(R.layout.item_play_list_interval, AdapterLayoutGlobalSettings.viewModelVariableId)
          holders += viewTypeOf(PlayListWallpaperViewModel::class) to
            HolderBuilder.of(R.layout.item_play_list_wallpaper, AdapterLayoutGlobalSettings.viewModelVariableId)
        }
    }
    // The restart help dialog restarts the play list on any result, since the button pressed is
    // not checked.
    setAlertResultListener(REQ_RESTART_APP) {
      presenter.tryStartPlayList()
    }
    setAlertResultListener(REQ_DELETE) {
      // The id arrives in extras put there by askToDelete, and -1 marks a missing id. Deletion
      // happens only for a present id on a positive answer.
      it.extras?.getInt("id", -1)?.let { id ->
        if (id != -1 && it.dialogResult == DialogResult.POSITIVE) presenter.delete(id)
      }
    }
    setTimePeriodResultListener(REQ_TIME_PERIOD) {
      // A result without a time is ignored. The flag set in showTimePicker decides whether the
      // play list also starts after the period changes.
      it.timeMillis?.let { millis ->
        presenter.changePeriod(millis)
        if (it.extras?.getBoolean(KEY_START_PLAY_LIST, false) == true) {
          presenter.tryStartPlayList()
        }
      }
    }
  }

  override fun onResume() {
    super.onResume()
    // Activation is checked again each time the screen returns to the foreground.
    presenter.checkPlayListActivated()
  }

  override fun showError(message: String?) {
    // The snackbar is anchored to the add button while that button is shown, otherwise the base
    // class shows the error.
    if (binding.btnAdd.isVisible) showLiveArtSnackbar(message, binding.btnAdd)
    else super<Hilt_PlayListActivity>.showError(message)
  }

  override fun init(model: PlayListViewModel) {
    binding.model = model
    binding.executePendingBindings()
  }

  override fun tick() {
    binding.rvItems.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK)
  }

  override fun startDrag(index: Int) = binding.rvItems.startDrag(index)

  override fun showEnablePlayListError() =
    showDialog<LiveArtDialog>(
      LiveArtDialog.args(
        message = string(R.string.enable_play_list_error),
        requestKey = REQ_ENABLE_PLAY_LIST_ERROR
      )
    )

  override fun showWallpapers() = previewsLauncher.launch(PreviewsIn(true))

  override fun askToDelete(id: Int) {
    // The id travels in the dialog arguments and comes back in the result extras read by the
    // REQ_DELETE listener.
    showDialog<LiveArtDialog>(
      LiveArtDialog.args(
        message = string(R.string.do_you_want_to_delete_from_play_list),
        positiveText = string(R.string.delete),
        negativeText = string(android.R.string.cancel),
        hasNegative = true,
        canceledOnTouchOutside = true,
        requestKey = REQ_DELETE
      )
        .apply { putInt("id", id) }
    )
  }

  override fun setResultChanged() = setResult(RESULT_OK)

  override fun showTimePicker(startTime: Long?) {
    // For example, a startTime of null or 0 sets the start flag, while 60000 does not.
    showDialog<LiveArtTimePeriodPicker>(
      LiveArtTimePeriodPicker.args(
        startTime = startTime,
        positiveText = string(R.string.apply),
        negativeText = string(android.R.string.cancel),
        hasNegative = true,
        canceledOnTouchOutside = true,
        requestKey = REQ_TIME_PERIOD
      )
        .apply {
          // Without a period set yet, the play list is started once one is picked
          putBoolean(
            KEY_START_PLAY_LIST,
            startTime == null || startTime <= 0
          )
        }
    )
  }

  override fun activateLiveArtWallpaper() = wallpaperLauncher.launch(LiveArtWallpaper::class)

  override fun showRestartHelp() {
    showDialog<LiveArtDialog>(RestartHelpDialogArgsBuilder(REQ_RESTART_APP).build())
  }

  /**
   * Each request key must match between the dialog that is shown and its listener in onCreate.
   */
  companion object {
    private const val KEY_START_PLAY_LIST = "KEY_START_PLAY_LIST"
    private const val REQ_RESTART_APP = "REQ_RESTART_APP"
    private const val REQ_DELETE = "REQ_DELETE"
    private const val REQ_ENABLE_PLAY_LIST_ERROR = "REQ_ENABLE_PLAY_LIST_ERROR"
    private const val REQ_TIME_PERIOD = "REQ_TIME_PERIOD"
  }
}
