/*
 * A dialog for choosing a duration of days, hours and minutes on three wheels, returned in
 * milliseconds. setupHeader inflates the layout, fills the wheels and restores any start time
 * stored by args under KEY_TIME. Every wheel change re-checks whether the positive button may be
 * enabled. buildResult turns the wheel positions into milliseconds only for the positive button
 * and wraps them in a TimePeriodResult. The extension functions register fragment-result listeners
 * that decode that bundle, using a fixed request key when none is given.
 */
package com.briletec.liveart.dialogs

import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.briletec.liveart.R
import com.briletec.liveart.databinding.DialogLiveArtTimePeriodPickerBinding
import com.briletec.liveart.utils.TimeComponents
import com.briletec.ui.dialogs.AlertItemsType
import com.briletec.ui.utils.string
import kotlin.reflect.KClass

private const val KEY_EXTRAS = "com.briletec.liveart.dialogs.LiveArtTimePeriodPicker.KEY_EXTRAS"
/**
 * Holds the start time in milliseconds, or -1 when args received no startTime.
 */
private const val KEY_TIME = "com.briletec.liveart.dialogs.LiveArtTimePeriodPicker.KEY_TIME"

class LiveArtTimePeriodPicker : LiveArtDialog() {

    private lateinit var binding: DialogLiveArtTimePeriodPickerBinding
    /**
     * Wheel values are the range start plus the wheel position, so with every range starting at 0
     * the position equals the value.
     */
    private val days = 0..24
    private val hours = 0..23
    private val minutes = 0..59
    private val currentDays get() = days.first + binding.wheelDay.currentPosition
    private val currentHours get() = hours.first + binding.wheelHour.currentPosition
    private val currentMinutes get() = minutes.first + binding.wheelMinute.currentPosition
    /**
     * Sums the three wheels as milliseconds. For example, 1 day, 2 hours and 30 minutes gives
     * 86,400,000 + 7,200,000 + 1,800,000 = 95,400,000. The 1000L factor makes each product a Long.
     */
    private val currentTimeMillis get() = currentDays * 24 * 60 * 60 * 1000L + currentHours * 60 * 60 * 1000L + currentMinutes * 60 * 1000L

    override fun setupHeader(context: Context, title: CharSequence?, message: CharSequence?): View {
        binding = DialogLiveArtTimePeriodPickerBinding.inflate(LayoutInflater.from(context))
        binding.tvTitle.text = title
        // A null title or message hides its view instead of showing an empty line.
        binding.tvTitle.isGone = title == null
        binding.tvMsg.text = message
        binding.tvMsg.isVisible = message != null

        binding.wheelDay.setItems(days.map(::asText))
        binding.wheelDay.setLabel(R.string.day_short.string())

        binding.wheelHour.setItems(hours.map(::asText))
        binding.wheelHour.setLabel(R.string.hour_short.string())

        binding.wheelMinute.setItems(minutes.map(::asText))
        binding.wheelMinute.setLabel(R.string.minutes_short.string())

        // All wheels share one handler, because the button state depends on their combined total,
        // not on any single wheel.
        binding.wheelDay.setOnValueChanged(::onValueChanged)
        binding.wheelHour.setOnValueChanged(::onValueChanged)
        binding.wheelMinute.setOnValueChanged(::onValueChanged)

        // Without a stored start time the picker defaults to one day
        arguments?.getLong(KEY_TIME, -1).takeIf { it != null && it >= 0 }?.let {
            // The days, hours and minutes of the stored time are used directly as wheel positions,
            // which only works because each range starts at 0.
            val time = TimeComponents(it)
            binding.wheelDay.currentPosition = time.days
            binding.wheelHour.currentPosition = time.hours
            binding.wheelMinute.currentPosition = time.minutes
        } ?: run { binding.wheelDay.currentPosition = 1 }
        return binding.root
    }

    override fun buildResult(buttonId: Int, arguments: Bundle?): Bundle {
        // Only the positive button yields a time. Any other button gives null, so a listener can
        // tell a cancel from a chosen duration.
        val time: Long? = if (buttonId == DialogInterface.BUTTON_POSITIVE) {
            currentTimeMillis
        } else {
            null
        }
        return TimePeriodResult(time, arguments).toBundle()
    }

