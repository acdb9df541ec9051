/*
 * A question-mark icon that opens a help popup on a single tap and keeps a showHelpPopup flag in
 * step with it. Setting the flag opens or dismisses the popup only on a real change and swaps
 * between the plain and selected icon. Each real change calls onShowHelpPopupChanged. The
 * onDismiss callback given to showHelp restores the plain icon and clears the flag.
 */
package com.briletec.liveart.presentation.controls

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import com.briletec.liveart.R
import com.briletec.ui.utils.cDrawable
import com.briletec.ui.utils.setOnGroupSingleTap

@SuppressLint("ClickableViewAccessibility")
class HelpIconView(context: Context, attrs: AttributeSet? = null) : androidx.appcompat.widget.AppCompatImageView(context, attrs) {

    private val selectedIcon = context.cDrawable(R.drawable.ic_question_selected)
    private val icon = context.cDrawable(R.drawable.ic_question)

    var helpText: CharSequence? = null
    var onHelpClick: (() -> Unit)? = null
    var showHelpPopup: Boolean
        get() {
            return helpPopupShown
        }
        set(value) {
            if (!helpPopupShown && value) {
                showHelpPopup()
            } else if (helpPopupShown && !value) {
                animateDismissHelp()
            }
            // This runs after the popup call, so the changed check still compares against the old
            // value.
            setHelpPopupShown(value)
        }
    var onShowHelpPopupChanged: (() -> Unit)? = null

    private var helpPopupShown = false

    init {
        setImageDrawable(icon)
        setOnGroupSingleTap {
            onHelpClick?.invoke()
            showHelpPopup = true
        }
    }

    private fun setHelpPopupShown(value: Boolean) {
        val changed = helpPopupShown != value
        helpPopupShown = value

        if (changed) {
            onShowHelpPopupChanged?.invoke()
        }
    }

    private fun showHelpPopup() {
        setImageDrawable(selectedIcon)
        // A null helpText is shown as empty text.
        showHelp(helpText ?: "", onDismiss = {
            setImageDrawable(icon)
            setHelpPopupShown(false)
        })
    }
}
