package com.briletec.ui.adapters

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AdaptersTest {

    private val context = RuntimeEnvironment.getApplication()
    private val parent = FrameLayout(context)

    class Holder(view: View) : BaseHolder(view) {
        var payloads: List<Any> = emptyList()

        override fun update(item: Any?, payloads: List<Any>) {
            super.update(item, payloads)
            this.payloads = payloads
        }
    }

    private fun <A : RecyclerView.Adapter<BaseHolder>> A.bound(position: Int, payloads: List<Any> = emptyList()): Holder {
        val holder = createViewHolder(parent, getItemViewType(position)) as Holder
        onBindViewHolder(holder, position, payloads.toMutableList())
        return holder
    }

    @Test
    fun headerFooterListAdapterBindsHeaderItemsAndFooterInOrder() {
        val adapter = object : HeaderFooterListAdapter<String>(object : DiffUtil.ItemCallback<String>() {
            override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem
            override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
        }) {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(View(parent.context))
        }

        adapter.submitList(listOf("a", "b"), "header", "footer")

        assertEquals(listOf("header", "a", "b", "footer"), (0 until adapter.itemCount).map { adapter.bound(it).item })
        assertEquals(listOf(-1, 0, 0, -2), (0 until adapter.itemCount).map { adapter.getItemViewType(it) })
        assertEquals(1, adapter.toItemsPosition(2))
    }

    @Test
    fun headerArrayAdapterAnimatesOnlyChangedRowsBelowTheHeader() {
        // Items are the same when their first letters match; what changed is the payload.
        val adapter = object : HeaderArrayAdapter<String>(context, arrayListOf("a1", "b1")) {
            override fun sameItems(oldItem: String, newItem: String): List<Any>? =
                if (oldItem[0] != newItem[0]) null else if (oldItem == newItem) emptyList() else listOf(newItem)

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(View(parent.context))
        }
        adapter.setHeader("header")
        val events = mutableListOf<String>()
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
                events += "changed $positionStart $payload"
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                events += "inserted $positionStart"
            }
        })

        adapter.animateTo(listOf("a2", "b1", "c1"))

        assertEquals(listOf("changed 1 [a2]", "inserted 3"), events.sorted())
        assertEquals("a2", adapter.bound(1, listOf(listOf("a2"))).item)
        assertEquals(listOf<Any>("a2"), adapter.bound(1, listOf(listOf("a2"))).payloads)
    }
}
