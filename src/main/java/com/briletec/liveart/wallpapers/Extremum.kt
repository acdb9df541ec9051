package com.briletec.liveart.wallpapers

/**
 * Both bounds start at Float.MIN_VALUE, the smallest positive float rather than the most negative,
 * which update treats as the empty state.
 */
internal data class Extremum(var min: Float = Float.MIN_VALUE, var max: Float = Float.MIN_VALUE) {
    fun update(newValue: Float) {
        // Float.MIN_VALUE marks an extremum that has not received a value yet
        if (min == Float.MIN_VALUE) {
            min = newValue
            max = newValue
        } else {
            when {
                // Once set, each new value moves at most one bound, because min is checked first.
                newValue < min -> min = newValue
                newValue > max -> max = newValue
            }
        }
    }
}
