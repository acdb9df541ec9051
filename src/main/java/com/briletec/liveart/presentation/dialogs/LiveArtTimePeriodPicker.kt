/*
 * Builds a dialog with three scrolling wheels for days, hours and minutes, and returns the chosen
 * span in milliseconds as a TimePeriodResult bundle. The companion args adds an optional start
 * time to the base LiveArtDialog arguments. setupHeader reads that start time back to position the
 * wheels. The getters and buildResult read the wheels through binding, so they work only after
 * setupHeader has inflated it. Each wheel change re-checks whether the positive button may be
 * pressed.
 */
package com.briletec.liveart.presentation.dialogs

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ArrayRes
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.briletec.liveart.R
import com.briletec.liveart.databinding.DialogLiveArtTimePeriodPickerBinding
import com.briletec.liveart.utils.TimeComponents
import com.briletec.ui.dialogs.AlertItemsType
import com.briletec.ui.dialogs.DialogResult
import com.briletec.ui.utils.cString
import com.briletec.ui.utils.string
import kotlin.reflect.KClass

class LiveArtTimePeriodPicker: LiveArtDialog() {
  private lateinit var binding: DialogLiveArtTimePeriodPickerBinding

  /**
   * The ranges fix both the wheel labels and the value mapping; position p on a wheel means
   * range.first + p, which is just p because every range starts at 0.
   */
  private val days = 0..24
  private val hours = 0..23
  private val minutes = 0..59

  companion object {
    private const val KEY_TIME = "com.briletec.liveart.dialogs.LiveArtTimePeriodPicker.KEY_TIME"

    /**
     * Passes everything except startTime to LiveArtDialog.args unchanged, then stores startTime in
     * the same bundle.
     */
    fun args(startTime: Long? = null, title: CharSequence? = null, @StringRes titleId: Int? = null,
             message: CharSequence? = null, @StringRes messageId: Int? = null,
             positiveText: CharSequence? = string(android.R.string.ok), @StringRes positiveTextId: Int? = null,
             positiveIcon: KClass<out Drawable>? = null, @DrawableRes positiveIconId: Int? = null, @ColorInt positiveIconTint: Int? = null,
             negativeText: CharSequence? = string(android.R.string.cancel), @StringRes negativeTextId: Int? = null,
             negativeIcon: KClass<out Drawable>? = null, @DrawableRes negativeIconId: Int? = null,
             hasNegative: Boolean = false,
             neutralText: CharSequence? = null, @StringRes neutralTextId: Int? = null,
             neutralIcon: KClass<out Drawable>? = null, @DrawableRes neutralIconId: Int? = null,
             hasNeutral: Boolean = false,
             items: Array<CharSequence>? = null, @ArrayRes itemsId: Int? = null, itemsType: AlertItemsType = AlertItemsType.SIMPLE,
             defaultCheckedIndex: Int = 0, defaultCheckedIndices: IntArray = intArrayOf(),
             canceledOnTouchOutside: Boolean = true, themeId: Int? = null, requestKey: String? = null): Bundle {
      return LiveArtDialog.args(title, titleId, message, messageId, positiveText, positiveTextId, positiveIcon, positiveIconId, positiveIconTint,
                        negativeText, negativeTextId, negativeIcon, negativeIconId, hasNegative,
                        neutralText, neutralTextId, neutralIcon, neutralIconId, hasNeutral,
                        items, itemsId, itemsType, defaultCheckedIndex, defaultCheckedIndices,
                        canceledOnTouchOutside, themeId, requestKey).apply {
        // A null startTime is stored as -1, which setupHeader treats as no start time.
        putLong(KEY_TIME, startTime ?: -1)
      }
    }
  }

  /**
   * Each getter turns the wheel's current position back into its value by offsetting with the
   * range start.
   */
  private val currentDays: Int
    get() = days.first + binding.wheelDay.currentPosition
  private val currentHours: Int
    get() = hours.first + binding.wheelHour.currentPosition
  private val currentMinutes: Int
    get() = minutes.first + binding.wheelMinute.currentPosition
  /**
   * For example, 1 day, 2 hours and 30 minutes gives (86400 + 7200 + 1800) * 1000 = 95400000. The
   * seconds sum peaks at 2159940, which fits in an Int before the Long multiply.
   */
  private val currentTimeMillis: Long
    get() = (currentDays * 24 * 3600 + currentHours * 3600 + currentMinutes * 60) * 1000L

  /**
   * Inflates and keeps the binding that every later getter and callback depends on, so this must
   * run before them.
   */
  override fun setupHeader(context: Context, title: CharSequence?, message: CharSequence?): View {
    binding = DialogLiveArtTimePeriodPickerBinding.inflate(LayoutInflater.from(context))

    binding.tvTitle.text = title
    // A null title hides the view so it takes no space.
    binding.tvTitle.visibility = if (title == null) View.GONE else View.VISIBLE

    binding.tvMsg.text = message
    binding.tvMsg.visibility = if (message != null) View.VISIBLE else View.GONE

    binding.wheelDay.items = days.map { it.asText() }
    binding.wheelDay.label = cString(context, R.string.day_short)
    binding.wheelHour.items = hours.map { it.asText() }
    binding.wheelHour.label = cString(context, R.string.hour_short)
    binding.wheelMinute.items = minutes.map { it.asText() }
    binding.wheelMinute.label = cString(context, R.string.minutes_short)

    // All three wheels share one callback, because any single change alters the total.
    binding.wheelDay.onValueChanged = ::onValueChanged
    binding.wheelHour.onValueChanged = ::onValueChanged
    binding.wheelMinute.onValueChanged = ::onValueChanged

    // getLong falls back to -1 when the key is absent, and arguments may be null; both cases take
    // the else branch.
    val time = arguments?.getLong(KEY_TIME, -1)
    if (time != null && time >= 0) {
      val components = TimeComponents(time)
      // TimeComponents fields are used directly as positions, which is valid because each range
      // starts at 0.
      binding.wheelDay.currentPosition = components.days
      binding.wheelHour.currentPosition = components.hours
      binding.wheelMinute.currentPosition = components.minutes
    } else {
      // With no start time the picker opens at 1 day, 0 hours and 0 minutes, so the total is
      // non-zero from the start.
      binding.wheelDay.currentPosition = 1
    }

    return binding.root
  }

  override fun buildResult(result: DialogResult, arguments: Bundle?): Bundle {
    // Only a positive result carries a duration; any other result reports null.
    val timeMillis = if (result == DialogResult.POSITIVE) {
      currentTimeMillis
    } else {
      null
    }
    return TimePeriodResult(timeMillis, arguments).toBundle()
  }

  /**
   * Disables the positive button whenever all three wheels are at 0, so a confirmed result is
   * never 0 ms.
   */
  private fun onValueChanged(index: Int, value: String, fromUser: Boolean) {
    val positiveButton = (dialog as? AlertDialog)?.getButton(AlertDialog.BUTTON_POSITIVE)
    positiveButton?.isEnabled = currentTimeMillis > 0
  }

  /**
   * Pads single digits with a leading space, so 5 shows as " 5" and 12 as "12", keeping wheel
   * labels the same width.
   */
  private fun Int.asText(): String {
    val text = toString()
    return if (text.length == 1) " $text" else text
  }
}
