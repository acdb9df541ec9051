/*
 * Groups polygons into ordered levels and plays them as one staged reveal. A single fraction for
 * the whole tree is split into equal slices, one per level. Earlier levels are shown complete and
 * later ones hidden, while one level is part-way through its slide. addTo appends only the levels
 * whose fraction is above zero. from builds a tree from a mix of single polygons and lists.
 */
package com.briletec.liveart.presentation.utils.wallpapers

import android.graphics.Path

class PolygonsTree(val data: List<List<Polygon>> = listOf()) {

    val deep: Int
        get() = data.size
    /**
     * Share of the overall fraction taken by each level, fixed at construction; 4 levels give
     * 0.25.
     */
    val step = 1f / deep

    var fraction = 1f
        set(value) {
            field = value
            // With 4 levels and value 0.6, fractionIndex is 2 and preFraction is (0.6 - 0.5) * 4 =
            // 0.4. Levels 0 and 1 get 1, level 2 gets 0.4 and level 3 gets 0; at value 1 the index
            // equals deep, so the guard skips it.
            val fractionIndex = (value / step).toInt()
            val preFraction = (value - fractionIndex * step) * deep

            for (i in 0 until fractionIndex) {
                data[i].setFraction(1f)
            }
            if (fractionIndex < deep) {
                data[fractionIndex].setFraction(preFraction)
            }
            for (i in fractionIndex + 1 until deep) {
                data[i].setFraction(0f)
            }
        }

    private fun List<Polygon>.setFraction(value: Float) {
        this.forEach {
            it.fraction = value
        }
    }

    private fun List<Polygon>.getFraction(): Float {
        // setFraction writes one value to every polygon in a level, so the first one stands for
        // the level; an empty level reports 1.
        return this.getOrNull(0)?.fraction ?: 1f
    }

    fun applyAnimToAll(anim: Polygon.Anim) {
        data.forEach { list ->
            list.forEach {
                it.anim = anim
            }
        }
    }

    fun addTo(path: Path) {
        data.forEach { list ->
            if (list.getFraction() > 0) {
                list.forEach {
                    path += it
                }
            }
        }
    }

    companion object {
        /**
         * Each argument becomes one level: a lone Polygon is wrapped in a list, a List is used as
         * is, and anything else throws.
         */
        fun from(vararg items: Any): PolygonsTree {
            val data = arrayListOf<List<Polygon>>()
            items.forEach { arg ->
                data.add(
                    when (arg) {
                        is Polygon -> listOf(arg)
                        is List<*> -> arg as List<Polygon>
                        else -> throw illegalArgumentException(arg)
                    }
                )
            }

            return PolygonsTree(data)
        }

        private fun illegalArgumentException(illegalArg: Any): IllegalArgumentException {
            return IllegalArgumentException(
                "required Polygon or List<Polygon> but was ${illegalArg::class.simpleName}"
            )
        }
    }

}

operator fun Path.plusAssign(pt: PolygonsTree) {
    pt.addTo(this)
}
