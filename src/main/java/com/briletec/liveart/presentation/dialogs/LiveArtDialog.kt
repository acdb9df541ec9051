/*
 * Builds a Material alert dialog entirely from its arguments Bundle and reports the user's choice
 * back as a fragment result. The companion's args() packs text, icons, items and flags into a
 * Bundle, and the computed properties read that Bundle again on every access, so the Bundle is the
 * only configuration store. onCreateDialog wires the buttons, the list and the back press. Taps
 * update selectedItem or multiChoiceSelection, which onSaveInstanceState persists and
 * onCreateDialog restores. setResult posts the result built by buildResult, marks resultSent and
 * dismisses, and onDismiss falls back to a NEUTRAL result only while resultSent is still false.
 */
package com.briletec.liveart.presentation.dialogs

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View

import androidx.activity.addCallback
import androidx.annotation.ArrayRes
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.briletec.liveart.R
import com.briletec.liveart.databinding.DialogLiveArtBinding
import com.briletec.ui.dialogs.AlertItemsType
import com.briletec.ui.dialogs.AlertResult
import com.briletec.ui.dialogs.DialogResult
import com.briletec.ui.utils.cAttr
import com.briletec.ui.utils.cAttrColor
import com.briletec.ui.utils.drawableOrNull
import com.briletec.ui.utils.sendEvent
import com.briletec.ui.utils.setOnGroupSingleTap
import com.briletec.ui.utils.showProgress
import com.briletec.ui.utils.string
import com.briletec.ui.utils.textArray
import com.briletec.ui.utils.tint
import com.briletec.utils.getDp
import com.briletec.utils.launchUI

import kotlin.reflect.KClass
import kotlin.reflect.full.createInstance

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay

open class LiveArtDialog : DialogFragment() {
    /**
     * Set by setResult and by the positive tap when auto-dismiss is off; it keeps onDismiss from
     * sending a second, NEUTRAL result.
     */
    private var resultSent = false
    /**
     * Stays null until a list tap, a valid default single-choice index or restored state sets it;
     * buildResult reports it only for SIMPLE and SINGLE_CHOICE lists.
     */
    private var selectedItem: Int? = null
    /**
     * A set, so toggling the same index twice cannot store it twice; onSaveInstanceState writes it
     * out as an IntArray.
     */
    private val multiChoiceSelection = mutableSetOf<Int>()

    val title: CharSequence? get() = arguments?.getCharSequence(KEY_TITLE)
    val message: CharSequence? get() = arguments?.getCharSequence(KEY_MESSAGE)
    //Positive
    val positiveText: CharSequence? get() = arguments?.getCharSequence(KEY_POSITIVE_TEXT)
    /**
     * Each read builds a new Drawable through extractImageArg, so onCreateDialog reads it only
     * once.
     */
    val positiveIcon get() = extractImageArg(KEY_POSITIVE_ICON)
    /**
     * The containsKey check separates "no tint stored" from a stored 0, which getInt alone would
     * return in both cases.
     */
    val positiveIconTint get() = arguments?.takeIf { it.containsKey(KEY_POSITIVE_ICON_TINT) }?.getInt(KEY_POSITIVE_ICON_TINT)
    //Negative
    val negativeText: CharSequence? get() = arguments?.getCharSequence(KEY_NEGATIVE_TEXT)
    val negativeIcon get() = extractImageArg(KEY_NEGATIVE_ICON)
    /**
     * Defaults to false, so the negative button stays hidden even though args() supplies a Cancel
     * text by default.
     */
    val hasNegative: Boolean get() = arguments?.getBoolean(KEY_HAS_NEGATIVE) ?: false
    //Neutral
    val neutralText: CharSequence? get() = arguments?.getCharSequence(KEY_NEUTRAL_TEXT)
    val neutralIcon get() = extractImageArg(KEY_NEUTRAL_ICON)
    val hasNeutral: Boolean get() = arguments?.getBoolean(KEY_HAS_NEUTRAL) ?: false
    //Items
    val items
        get() = arguments?.getCharSequenceArray(KEY_ITEMS)
    /**
     * Uses the typed getSerializable on API 33 and a cast before that; it is null when the key is
     * missing or holds another type, and then onCreateDialog shows no list.
     */
    val itemsType: AlertItemsType?
        get() {
            return arguments?.let { bundle ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    bundle.getSerializable(KEY_ITEMS_TYPE, AlertItemsType::class.java)
                else
                    @Suppress("DEPRECATION")
                    bundle.getSerializable(KEY_ITEMS_TYPE) as? AlertItemsType
            }
        }
    /**
     * Falls back to 0 when the key is absent, so SINGLE_CHOICE preselects the first item by
     * default.
     */
    val defaultCheckedIndex: Int get() = arguments?.getInt(KEY_CHECKED_INDEX) ?: 0
    val defaultCheckedIndices get() = arguments?.getIntArray(KEY_CHECKED_INDICES) ?: intArrayOf()
    /**
     * Maps each item index to whether it is in defaultCheckedIndices. For example, 3 items with
     * indices [2, 5] give [false, false, true]; 5 is dropped because it is out of range. No items
     * gives an empty array.
     */
    val defaultCheckedBooleans: BooleanArray
        get() {
            return items?.indices
                ?.map { it in defaultCheckedIndices }
                ?.toBooleanArray() ?: booleanArrayOf()
        }
    //Configuration
    val canceledOnTouchOutside: Boolean get() = arguments?.getBoolean(KEY_CANCELED_ON_TOUCH_OUTSIDE) ?: true
    /**
     * Null when no theme was stored, which lets dialogBuilder and dialogTheme fall back to their
     * defaults.
     */
    val themeId: Int? get() = arguments?.takeIf { it.containsKey(KEY_THEME) }?.getInt(KEY_THEME)
    val requestKey: String? get() = arguments?.getString(KEY_REQUEST_KEY)
    /**
     * Treated as true both when the key is absent and when arguments is null.
     */
    val positiveAutoDismiss get() = arguments?.getBoolean(KEY_POSITIVE_AUTO_DISMISS, true) ?: true

