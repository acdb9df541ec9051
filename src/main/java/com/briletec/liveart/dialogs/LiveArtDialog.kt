/*
 * A configurable alert dialog fragment that keeps its whole setup in its arguments bundle, so the
 * dialog is rebuilt the same way after the fragment is recreated. args() writes that bundle, and
 * the getters read it back on every access. onCreateDialog turns the values into a Material alert
 * dialog, restores any saved selection and reports taps as a fragment result under requestKey or a
 * default key. selectedItem and multiChoiceSelection carry the user's choice into the result and
 * into saved state. resultSent stops onDismiss from sending a second result.
 */
package com.briletec.liveart.dialogs

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.briletec.liveart.R
import com.briletec.liveart.databinding.DialogLiveArtBinding
import com.briletec.ui.dialogs.AlertItemsType
import com.briletec.ui.dialogs.AlertResult
import com.briletec.ui.utils.cAttr
import com.briletec.ui.utils.cAttrColor
import com.briletec.ui.utils.drawableOrNull
import com.briletec.ui.utils.sendEvent
import com.briletec.ui.utils.setOnGroupSingleTap
import com.briletec.ui.utils.showProgress
import com.briletec.ui.utils.string
import com.briletec.ui.utils.textArray
import com.briletec.utils.dp
import com.briletec.utils.launchUI

import kotlin.jvm.java
import kotlin.jvm.kotlin
import kotlin.reflect.KClass
import kotlin.reflect.full.createInstance

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay

/**
 * Subclasses can override setupHeader and buildResult. Everything else the dialog does is driven
 * by the arguments bundle.
 */
open class LiveArtDialog : DialogFragment() {

	companion object {
		private const val KEY_TITLE = "title"
		private const val KEY_MESSAGE = "message"

		private const val KEY_POSITIVE_TEXT = "positiveText"
		private const val KEY_POSITIVE_ICON = "positiveIcon"

		private const val KEY_NEGATIVE_TEXT = "negativeText"
		private const val KEY_NEGATIVE_ICON = "negativeIcon"
		private const val KEY_HAS_NEGATIVE = "hasNegative"

		private const val KEY_NEUTRAL_TEXT = "neutralText"
		private const val KEY_NEUTRAL_ICON = "neutralIcon"
		private const val KEY_HAS_NEUTRAL = "hasNeutral"

		private const val KEY_ITEMS = "items"
		private const val KEY_ITEMS_TYPE = "itemsType"
		private const val KEY_CHECKED_INDEX = "checkedIndex"
		private const val KEY_CHECKED_INDICES = "checkedIndices"

		private const val KEY_CANCELED_ON_TOUCH_OUTSIDE = "canceledOnTouchOutside"
		private const val KEY_THEME = "theme"
		private const val KEY_REQUEST_KEY = "requestKey"
		private const val KEY_POSITIVE_AUTO_DISMISS = "positiveAutoDismiss"

		/**
		 * Each text takes either a literal or a resource id, and the id wins when both are given.
		 * The OK and Cancel defaults are resolved when args() is called. The negative and neutral
		 * buttons appear only when hasNegative or hasNeutral is true. The positive button shows
		 * unless positiveText is passed as null.
		 */
		fun args(
				title: CharSequence? = null,
				titleId: Int? = null,

				message: CharSequence? = null,
				messageId: Int? = null,

				positiveText: CharSequence? = string(android.R.string.ok),
				positiveTextId: Int? = null,
				positiveIcon: KClass<out Drawable>? = null,
				positiveIconId: Int? = null,

				negativeText: CharSequence? = string(android.R.string.cancel),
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
				requestKey: String? = null,

				positiveAutoDismiss: Boolean = true
		) = Bundle().apply {
			putTextArg(KEY_TITLE, title, titleId)
			putTextArg(KEY_MESSAGE, message, messageId)

			putTextArg(KEY_POSITIVE_TEXT, positiveText, positiveTextId)
			putImageArg(KEY_POSITIVE_ICON, positiveIcon, positiveIconId)

			putTextArg(KEY_NEGATIVE_TEXT, negativeText, negativeTextId)
			putImageArg(KEY_NEGATIVE_ICON, negativeIcon, negativeIconId)
			putBoolean(KEY_HAS_NEGATIVE, hasNegative)

			putTextArg(KEY_NEUTRAL_TEXT, neutralText, neutralTextId)
			putImageArg(KEY_NEUTRAL_ICON, neutralIcon, neutralIconId)
			putBoolean(KEY_HAS_NEUTRAL, hasNeutral)

			// A null result is stored as null, so the items getter returns null and no list is
			// shown.
			putCharSequenceArray(KEY_ITEMS, if(itemsId != null) textArray(itemsId) else items)
			putSerializable(KEY_ITEMS_TYPE, itemsType)

			putBoolean(KEY_CANCELED_ON_TOUCH_OUTSIDE, canceledOnTouchOutside)
			putInt(KEY_CHECKED_INDEX, defaultCheckedIndex)
			putIntArray(KEY_CHECKED_INDICES, defaultCheckedIndices)

			// The theme is stored only when one is given, so the themeId getter can tell a missing
			// theme apart from 0.
			themeId?.let {
				putInt(KEY_THEME, it)
			}

			putString(KEY_REQUEST_KEY, requestKey)
			putBoolean(KEY_POSITIVE_AUTO_DISMISS, positiveAutoDismiss)
		}

		private fun Bundle.putTextArg(key: String, text: CharSequence?, textId: Int?) =
				putCharSequence(key, if (textId != null) string(textId) else text)

		/**
		 * A resource id is stored as an Int, and a Drawable class is stored as a Serializable
		 * class to be instantiated later. When neither is given the key stays absent, so
		 * extractImageArg returns null.
		 */
		private fun Bundle.putImageArg(key: String, image: KClass<out Drawable>?, imageId: Int?) = when {
			imageId != null -> putInt(key, imageId)
			image != null -> putSerializable(key, image.java)
			else -> {}
		}
	}

