/*
 * Robolectric tests for the view-type registry and for the observable adapters: an
 * ObservableHeaderFooterAdapter over an observable list, and a TypedAdapter made from an
 * ObserversCleaner. Each adapter test sets the adapter up, then registers a Recorder, changes the
 * list and compares the notifications that follow with the expected ones.
 */
package com.briletec.databinding

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.briletec.databinding.adapterlayout.TypedAdapter
import com.briletec.databinding.adapterlayout.viewTypeOf
import com.briletec.databinding.observable.ObservableHeaderFooterAdapter
import com.briletec.databinding.observable.ObserversCleaner
import com.briletec.databinding.observable.observableMutableListOf
import com.briletec.ui.adapters.BaseHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AdapterLayoutTest {

    /**
     * The tests create holders in this parent and never attach it to a window.
     */
    private val parent = FrameLayout(RuntimeEnvironment.getApplication())

    /** Records the adapter's notifications as "kind start count". */
    private class Recorder : RecyclerView.AdapterDataObserver() {
        val events = mutableListOf<String>()
        override fun onChanged() { events += "changed" }
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { events += "inserted $positionStart $itemCount" }
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { events += "removed $positionStart $itemCount" }
    }

    @Test
    fun viewTypesAreOnePerClassAndClearOfTheReservedOnes() {
        val stringType = viewTypeOf(String::class)

        assertEquals(stringType, viewTypeOf(String::class))
        assertNotEquals(stringType, viewTypeOf(Int::class))
        // Positive types stay clear of the header and footer types, which the next test reads back
        // as -1 and -2.
        assertTrue(stringType > 0 && viewTypeOf(Int::class) > 0)
    }

    @Test
    fun headerAndFooterRowsSurroundTheItemsAndShiftTheirNotifications() {
        val adapter = object : ObservableHeaderFooterAdapter<String, String, String>(ObserversCleaner()) {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : BaseHolder(View(parent.context)) {}
        }
        adapter.setHeader("header")
        adapter.setFooter("footer")
        // Header and footer are set before the items, and the recorder is registered afterwards,
        // so it records nothing from setup.
        adapter.items = observableMutableListOf<String>().apply { addAll(listOf("a", "b")) }
        val recorder = Recorder().also { adapter.registerAdapterDataObserver(it) }

        // Creates and binds a holder for each position in turn, then reads back the item that
        // position was bound to.
        val rows = (0 until adapter.itemCount).map { position ->
            adapter.createViewHolder(parent, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }.item
        }
        assertEquals(listOf("header", "a", "b", "footer"), rows)
        assertEquals(listOf(-1, 0, 0, -2), (0 until adapter.itemCount).map { adapter.getItemViewType(it) })

        adapter.items!!.add("c")
        // "c" is item 2 of the list, and the single header row shifts it to adapter position 3.
        assertEquals(listOf("inserted 3 1"), recorder.events)
    }

    @Test
    fun cleaningStopsTheAdapterFollowingItsList() {
        val cleaner = ObserversCleaner()
        val adapter = cleaner.TypedAdapter<String> {}
        val items = observableMutableListOf<String>()
        adapter.items = items
        val recorder = Recorder().also { adapter.registerAdapterDataObserver(it) }

        // Only this insertion is recorded: after clean the adapter no longer follows the list, so
        // adding "b" sends nothing.
        items.add("a")
        cleaner.clean()
        items.add("b")

        assertEquals(listOf("inserted 0 1"), recorder.events)
    }
}