    companion object {
        private const val KEY_TITLE = "title"
        private const val KEY_MESSAGE = "message"
        private const val KEY_POSITIVE_TEXT = "positiveText"
        private const val KEY_POSITIVE_ICON = "positiveIcon"
        private const val KEY_POSITIVE_ICON_TINT = "positiveIconTint"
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
         * For each text, icon and item pair, the resource id wins over the direct value when both
         * are given. Texts are resolved through string() here, so the Bundle holds text rather
         * than ids. The positive text defaults to OK and the negative text to Cancel.
         */
        fun args(
            title: CharSequence? = null,
            @StringRes titleId: Int? = null,
            message: CharSequence? = null,
            @StringRes messageId: Int? = null,
            positiveText: CharSequence? = string(android.R.string.ok),
            @StringRes positiveTextId: Int? = null,
            positiveIcon: KClass<out Drawable>? = null,
            @DrawableRes positiveIconId: Int? = null,
            @ColorInt positiveIconTint: Int? = null,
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
            canceledOnTouchOutside: Boolean = true,
            @StyleRes themeId: Int? = null,
            requestKey: String? = null,
            positiveAutoDismiss: Boolean = true,
        ): Bundle =
            bundleOf().apply {
                putTextArg(KEY_TITLE, title, titleId)
                putTextArg(KEY_MESSAGE, message, messageId)
                putTextArg(KEY_POSITIVE_TEXT, positiveText, positiveTextId)
                putImageArg(KEY_POSITIVE_ICON, positiveIcon, positiveIconId)
                // Stored only when given, so positiveIconTint can report its absence as null.
                positiveIconTint?.let { putInt(KEY_POSITIVE_ICON_TINT, it) }
                putTextArg(KEY_NEGATIVE_TEXT, negativeText, negativeTextId)
                putImageArg(KEY_NEGATIVE_ICON, negativeIcon, negativeIconId)
                putBoolean(KEY_HAS_NEGATIVE, hasNegative)
                putTextArg(KEY_NEUTRAL_TEXT, neutralText, neutralTextId)
                putImageArg(KEY_NEUTRAL_ICON, neutralIcon, neutralIconId)
                putBoolean(KEY_HAS_NEUTRAL, hasNeutral)
                // A null list is stored as a null value, and onCreateDialog then skips the list
                // entirely.
                putCharSequenceArray(KEY_ITEMS, if (itemsId != null) textArray(itemsId) else items)
                putSerializable(KEY_ITEMS_TYPE, itemsType)
                putBoolean(KEY_CANCELED_ON_TOUCH_OUTSIDE, canceledOnTouchOutside)
                putInt(KEY_CHECKED_INDEX, defaultCheckedIndex)
                putIntArray(KEY_CHECKED_INDICES, defaultCheckedIndices)
                themeId?.let { putInt(KEY_THEME, it) }
                putString(KEY_REQUEST_KEY, requestKey)
                putBoolean(KEY_POSITIVE_AUTO_DISMISS, positiveAutoDismiss)
            }

        /**
         * When both text and textId are null, the key is stored with a null value; the getter then
         * returns null and setupHeader hides that view.
         */
        private fun Bundle.putTextArg(key: String, text: CharSequence?, @StringRes textId: Int?) {
            putCharSequence(key, if (textId != null) string(textId) else text)
        }

        /**
         * An id is stored as an Int and a Drawable class as a Serializable Class. An id wins when
         * both are given, and with neither the key stays absent, so extractImageArg returns null.
         */
        private fun Bundle.putImageArg(key: String, image: KClass<out Drawable>?, @DrawableRes imageId: Int?) {
            when {
                imageId != null -> putInt(key, imageId)
                image != null -> putSerializable(key, image.java)
            }
        }
    }

