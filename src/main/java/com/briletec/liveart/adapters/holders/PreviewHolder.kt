/*
 * Shows a preview card whose width is kept within a range derived from the screen width and the
 * card height. It also fades the text and the apply button and shifts the card while a swipe runs,
 * and opens a help popup from the music label or the help button. Layout changes of the card feed
 * back into adjustCardWidth, and update supplies the PreviewViewModel that the help popup reads.
 */
package com.briletec.liveart.adapters.holders

import android.text.SpannableString
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.UnderlineSpan
import android.view.ViewGroup
import androidx.core.view.marginEnd
import androidx.core.view.marginStart
import com.briletec.databinding.BindingHolder
import com.briletec.databinding.observable.value
import com.briletec.liveart.R
import com.briletec.liveart.controls.showHelp
import com.briletec.liveart.databinding.ItemPreviewBinding
import com.briletec.liveart.utils.AppUtils
import com.briletec.liveart.utils.SwipeHandler
import com.briletec.liveart.utils.typefaceOf
import com.briletec.liveart.viewmodels.PreviewViewModel
import com.briletec.ui.controls.ProgressDrawable
import com.briletec.ui.utils.setOnGroupSingleTap
import com.briletec.ui.utils.string

class PreviewHolder(parent: ViewGroup) : BindingHolder<ItemPreviewBinding>(parent, R.layout.item_preview), SwipeHandler {

    /**
     * Holds the last width this holder assigned to the card, and stays 0 until the first resize,
     * so that a resize still pending in layout is not requested again.
     */
    private var requestedWidth = 0

    init {
        binding.ivProgress.setImageDrawable(ProgressDrawable(binding.ivPreview))

        // Posting defers the resize until after the current layout pass, so layout params are not
        // changed while layout is still running.
        binding.cardPreview.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            binding.cardPreview.post { adjustCardWidth() }
        }

        binding.btnHelp.setOnGroupSingleTap { onMusicClick() }
        binding.tvMusic.setOnGroupSingleTap { onMusicClick() }

        // Both spans cover the whole string, so the entire label is drawn in medium weight at 14
        // with the cream colour and underlined.
        binding.tvMusic.text = SpannableString(string(R.string.music_wallpaper)).also {
            it.setSpan(typefaceOf(R.font.roboto_medium, 14f, R.color.cream), 0, it.length, SPAN_EXCLUSIVE_EXCLUSIVE)
            it.setSpan(UnderlineSpan(), 0, it.length, SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    private val model: PreviewViewModel get() = item as PreviewViewModel

    private val maxCardWidth: Int get() {
        return context.resources.displayMetrics.widthPixels -
                binding.cardPreview.marginStart -
                binding.cardPreview.marginEnd
    }
    /**
     * For example, a card 1000 px high gives a minimum width of 547 px.
     */
    private val minCardWidth: Int get() = (binding.cardPreview.height * 0.5478f).toInt()

    // Resizes the card only when neither its current nor its last requested width fits the allowed range
    private fun adjustCardWidth() {
        if (binding.cardPreview.width !in minCardWidth..maxCardWidth &&
            requestedWidth !in minCardWidth..maxCardWidth
        ) {
            // This picks the smaller of the two bounds, so the card gets minCardWidth unless the
            // allowed maximum is smaller.
            requestedWidth = maxCardWidth.coerceAtMost(minCardWidth)
            // Assigning layoutParams requests a new layout, which fires the listener again; once
            // requestedWidth lies in range, that next pass changes nothing.
            binding.cardPreview.layoutParams = binding.cardPreview.layoutParams.also {
                it.width = requestedWidth
            }
        }
    }

    override fun update(item: Any) {
        super.update(item)
        binding.model = model
        binding.executePendingBindings()
    }

    override fun onSwipe(fraction: Float, position: Float) {
        binding.tvAuthor.alpha = fraction
        binding.tvName.alpha = fraction
        binding.btnApply.alpha = fraction
        // Each unit of position moves the card by half the spare width; with a maximum of 1000 and
        // a minimum of 547, a position of 1 gives -226.5.
        binding.cardPreview.translationX = -position * ((maxCardWidth - minCardWidth) / 2f)
    }

    private fun onMusicClick() {
        AppUtils.logEvent("musicHelpEnter")

        binding.btnHelp.setImageResource(R.drawable.ic_question_act)
        // A null help text shows an empty popup. The icon stays in its active form until the
        // dismissal callback restores it.
        binding.btnHelp.showHelp(model.helpText.value ?: "") {
            binding.btnHelp.setImageResource(R.drawable.ic_question)
        }
    }
}
