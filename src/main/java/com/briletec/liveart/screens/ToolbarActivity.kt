/*
 * Base activity that inflates a data-binding layout and installs an optional toolbar as the action
 * bar. onCreate registers the alert-result receiver, sets the task description on Android P and
 * later, then sets the content view, which fills binding, and looks up the toolbar. The Window
 * edge-to-edge helpers read binding and toolbar, so they work only after onCreate.
 */
package com.briletec.liveart.screens

import android.app.ActivityManager
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.Window

import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.briletec.liveart.R
import com.briletec.liveart.utils.setupEdgeToEdgeAsGeneral
import com.briletec.liveart.utils.setupEdgeToEdgeWithImeAnim
import com.briletec.ui.dialogs.AlertResult
import com.briletec.ui.utils.color
import com.briletec.ui.utils.openSettings
import com.briletec.ui.utils.receiver
import com.briletec.ui.utils.string

import moxy.MvpAppCompatActivity

abstract class ToolbarActivity<T : ViewDataBinding>(
    private val layoutResId: Int
) : MvpAppCompatActivity() {

    protected lateinit var binding: T
    var toolbar: Toolbar? = null
        private set

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)
        // Alert dialog results arrive as broadcasts
        receiver({ intent ->
            AlertResult.fromIntent(intent)?.let { onAlertResult(it) }
        }, "com.briletec.dialogs.TimePickerFragment.ACTION_ALERT")

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
            setTaskDescription(
                ActivityManager.TaskDescription(
                    string(R.string.app_name),
                    R.drawable.ic_launcher,
                    color(R.color.ebony)
                )
            )

        binding = DataBindingUtil.setContentView(this, layoutResId)

        // Optional toolbar: layouts without an R.id.toolbar view skip the action bar step.
        toolbar = findViewById(R.id.toolbar)
        toolbar?.let {
            setSupportActionBar(it)
            // The up arrow is shown only when this activity is not the root of its task.
            supportActionBar?.setDisplayHomeAsUpEnabled(!isTaskRoot)
        }
    }

    /**
     * Home, the up arrow, is routed to onBackPressed, so up behaves like back; other items go to
     * the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == android.R.id.home) { onBackPressed(); true } else super.onOptionsItemSelected(item)

    private fun onAlertResult(result: AlertResult) {
        // Opens settings only for the positive button of the alert tagged TAG_DENIED_FOREVER;
        // every other result is ignored.
        if (result.tag == "TAG_DENIED_FOREVER" && result.id == DialogInterface.BUTTON_POSITIVE) openSettings()
    }

    /**
     * These member extensions supply this activity's root view and toolbar, so callers pass only
     * the content view and optional colours.
     */
    fun Window.setupEdgeToEdgeAsGeneral(content: View, navBarColor: Int? = null, gestureBarColor: Int? = null) =
        setupEdgeToEdgeAsGeneral(binding.root, toolbar, content, navBarColor, gestureBarColor)

    fun Window.setupEdgeToEdgeWithImeAnim(content: View, navBarColor: Int? = null, gestureBarColor: Int? = null) =
        setupEdgeToEdgeWithImeAnim(binding.root, toolbar, content, navBarColor, gestureBarColor)
}