    fun onValueChanged(index: Int, value: String, fromUser: Boolean) {
        val btn = (dialog as? AlertDialog)?.getButton(DialogInterface.BUTTON_POSITIVE)
        // With all wheels at zero the total is 0, so the button is disabled and a zero duration
        // cannot be confirmed. If the dialog is not an AlertDialog, nothing changes.
        btn?.isEnabled = currentTimeMillis > 0
    }

    private fun asText(value: Int): String {
        // Pads single digits with a leading space, so 5 becomes " 5" and 12 stays "12", keeping
        // wheel entries the same width.
        return value.toString().let { if (it.length == 1) " $it" else it }
    }

    companion object {

        /**
         * Forwards every parameter to LiveArtDialog.args in the same order, then adds the start
         * time to the returned bundle.
         */
        fun args(
            startTime: Long? = null,
            title: CharSequence? = null,
            titleId: Int? = null,
            message: CharSequence? = null,
            messageId: Int? = null,
            positiveText: CharSequence? = android.R.string.ok.string(),
            positiveTextId: Int? = null,
            positiveIcon: KClass<out Drawable>? = null,
            positiveIconId: Int? = null,
            negativeText: CharSequence? = android.R.string.cancel.string(),
            negativeTextId: Int? = null,
            negativeIcon: KClass<out Drawable>? = null,
            negativeIconId: Int? = null,
            hasNegative: Boolean = false,
            neutralText: CharSequence? = null,
            neutralTextId: Int? = null,
            neutralIcon: KClass<out Drawable>? = null,
            neutralIconId: Int? = null,
            hasNeutral: Boolean = false,
            items: Array<CharSequence>? = null,
            itemsId: Int? = null,
            itemsType: AlertItemsType = AlertItemsType.SIMPLE,
            defaultCheckedIndex: Int = 0,
            defaultCheckedIndices: IntArray = intArrayOf(),
            canceledOnTouchOutside: Boolean = true,
            themeId: Int? = null,
            requestKey: String? = null
        ) = LiveArtDialog.args(
            title,
            titleId,
            message,
            messageId,
            positiveText,
            positiveTextId,
            positiveIcon,
            positiveIconId,
            negativeText,
            negativeTextId,
            negativeIcon,
            negativeIconId,
            hasNegative,
            neutralText,
            neutralTextId,
            neutralIcon,
            neutralIconId,
            hasNeutral,
            items,
            itemsId,
            itemsType,
            defaultCheckedIndex,
            defaultCheckedIndices,
            canceledOnTouchOutside,
            themeId,
            requestKey
        ).apply {
            // A null startTime is stored as -1, which setupHeader treats as absent and replaces
            // with a default of one day.
            putLong(KEY_TIME, startTime ?: -1)
        }
    }
}

/**
 * Uses the default request key, so it only receives results from dialogs created without a
 * requestKey.
 */
fun FragmentActivity.setTimePeriodResultListener(listener: (result: TimePeriodResult) -> Unit) =
    setTimePeriodResultListener(null, listener)

fun FragmentActivity.setTimePeriodResultListener(
    requestKey: String?,
    listener: (result: TimePeriodResult) -> Unit
) {
    // Passing the activity as lifecycle owner ties the listener to the activity's lifecycle.
    // Results are decoded into TimePeriodResult before the callback runs.
    supportFragmentManager.setFragmentResultListener(
        requestKey ?: "com.briletec.dialogs.AlertFragment.REQ_ALERT",
        this
    ) { _, result ->
        listener(TimePeriodResult.fromBundle(result))
    }
}

fun Fragment.setTimePeriodResultListener(listener: (result: TimePeriodResult) -> Unit) =
    setTimePeriodResultListener(null, listener)

fun Fragment.setTimePeriodResultListener(
    requestKey: String?,
    listener: (result: TimePeriodResult) -> Unit
) {
    // Registers on the parent fragment manager, so only results set on that manager reach this
    // fragment's listener.
    parentFragmentManager.setFragmentResultListener(
        requestKey ?: "com.briletec.dialogs.AlertFragment.REQ_ALERT",
        this
    ) { _, result ->
        listener(TimePeriodResult.fromBundle(result))
    }
}
