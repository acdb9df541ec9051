/*
 * Tracks the running minimum and maximum of a float stream; while min still equals
 * Float.MIN_VALUE, the next value seeds both bounds.
 */
package com.briletec.liveart.presentation.utils.math

data class Extremum(var min: Float = Float.MIN_VALUE, var max: Float = Float.MIN_VALUE) {
    fun update(newValue: Float) {
        if (min == Float.MIN_VALUE) {
            min = newValue
            max = newValue
        } else {
            if (newValue < min) {
                min = newValue
            } else if (newValue > max) {
                max = newValue
            }
        }
    }
}
