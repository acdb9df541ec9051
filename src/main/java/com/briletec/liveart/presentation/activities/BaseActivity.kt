/*
 * Base class for screens that are Moxy views with a data-bound layout. Its onCreate runs in a
 * fixed order: it stores the incoming Bundle, applies the Material You setting before
 * super.onCreate, sets the task description on API 28 and up, inflates the layout into binding,
 * tints the status bar icons and wires the toolbar's back arrow. Subclasses add their own setup
 * after calling super.onCreate. Error and progress calls from presenters end in the AppView
 * methods, and the two progress commands share one state-strategy tag.
 */
package com.briletec.liveart.presentation.activities

import android.app.ActivityManager
import android.os.Build
import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.briletec.liveart.R
import com.briletec.liveart.data.datasources.Settings
import com.briletec.liveart.presentation.utils.showLiveArtSnackbar
import com.briletec.liveart.presentation.utils.theme.MaterialYouApplier
import com.briletec.liveart.presentation.views.AppView
import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.briletec.ui.utils.cBoolean
import com.briletec.ui.utils.color
import com.briletec.ui.utils.isLightStatusBarIconsCompat
import com.briletec.ui.utils.string
import moxy.MvpAppCompatActivity
import moxy.viewstate.strategy.StateStrategyType

/**
 * T is the generated binding class for layoutResId, and layoutResId is the layout inflated in
 * onCreate.
 */
abstract class BaseActivity<T : ViewDataBinding>(@LayoutRes private val layoutResId: Int) :
    MvpAppCompatActivity(),
    AppView {

    /**
     * This is assigned only in onCreate, so reading it before super.onCreate returns throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var binding: T

    /**
     * This is null on a fresh start and holds the saved state when the activity is recreated.
     */
    protected var inState: Bundle? = null

    override fun onCreate(inState: Bundle?) {
        this.inState = inState
        // Runs before super.onCreate, so it comes ahead of any layout inflation.
        MaterialYouApplier(this, Settings.isMaterialYouEnabled)
        super.onCreate(inState)

        // API 33 and up uses the builder. API 28 to 32 uses the deprecated constructor. Below API
        // 28 no task description is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            setTaskDescription(
                ActivityManager.TaskDescription.Builder()
                    .setIcon(R.drawable.ic_launcher)
                    .setLabel(string(R.string.app_name))
                    .setPrimaryColor(color(R.color.ebony))
                    .build()
            )
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            @Suppress("DEPRECATION")
            setTaskDescription(
                ActivityManager.TaskDescription(
                    string(R.string.app_name),
                    R.drawable.ic_launcher,
                    color(R.color.ebony)
                )
            )
        }

        // Sets both the content view and binding, which is why subclasses may touch binding only
        // after super.onCreate.
        binding = DataBindingUtil.setContentView<T>(this, layoutResId)

        val isNight = cBoolean(R.bool.is_night)
        // The flag follows the is_night resource, so it is true exactly when that resource is
        // true.
        window.isLightStatusBarIconsCompat = isNight

        // The lookup may return null. Layouts without an R.id.toolbar view skip this step.
        findViewById<Toolbar>(R.id.toolbar)?.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    //region AppView
    override fun showError(message: String?) {
        // The message may be null and is passed straight to the snackbar helper.
        showLiveArtSnackbar(message)
    }

    //region Moxy
    @StateStrategyType(value = AddToEndSingleByTagStateStrategy::class,
        tag = "TAG_PROGRESS")
    /**
     * Shares the TAG_PROGRESS tag with dismissProgress so the strategy handles both commands under
     * one tag.
     */
    override fun showProgress(mode: ProgressMode) {
        super.showProgress(mode)
    }

    @StateStrategyType(value = AddToEndSingleByTagStateStrategy::class,
        tag = "TAG_PROGRESS")
    override fun dismissProgress() {
        super.dismissProgress()
    }

    /**
     * Only delegates to the AppView default implementation.
     */
    override fun showError(info: ResponseInfo<*>) {
        super.showError(info)
    }
    //endregion
    //endregion
}