	/**
	 * None of these getters cache anything. Each call reads the arguments bundle again.
	 */
	val title get() = arguments?.getCharSequence(KEY_TITLE)
	val message get() = arguments?.getCharSequence(KEY_MESSAGE)

	val positiveText get() = arguments?.getCharSequence(KEY_POSITIVE_TEXT)
	val positiveIcon get() = extractImageArg(KEY_POSITIVE_ICON)
	val negativeText get() = arguments?.getCharSequence(KEY_NEGATIVE_TEXT)
	val negativeIcon get() = extractImageArg(KEY_NEGATIVE_ICON)
	val hasNegative get() = arguments?.getBoolean(KEY_HAS_NEGATIVE) ?: false
	val neutralText get() = arguments?.getCharSequence(KEY_NEUTRAL_TEXT)
	val neutralIcon get() = extractImageArg(KEY_NEUTRAL_ICON)
	val hasNeutral get() = arguments?.getBoolean(KEY_HAS_NEUTRAL) ?: false

	val items get() = arguments?.getCharSequenceArray(KEY_ITEMS)
	/**
	 * On API 33 and higher the typed getSerializable is used, and older versions cast the result.
	 * A missing key gives null, which skips the list block in onCreateDialog.
	 */
	val itemsType get() = arguments?.run {
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU)
			getSerializable(KEY_ITEMS_TYPE, AlertItemsType::class.java)
		else
			getSerializable(KEY_ITEMS_TYPE) as? AlertItemsType
	}
	val defaultCheckedIndex get() = arguments?.getInt(KEY_CHECKED_INDEX) ?: 0
	val defaultCheckedIndices get() = arguments?.getIntArray(KEY_CHECKED_INDICES) ?: intArrayOf()
	/**
	 * For example, 3 items with indices [0, 2] give [true, false, true]. Indices outside the items
	 * range are dropped.
	 */
	val defaultCheckedBooleans get() = items?.mapIndexed { index, _ -> defaultCheckedIndices.contains(index) }?.toBooleanArray() ?: booleanArrayOf()

	val canceledOnTouchOutside get() = arguments?.getBoolean(KEY_CANCELED_ON_TOUCH_OUTSIDE) ?: true

	val themeId
		get() = arguments?.let {
			if (it.containsKey(KEY_THEME)) it.getInt(KEY_THEME) else null
		}

	val requestKey get() = arguments?.getString(KEY_REQUEST_KEY)
	/**
	 * A missing key counts as true, matching the default in args().
	 */
	val positiveAutoDismiss get() = arguments?.getBoolean(KEY_POSITIVE_AUTO_DISMISS, true) ?: true

	/**
	 * Index of the tapped item in a simple or single-choice list, or null when none was picked.
	 * The positive button and onDismiss report it in place of a button id.
	 */
	private var selectedItem: Int? = null
	private val multiChoiceSelection = mutableSetOf<Int>()
	internal var resultSent: Boolean = false

	init {
		// Starts with an empty bundle so the getters have something to read before args() is
		// applied. With an empty bundle positiveText is null, so no positive button is shown.
		arguments = Bundle()
	}

	/**
	 * The title and message views are hidden when their text is null, so a dialog without a title
	 * shows no empty header.
	 */
	open fun setupHeader(context: Context, title: CharSequence?, message: CharSequence?): View {
		val view = DialogLiveArtBinding.inflate(LayoutInflater.from(context)).apply {
			tvTitle.apply {
				text = title
				visibility = if (title == null) View.GONE else View.VISIBLE
			}

			tvMsg.apply {
				text = message
				visibility = if (message == null) View.GONE else View.VISIBLE
			}
		}

		return view.root
	}

	override fun onCreateDialog(inState: Bundle?): Dialog {
		val builder = dialogBuilder()

		// The header is inflated with the same themed context the dialog uses.
		builder.setView(setupHeader(dialogTheme(), title, message))

		positiveText?.also {
			// A picked item overrides the button id. If single-choice index 2 is selected, the
			// result carries 2. If nothing is selected, it carries BUTTON_POSITIVE.
			builder.setPositiveButton(it) { _, which -> setResult(selectedItem ?: which) }
			positiveIcon?.let {
				builder.setPositiveButtonIcon(it)
			}
		}

		if (hasNegative) {
			negativeText?.also {
				builder.setNegativeButton(it) { _, which -> setResult(which) }
				negativeIcon?.let {
					builder.setNegativeButtonIcon(it)
				}
			}
		}

		if (hasNeutral) {
			neutralText?.also {
				builder.setNeutralButton(it) { _, which -> setResult(which) }
				neutralIcon?.let {
					builder.setNeutralButtonIcon(it)
				}
			}
		}

		items?.let { items ->
			itemsType?.let { itemsType ->
				when (itemsType) {
					AlertItemsType.SIMPLE -> {
						// A tap on a simple list item closes the AlertDialog, and onDismiss then
						// reports the stored index.
						builder.setItems(items) { _, which ->
							selectedItem = which
						}
					}

					AlertItemsType.SINGLE_CHOICE -> {
						val length = items.count()
						// An out-of-range default is not recorded. With 3 items and a default of
						// 5, selectedItem stays null, so the positive button reports
						// BUTTON_POSITIVE.
						defaultCheckedIndex.takeIf { it in 0..<length }?.also { selectedItem = it }

						builder.setSingleChoiceItems(items, defaultCheckedIndex) { _, which ->
							selectedItem = which
						}
					}

					AlertItemsType.MULTI_CHOICE -> {
						// The starting set is filtered to valid indices so the result never lists
						// a row that does not exist.
						multiChoiceSelection.addAll(defaultCheckedIndices.filter { it in items.indices })
						builder.setMultiChoiceItems(items, defaultCheckedBooleans) { _, which, isChecked ->
							if (isChecked) multiChoiceSelection.add(which)
							else multiChoiceSelection.remove(which)
						}
					}
				}
			}
		}

		// Saved state runs after the defaults above and replaces them. A missing saved index means
		// no selection.
		if (inState != null) {
			selectedItem = if (inState.containsKey(KEY_CHECKED_INDEX)) if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU)
				inState.getSerializable(KEY_CHECKED_INDEX, Int::class.javaObjectType)
			else
				inState.getSerializable(KEY_CHECKED_INDEX) as? Int
			else null

			// The set is cleared first so the defaults added above are not merged with the saved
			// selection.
			multiChoiceSelection.clear()
			multiChoiceSelection.addAll((inState.getIntArray(KEY_CHECKED_INDICES) ?: intArrayOf()).toList())
		}

		val alertDialog = builder.create()
		// Without auto dismiss the positive button shows a progress and reports the tap through the event bus
		if (!positiveAutoDismiss) {
			launchUI(alertDialog.lifecycleScope) {
				// getButton can return null until the dialog's views exist, which is why the call
				// is null-safe.
				val positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
				positiveButton?.apply {
					setOnGroupSingleTap{
						// The button is disabled at once to block repeated taps, and the progress
						// appears 200 ms later.
						isEnabled = false
						launchUI(alertDialog.lifecycleScope) {
							delay(200)
							showProgress(5.dp, color = cAttrColor(dialogTheme(), com.airbnb.lottie.R.attr.colorPrimary))
						}
						// Marking the result as sent keeps a later dismissal from reporting the
						// neutral button. The dialog itself stays open here.
						resultSent = true
						sendEvent(GlobalScope, requestKey ?: "com.briletec.dialogs.AlertFragment.REQ_ALERT")
					}
				}
			}
		}

		alertDialog.apply {
			setCanceledOnTouchOutside(canceledOnTouchOutside)
			// Back press picks a button id in a fixed order. If canceledOnTouchOutside is false,
			// hasNeutral is false and hasNegative is true, the result is BUTTON_NEGATIVE. If
			// hasNegative is also false, the result is BUTTON_POSITIVE.
			onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
				override fun handleOnBackPressed() {
					setResult(when {
						canceledOnTouchOutside || hasNeutral -> AlertDialog.BUTTON_NEUTRAL
						hasNegative -> AlertDialog.BUTTON_NEGATIVE
						else -> AlertDialog.BUTTON_POSITIVE
					})
				}
			})
		}
		return alertDialog
	}

	/**
	 * The single index is saved only when set, so on restore a missing key gives back null.
	 */
	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)

		selectedItem?.let {
			outState.putInt(KEY_CHECKED_INDEX, it)
		}

		outState.putIntArray(KEY_CHECKED_INDICES, multiChoiceSelection.toIntArray())
	}

	override fun onDismiss(dialog: DialogInterface) {
		super.onDismiss(dialog)
		// Runs after every dismissal, including one that follows setResult; resultSent keeps the
		// result from being sent twice. Unless an item of a simple list was tapped, the neutral
		// button id is reported, and the dialog is not dismissed again because it is already closing.
		selectedItem.let { index ->
			if (!resultSent) setResult((if (itemsType == AlertItemsType.SIMPLE) index else null) ?: AlertDialog.BUTTON_NEUTRAL, false)
		}
	}

	/**
	 * Uses the explicit theme if one was given, otherwise the theme from the context's
	 * alertDialogTheme attribute. Both the header and the progress color use this themed context.
	 */
	internal fun dialogTheme() = ContextThemeWrapper(requireContext(), themeId ?: cAttr(requireContext(), R.attr.alertDialogTheme))

	/**
	 * When themeId is null the builder falls back to its own default theme.
	 */
	private fun dialogBuilder() = themeId?.let { MaterialAlertDialogBuilder(requireContext(), it) } ?: MaterialAlertDialogBuilder(requireContext())

	/**
	 * A stored Drawable class is created through its no-argument constructor. If the stored value
	 * is not a class, it is read as a resource id through drawableOrNull.
	 */
	private fun extractImageArg(key: String): Drawable? {
		val args = arguments ?: return null
		if (!args.containsKey(key)) return null
		val fromObject = when {
			android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU ->
				args.getSerializable(key, Class::class.java)

			else -> @Suppress("DEPRECATION")
			args.getSerializable(key) as? Class<*>
		}?.kotlin?.createInstance() as? Drawable
		return fromObject ?: drawableOrNull(args.getInt(key))
	}

	/**
	 * checkedPositions is filled only for multi-choice lists and is null for every other list
	 * type.
	 */
	protected open fun buildResult(buttonId: Int, arguments: Bundle?) = AlertResult(
		buttonId = buttonId,
		tag = tag.toString(),
		checkedPositions = if (itemsType == AlertItemsType.MULTI_CHOICE) multiChoiceSelection else null
	).toBundle(arguments)

	/**
	 * resultSent is set before dismissing, so the onDismiss that follows does not send a second
	 * result. onDismiss itself passes false to dismiss, because the dialog is already closing.
	 */
	private fun setResult(buttonId: Int, dismiss: Boolean = true) {
		parentFragmentManager.setFragmentResult(requestKey ?: "com.briletec.dialogs.AlertFragment.REQ_ALERT", buildResult(buttonId, arguments))
		resultSent = true
		if (dismiss) dismissAllowingStateLoss()
	}
}
