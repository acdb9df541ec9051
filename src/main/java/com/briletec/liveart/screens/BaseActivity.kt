/*
 * Base for the app's Moxy activities: it inflates a data-binding layout given by resource id, sets
 * the Recents task entry, and routes errors to a snackbar. Subclasses must call super.onCreate
 * before touching binding, since binding is assigned only at the end of it.
 */
package com.briletec.liveart.screens

import android.app.ActivityManager
import android.os.Build
import android.os.Bundle

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.briletec.liveart.R
import com.briletec.liveart.utils.showLiveArtSnackbar
import com.briletec.liveart.views.AppView
import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.ui.controls.ProgressMode
import com.briletec.ui.utils.color
import com.briletec.ui.utils.string

import moxy.MvpAppCompatActivity
import moxy.viewstate.strategy.StateStrategyType

abstract class BaseActivity<T : ViewDataBinding>(private val layoutResId: Int) : MvpAppCompatActivity(), AppView {

    /**
     * Set at the end of onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    protected lateinit var binding: T

    /**
     * Saved bundle from the latest onCreate, stored before super.onCreate runs so subclasses can
     * check it later; null on a fresh start.
     */
    protected var inState: Bundle? = null

    /**
     * Show and dismiss share the tag TAG_PROGRESS so the strategy can treat them as one group when
     * replaying view state.
     */
    @StateStrategyType(value = AddToEndSingleByTagStateStrategy::class, tag = "TAG_PROGRESS")
    override fun dismissProgress() = super.dismissProgress()

    @StateStrategyType(value = AddToEndSingleByTagStateStrategy::class, tag = "TAG_PROGRESS")
    override fun showProgress(mode: ProgressMode) = super.showProgress(mode)

    override fun onCreate(inState: Bundle?) {
        this.inState = inState
        super.onCreate(inState)

        // Recents entry: builder API on Android 13+, legacy constructor on Android 9-12
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val taskDescriptionBuilder = ActivityManager.TaskDescription.Builder()
            taskDescriptionBuilder.setIcon(R.drawable.ic_launcher)
            taskDescriptionBuilder.setLabel(string(R.string.app_name))
            taskDescriptionBuilder.setPrimaryColor(color(R.color.ebony))
            setTaskDescription(taskDescriptionBuilder.build())
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Below Android 9 no task description is set.
            setTaskDescription(ActivityManager.TaskDescription(string(R.string.app_name), R.drawable.ic_launcher, color(R.color.ebony)))
        }

        binding = DataBindingUtil.setContentView(this, layoutResId)
    }

    override fun showError(message: String) {
        showLiveArtSnackbar(message)
    }
}
