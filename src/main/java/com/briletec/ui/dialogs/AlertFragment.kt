package com.briletec.ui.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.annotation.ArrayRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.briletec.ui.R
import com.briletec.ui.utils.drawableOrNull
import com.briletec.ui.utils.string
import com.briletec.ui.utils.textArray
import kotlin.reflect.KClass
import kotlin.reflect.full.createInstance

/**
 * Extension of [DialogFragment] which provides simple api to create standard dialog.
 */
open class AlertFragment : DialogFragment() {
	
	/**
	 * Internal set of selected indices of multiple choices.
	 * Delivered with the result for multi choice items.
	 */
	private val multiChoiceSelection: MutableSet<Int> = mutableSetOf()

	/**
	 * Internal value of the selected index.
	 * Delivered with the result for single choice items.
	 */
	private var selectedItem: Int? = null

	/**
	 * Flag to recognize if the result was sent already or not.
	 */
	private var resultSent = false

	/**
	 * Arguments always start non-null so args() output can be merged in and the getters below
	 * never see a missing bundle before it is replaced.
	 */
	init {
		arguments = Bundle()
	}

	//region Extraction helpers
	val title: CharSequence?
		get() = arguments?.getCharSequence(KEY_TITLE)
	
	val message: CharSequence?
		get() = arguments?.getCharSequence(KEY_MESSAGE)
	
	val positiveText: CharSequence?
		get() = arguments?.getCharSequence(KEY_POSITIVE_TEXT)
	
	val positiveIcon: Drawable?
		get() = extractImageArg(KEY_POSITIVE_ICON)
	
	val negativeText: CharSequence?
		get() = arguments?.getCharSequence(KEY_NEGATIVE_TEXT)
	
	val negativeIcon: Drawable?
		get() = extractImageArg(KEY_NEGATIVE_ICON)
	
	val hasNegative: Boolean
		get() = arguments?.getBoolean(KEY_HAS_NEGATIVE) ?: false
	
	val neutralText: CharSequence?
		get() = arguments?.getCharSequence(KEY_NEUTRAL_TEXT)
	
	val neutralIcon: Drawable?
		get() = extractImageArg(KEY_NEUTRAL_ICON)
	
	val hasNeutral: Boolean
		get() = arguments?.getBoolean(KEY_HAS_NEUTRAL) ?: false
	
	val items: Array<CharSequence>?
		get() = arguments?.getCharSequenceArray(KEY_ITEMS)

	/**
	 * On API 33+ the typed overload is used; older releases fall back to the untyped call with a
	 * safe cast, yielding null on a mismatch.
	 */
	val itemsType: AlertItemsType?
		get() = arguments?.let { if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getSerializable(KEY_ITEMS_TYPE, AlertItemsType::class.java) else it.getSerializable(KEY_ITEMS_TYPE) as? AlertItemsType }

	val defaultCheckedIndex: Int
		get() = arguments?.getInt(KEY_CHECKED_INDEX) ?: 0

	val defaultCheckedIndices: IntArray
		get() = arguments?.getIntArray(KEY_CHECKED_INDICES) ?: intArrayOf()

	/**
	 * One flag per item, true where its index is listed; indices outside the items are ignored,
	 * e.g. 3 items with [0, 5] give [true, false, false].
	 */
	val defaultCheckedBooleans: BooleanArray
		get() = items?.let { itms ->
			defaultCheckedIndices.let { arr -> BooleanArray(itms.size) { i -> arr.contains(i) } }
		} ?: BooleanArray(0) // Empty boolean array

	val canceledOnTouchOutside: Boolean
		get() = arguments?.getBoolean(KEY_CANCELED_ON_TOUCH_OUTSIDE) ?: false

	/**
	 * Null only when no theme was stored, so the builder keeps its default theme instead of
	 * receiving 0.
	 */
	val themeId: Int?
		get() = arguments?.takeIf { it.containsKey(KEY_THEME) }?.getInt(KEY_THEME)
	//endregion

	val requestKey: String?
		get() = arguments?.getString(KEY_REQUEST_KEY)

	/**
	 * Override this function to create custom view with any fields.
	 * If this function returns null, content is built based on the data from arguments.
	 */
	open fun onCreateCustomView(): View? = null
	
	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		val builder = dialogBuilder()

		// Set custom view
		onCreateCustomView()?.let { builder.setView(it) }

		// Set title, message
		this.title?.also { builder.setTitle(it) }
		this.message?.also { builder.setMessage(it) }

		// Set positive button
		this.positiveText?.also {
			builder.setPositiveButton(it) { _, _ -> setResult(DialogResult.POSITIVE) }
			this.positiveIcon?.also { i -> builder.setPositiveButtonIcon(i) }
		}

		// Set negative button
		if(hasNegative) {
			this.negativeText?.also {
				builder.setNegativeButton(it) { _, _ -> setResult(DialogResult.NEGATIVE) }
				this.negativeIcon?.also { i -> builder.setNegativeButtonIcon(i) }
			}
		}