    /**
     * Open so a subclass can supply its own header. The title is hidden when null and the message
     * is shown only when non-null; the returned root becomes the builder's custom view.
     */
    open fun setupHeader(context: Context, title: CharSequence?, message: CharSequence?): View {
        val binding = DialogLiveArtBinding.inflate(LayoutInflater.from(context))
        binding.tvTitle.text = title
        binding.tvTitle.isGone = title == null
        binding.tvMsg.text = message
        binding.tvMsg.isVisible = message != null
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = dialogBuilder()
        // The header is inflated with dialogTheme() so its views resolve the same theme attributes
        // as the dialog.
        builder.setView(setupHeader(dialogTheme(), title, message))

        // The positive button exists only when positiveText is non-null, so passing positiveText =
        // null removes it.
        positiveText?.let { text ->
            builder.setPositiveButton(text) { _: DialogInterface, _: Int -> setResult(DialogResult.POSITIVE) }
            // The tint is applied only when one was stored; otherwise the icon is used as created.
            positiveIcon?.let { drawable ->
                positiveIconTint?.let { builder.setPositiveButtonIcon(drawable.tint(it)) }
                    ?: builder.setPositiveButtonIcon(drawable)
            }
        }
        if (hasNegative) {
            negativeText?.let { text ->
                builder.setNegativeButton(text) { _: DialogInterface, _: Int -> setResult(DialogResult.NEGATIVE) }
                negativeIcon?.let {
                    builder.setNegativeButtonIcon(it)
                }
            }
        }
        if (hasNeutral) {
            neutralText?.let { text ->
                builder.setNeutralButton(text) { _: DialogInterface, _: Int -> setResult(DialogResult.NEUTRAL) }
                neutralIcon?.let {
                    builder.setNeutralButtonIcon(it)
                }
            }
        }

        items?.let { list ->
            val type: AlertItemsType = itemsType ?: return@let
            when (type) {
                AlertItemsType.SIMPLE -> {
                    // The tap only records the index. The index goes out with whatever result is
                    // sent next, whether from a button, a back press or onDismiss.
                    builder.setItems(list) { _, which -> selectedItem = which }
                }

                AlertItemsType.SINGLE_CHOICE -> {
                    val itemsCount = list.size

                    // For example, with 3 items and a default of 1, selectedItem becomes 1, so
                    // confirming without a tap still reports 1. A default of 5 leaves selectedItem
                    // null.
                    defaultCheckedIndex.takeIf { it in 0..<itemsCount }?.let { selectedItem = it }
                    builder.setSingleChoiceItems(list, defaultCheckedIndex) { _, which ->
                        selectedItem = which
                    }
                }

                AlertItemsType.MULTI_CHOICE -> {
                    // Out-of-range defaults are filtered out so the stored selection matches the
                    // boxes checked through defaultCheckedBooleans.
                    multiChoiceSelection.addAll(
                        defaultCheckedIndices
                            .filter { it in list.indices },
                    )
                    builder.setMultiChoiceItems(
                        list,
                        defaultCheckedBooleans,
                    ) { _, which, isChecked ->
                        if (isChecked) multiChoiceSelection.add(which) else multiChoiceSelection.remove(which)
                    }
                }
            }
        }

        // This runs after the list setup so that restored values replace the defaults applied
        // above.
        savedInstanceState?.let { restored ->
            selectedItem = if (restored.containsKey(KEY_CHECKED_INDEX)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    restored.getSerializable(KEY_CHECKED_INDEX, Int::class.javaObjectType)
                else
                    @Suppress("DEPRECATION")
                    restored.getSerializable(KEY_CHECKED_INDEX) as? Int
            } else {
                null
            }

            // Clearing drops the defaults added in the MULTI_CHOICE branch before the saved
            // selection is loaded.
            multiChoiceSelection.clear()
            multiChoiceSelection.addAll(
                (restored.getIntArray(KEY_CHECKED_INDICES) ?: intArrayOf()).toTypedArray(),
            )
        }

        val dialog = builder.create()
        // The positive button is looked up inside a coroutine on the dialog's lifecycle scope, and
        // the safe call skips the setup when the button is not found.
        if (!positiveAutoDismiss) {
            dialog.lifecycleScope.launchUI {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.let { positiveBtn ->
                    positiveBtn.setOnGroupSingleTap {
                        // The button is disabled first to block repeat taps. The progress
                        // indicator appears only after 200 ms.
                        positiveBtn.isEnabled = false
                        dialog.lifecycleScope.launchUI {
                            delay(200)
                            positiveBtn.showProgress(
                                getDp(5),
                                color = cAttrColor(dialogTheme(), R.attr.control_primary),
                            )
                        }
                        // The dialog is not dismissed here. The event goes out on the same request
                        // key that setResult uses, and marking resultSent keeps a later dismissal
                        // from adding a NEUTRAL result.
                        resultSent = true
                        GlobalScope.sendEvent(requestKey ?: "com.briletec.dialogs.AlertFragment.REQ_ALERT")
                    }
                }
            }
        }

        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside)
        dialog.onBackPressedDispatcher.addCallback(
            owner = dialog,
            enabled = true,
            onBackPressed = {
                val result = when {
                    // For example, with canceledOnTouchOutside false, hasNeutral false and
                    // hasNegative true, a back press reports NEGATIVE; with all three false it
                    // reports POSITIVE. setResult then dismisses the dialog.
                    canceledOnTouchOutside || hasNeutral -> DialogResult.NEUTRAL
                    hasNegative -> DialogResult.NEGATIVE
                    else -> DialogResult.POSITIVE
                }
                setResult(result = result)
            },
        )
        return dialog
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Written only when non-null, so an absent key restores selectedItem as null.
        selectedItem?.let { outState.putInt(KEY_CHECKED_INDEX, it) }

