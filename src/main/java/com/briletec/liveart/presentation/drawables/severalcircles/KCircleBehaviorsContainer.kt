/*
 * Keeps a list of behaviors tied to a single circle. Every insertion path first binds each new
 * behavior to that circle through init. Every removal path calls stop on the behaviors that are
 * leaving. As a result, callers only add or remove behaviors and never call init or stop
 * themselves.
 */
package com.briletec.liveart.presentation.drawables.severalcircles

import java.util.ArrayList
import java.util.function.Predicate

class KCircleBehaviorsContainer(private val circle: KCircle) : ArrayList<KCircleBehavior>() {

    /**
     * Binds the behavior before it is stored; ArrayList.add always returns true.
     */
    override fun add(element: KCircleBehavior): Boolean {
        element.init(circle)
        return super.add(element)
    }

    /**
     * Unlike the other insert paths, this one stores the behavior first and calls init afterwards.
     */
    override fun add(index: Int, element: KCircleBehavior) {
        super.add(index, element)
        element.init(circle)
    }

    override fun addAll(elements: Collection<KCircleBehavior>): Boolean {
        elements.forEach { it.init(circle) }
        return super.addAll(elements)
    }

    override fun addAll(index: Int, elements: Collection<KCircleBehavior>): Boolean {
        elements.forEach { it.init(circle) }
        return super.addAll(index, elements)
    }

    /**
     * The call to stop runs before the lookup, so the behavior is stopped whether or not the list
     * contains it.
     */
    override fun remove(element: KCircleBehavior): Boolean {
        element.stop()
        return super.remove(element)
    }

    /**
     * If the index is out of range, get throws before stop can run.
     */
    override fun removeAt(index: Int): KCircleBehavior {
        get(index).stop()
        return super.removeAt(index)
    }

    override fun removeAll(elements: Collection<KCircleBehavior>): Boolean {
        elements.forEach { it.stop() }
        return super.removeAll(elements)
    }

    /**
     * The filter is tested once here to stop matches and again in super.removeIf to remove them,
     * so it must give the same answer both times.
     */
    override fun removeIf(filter: Predicate<in KCircleBehavior>): Boolean {
        forEach { if (filter.test(it)) it.stop() }
        return super.removeIf(filter)
    }

    override fun removeRange(fromIndex: Int, toIndex: Int) {
        // The loop uses the same half-open range as the removal; for example, (2, 4) stops and
        // then removes the items at indices 2 and 3.
        for (i in fromIndex until toIndex) get(i).stop()
        super.removeRange(fromIndex, toIndex)
    }

    override fun clear() {
        forEach { it.stop() }
        super.clear()
    }

}
