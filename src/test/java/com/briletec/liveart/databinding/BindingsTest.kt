package com.briletec.liveart.databinding

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.briletec.databinding.adapterlayout.Adapter
import com.briletec.databinding.adapterlayout.AdapterLayoutGlobalSettings
import com.briletec.databinding.adapterlayout.HolderBuilder
import com.briletec.databinding.adapterlayout.viewTypeOf
import com.briletec.databinding.observable.value
import com.briletec.liveart.BR
import com.briletec.liveart.R
import com.briletec.liveart.presentation.models.AppViewModel
import com.briletec.liveart.presentation.models.InfoViewModel
import com.briletec.liveart.presentation.models.LabeledPreviewViewModel
import com.briletec.utils.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BindingsTest {

    private val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
    private val activity = controller.get()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun labeledPreviewShowsItsModelAndFollowsItsFields() {
        val binding = DataBindingUtil.inflate<ItemLabeledPreviewBinding>(
            activity.layoutInflater, R.layout.item_labeled_preview,
            activity.findViewById<ViewGroup>(android.R.id.content), true)
        val image = ColorDrawable(Color.RED)
        binding.model = LabeledPreviewViewModel(7).apply {
            author.value = "Hokusai"
            name.value = "Great wave"
            price.value = "Free"
            this.image.value = image
        }
        binding.executePendingBindings()

        assertEquals("Hokusai", binding.tvAuthor.text.toString())
        assertEquals("Great wave", binding.tvName.text.toString())
        assertEquals("Free", binding.tvPrice.text.toString())
        assertSame(image, binding.ivPreview.drawable)

        binding.model!!.name.value = "Red Fuji"
        idle()
        assertEquals("Red Fuji", binding.tvName.text.toString())
    }

    @Test
    fun infoScreenListShowsItemsAddedToAndRemovedFromItsModel() {
        // What ApplicationEx does at start.
        Utils.setContext(activity.application)
        AdapterLayoutGlobalSettings.setViewModelVariableId(BR.model)
        val binding = DataBindingUtil.setContentView<ActivityInfoBinding>(activity, R.layout.activity_info)
        binding.rvItems.itemAnimator = null
        binding.rvItems.adapter = activity.Adapter {
            holders += viewTypeOf(AppViewModel::class) to
                HolderBuilder.of(R.layout.item_app, AdapterLayoutGlobalSettings.viewModelVariableId)
        }
        val model = InfoViewModel()
        binding.model = model
        binding.executePendingBindings()
        fun shownNames() = (0 until binding.rvItems.childCount).map {
            ItemAppBinding.bind(binding.rvItems.getChildAt(it)).tvName.text.toString()
        }

        model.items.add(AppViewModel(1).apply { title.value = "Meme maker" })
        model.items.add(AppViewModel(2).apply { title.value = "Live art" })
        idle()
        assertEquals(listOf("Meme maker", "Live art"), shownNames())

        model.items.removeAt(0)
        idle()
        assertEquals(listOf("Live art"), shownNames())
    }
}