        outState.putIntArray(
            KEY_CHECKED_INDICES,
            multiChoiceSelection.toIntArray(),
        )
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // dismiss is false because the dialog is already being dismissed.
        if (!resultSent) setResult(DialogResult.NEUTRAL, false)
    }

    init {
        // Starts with an empty Bundle, so every getter returns its default until the arguments are
        // replaced, for example with a Bundle from args().
        this.arguments = bundleOf()
    }

    // Falls back to the theme referenced by the attribute 2130903804 when no theme is given
    internal fun dialogTheme() = ContextThemeWrapper(requireContext(), themeId ?: cAttr(requireContext(), 2130903804))

    /**
     * Passes themeId when one is set; otherwise the builder uses its own default theme.
     */
    private fun dialogBuilder(): MaterialAlertDialogBuilder = themeId?.let { MaterialAlertDialogBuilder(requireContext(), it) }
        ?: MaterialAlertDialogBuilder(requireContext())

    @Suppress("unchecked_cast")
    private fun extractImageArg(key: String): Drawable? {
        val bundle = arguments ?: return null
        if (!bundle.containsKey(key)) return null

        // When an Int id was stored instead of a class, this lookup yields null and the code falls
        // through to the id path below.
        val drawableClass: Class<out Drawable>? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getSerializable(key, Class::class.java) as? Class<out Drawable>
        } else {
            @Suppress("DEPRECATION")
            bundle.getSerializable(key) as? Class<out Drawable>
        }

        // createInstance needs a no-argument constructor on the stored Drawable class. Without a
        // stored class, the Int under the key is resolved through drawableOrNull.
        return drawableClass?.kotlin?.createInstance() as? Drawable
            ?: drawableOrNull(bundle.getInt(key))
    }

    /**
     * The selection is included only for the matching item type; a SIMPLE list reports the tapped
     * index. The requestId is the fragment tag, and it is the text "null" when untagged.
     */
    protected open fun buildResult(result: DialogResult, arguments: Bundle?): Bundle = AlertResult(
        dialogResult = result,
        tag = tag.toString(),
        singleChooseResult = selectedItem.takeIf {
            itemsType == AlertItemsType.SINGLE_CHOICE || itemsType == AlertItemsType.SIMPLE
        },
        multiChoiceCheckedIndices = multiChoiceSelection.takeIf { itemsType == AlertItemsType.MULTI_CHOICE },
    ).toBundle(arguments)

    private fun setResult(result: DialogResult, dismiss: Boolean = true) {
        // Falls back to the same request key as the positive-tap event, so a listener on that key
        // receives both.
        parentFragmentManager.setFragmentResult(
            requestKey ?: "com.briletec.dialogs.AlertFragment.REQ_ALERT",
            buildResult(result, arguments),
        )
        // resultSent is set before the dismissal so that the onDismiss it triggers does not send a
        // NEUTRAL result too.
        resultSent = true
        if (dismiss) dismissAllowingStateLoss()
    }
}