		// Set neutral button
		if(hasNeutral) {
			this.neutralText?.also {
				builder.setNeutralButton(it) { _, _ -> setResult(DialogResult.NEUTRAL) }
				this.neutralIcon?.also { i -> builder.setNeutralButtonIcon(i) }
			}
		}

		// Set items if they exists and type of items
		// Default selection is null. If user do not select any item, return value will be null
		this.items?.also { itms ->
			when (this.itemsType) {
				// null means no choice, just buttons
				null -> {}

				AlertItemsType.SIMPLE -> {
					// Tapping a simple item closes the dialog; the stored index is sent with the
					// result delivered on dismissal.
					builder.setItems(itms) { _, which -> selectedItem = which }
				}

				AlertItemsType.SINGLE_CHOICE -> {
					// An out-of-range default still goes to the builder, so nothing shows checked,
					// but selectedItem stays null.
					defaultCheckedIndex.let { defaultIdx ->
						if (defaultIdx in itms.indices) {
							selectedItem = defaultIdx
						}
						builder.setSingleChoiceItems(itms, defaultIdx) { _, which -> selectedItem = which }
					}
				}

				// Preselection is seeded before saved state is read, so the restore below must
				// clear it first or stale defaults would survive.
				AlertItemsType.MULTI_CHOICE -> {
					defaultCheckedIndices.let { defaultIds ->
						multiChoiceSelection.addAll(
							defaultIds.filter { id -> id in itms.indices }
						)
						builder.setMultiChoiceItems(itms, defaultCheckedBooleans) { _, which, isChecked ->
							if (isChecked) {
								multiChoiceSelection.add(which)
							} else {
								multiChoiceSelection.remove(which)
							}
						}
					}
				}
			}
		}

		// Runs after the items are configured so saved selections replace the defaults set above.
		if(savedInstanceState != null) {
			// Restore selectedItem, if it exists
			selectedItem = savedInstanceState.takeIf { it.containsKey(KEY_CHECKED_INDEX) }?.let {
				// The saved index was written with putInt, and reading it back via getSerializable
				// gives the boxed Int or null.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getSerializable(KEY_CHECKED_INDEX, Int::class.javaObjectType) else it.getSerializable(KEY_CHECKED_INDEX) as? Int
			}

			// Restore multiChoiceSelection
			multiChoiceSelection.clear()
			multiChoiceSelection.addAll(savedInstanceState.getIntArray(KEY_CHECKED_INDICES)?.toList() ?: emptyList())
		}

		return builder.create().apply {
			setCanceledOnTouchOutside(canceledOnTouchOutside)
			// The dialog's own dispatcher handles back, so a back press gives an explicit result
			// instead of the generic cancel in onDismiss.
			onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
				override fun handleOnBackPressed() {
					// Deliver neutral result if the dialog can be canceled on touch outside or
					// has a neutral button.
					// Otherwise deliver negative / positive, if negative is present / absent.
					val result = when {
						// Neutral wins whenever an outside tap could also close the dialog,
						// keeping back and outside-tap results the same.
						canceledOnTouchOutside || hasNeutral -> DialogResult.NEUTRAL
						hasNegative -> DialogResult.NEGATIVE
						else -> DialogResult.POSITIVE
					}
					setResult(result)
				}
			})
		}
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		// Only a chosen index is saved, so an absent key restores as "no selection".
		selectedItem?.let { outState.putInt(KEY_CHECKED_INDEX, it) }
		outState.putIntArray(KEY_CHECKED_INDICES, multiChoiceSelection.toIntArray())
	}

	override fun onDismiss(dialog: DialogInterface) {
		super.onDismiss(dialog)
		// resultSent is set before dismissal in setResult, so button and back results are not
		// followed by a second NEUTRAL here.
		if(!resultSent) {
			// Deliver neutral result if result was not sent (means that dialog canceled by outside touch or back button)
			setResult(DialogResult.NEUTRAL, false)
		}
	}
	
	/**
	 * Returns dialog builder.
	 */
	private fun dialogBuilder(): MaterialAlertDialogBuilder {
		// Uses requireContext, so it must be called only while the fragment is attached, as in
		// onCreateDialog.
		return themeId?.let { MaterialAlertDialogBuilder(requireContext(), it) } ?:
		MaterialAlertDialogBuilder(requireContext())
	}
	
	/**
	 * Returns image argument.
	 */
	private fun extractImageArg(key: String): Drawable? {
		// An image arg is either a Drawable class to instantiate or a resource id; a stored class
		// that isn't a Drawable falls through to getInt, which then yields 0.
		return arguments?.let { args ->
			if(args.containsKey(key)) {
				(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) args.getSerializable(key, Class::class.java) else args.getSerializable(key) as? Class<*>)
					?.kotlin
					?.createInstance() as? Drawable
					?: drawableOrNull(args.getInt(key))
			} else {
				null
			}
		}
	}
	
	/**
	 * Passes the result to the parent fragment manager under the request key and optionally
	 * dismisses the dialog.
	 */
	private fun setResult(result: DialogResult, dismiss: Boolean = true) {
		// The selection fields are typed-filtered so a listener result never carries a stale index
		// from another items type.
		AlertResult(
			result,
			tag.toString(),
			if (itemsType == AlertItemsType.SINGLE_CHOICE || itemsType == AlertItemsType.SIMPLE) selectedItem else null,
			if (itemsType == AlertItemsType.MULTI_CHOICE) multiChoiceSelection else null
		).also {
			// Set default if key is not exist
			this.requestKey?.let { key ->
				parentFragmentManager.setFragmentResult(key, it.toBundle(arguments))
			} ?: run {
				// Without a request key every dialog reports under REQ_ALERT, so listeners must
				// tell them apart by the tag in the result.
				parentFragmentManager.setFragmentResult(REQ_ALERT, it.toBundle(arguments))
			}
			// Marked before dismissing because dismissal triggers onDismiss, which checks this
			// flag.
			resultSent = true

			if (dismiss) {
				// State loss is allowed so a result fired after onSaveInstanceState still closes
				// the dialog.
				dismissAllowingStateLoss()
			}
		}
	}
	
	/**
	 * Companion.
	 */
	companion object {
		const val REQ_ALERT = "com.briletec.dialogs.AlertFragment.REQ_ALERT"

		/**
		 * Argument keys.
		 */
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
		private const val KEY_CANCELED_ON_TOUCH_OUTSIDE = "canceledOnTouchOutside"
		private const val KEY_CHECKED_INDEX = "checkedIndex"
		private const val KEY_CHECKED_INDICES = "checkedIndices"
		private const val KEY_THEME = "theme"
		private const val KEY_REQUEST_KEY = "requestKey"

		/**
		 * Packs values for all parameters of the dialog into a [Bundle] to be used as its arguments.
		 */
		fun args(
			title: CharSequence? = string(R.string.app_name),
			@StringRes titleId: Int? = null,
			message: CharSequence? = null,
			@StringRes messageId: Int? = null,
			positiveText: CharSequence? = string(android.R.string.ok),
			@StringRes positiveTextId: Int? = null,
			positiveIcon: KClass<out Drawable>? = null,
			@DrawableRes positiveIconId: Int? = null,
			negativeText: CharSequence? = string(android.R.string.cancel),
			@StringRes negativeTextId: Int? = null,
			negativeIcon: KClass<out Drawable>? = null,
			@DrawableRes negativeIconId: Int? = null,
			hasNegative: Boolean = false,
			neutralText: CharSequence? = null,
			@StringRes neutralTextId: Int? = null,
			neutralIcon: KClass<out Drawable>? = null,
			@DrawableRes neutralIconId: Int? = null,
			hasNeutral: Boolean = false,
			items: Array<CharSequence>? = null,
			@ArrayRes itemsId: Int? = null,
			itemsType: AlertItemsType = AlertItemsType.SIMPLE,
			defaultCheckedIndex: Int = 0,
			defaultCheckedIndices: IntArray = intArrayOf(),
			canceledOnTouchOutside: Boolean = false,
			@StyleRes themeId: Int? = null,
			requestKey: String? = null
		): Bundle = Bundle().apply {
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
			putCharSequenceArray(
				KEY_ITEMS,
				itemsId?.let {
					// A resource array takes precedence over the literal items when both are
					// given.
					textArray(it)
				} ?: items
			)
			putSerializable(KEY_ITEMS_TYPE, itemsType)
			putBoolean(KEY_CANCELED_ON_TOUCH_OUTSIDE, canceledOnTouchOutside)
			putInt(KEY_CHECKED_INDEX, defaultCheckedIndex)
			putIntArray(KEY_CHECKED_INDICES, defaultCheckedIndices)
			// Stored only when given, so themeId can tell "absent" from a real value.
			themeId?.also { putInt(KEY_THEME, themeId) }
			putString(KEY_REQUEST_KEY, requestKey)
		}
		
		/**
		 * Puts a text arg.
		 */
		private fun Bundle.putTextArg(key: String, text: CharSequence?, @StringRes textId: Int?) {
			// A resource id wins over literal text; both null stores null, which hides that part.
			putCharSequence(key, textId?.let { string(it) } ?: text)
		}
		
		/**
		 * Puts an image arg.
		 */
		private fun Bundle.putImageArg(key: String, image: KClass<out Drawable>?, @DrawableRes imageId: Int?) {
			// A resource id wins over a class; with neither, the key is left out and the getter
			// returns null.
			imageId?.also { putInt(key, it) } ?: image?.also { putSerializable(key, it.java) }
		}
	}
}
