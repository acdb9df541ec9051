/*
 * Splits a millisecond total into days, hours, minutes and leftover milliseconds.
 */
package com.briletec.liveart.utils

class TimeComponents(val totalMillis: Long) {
    val days: Int
    val hours: Int
    val minutes: Int
    val millis: Int

    init {
        days = (totalMillis / MILLIS_IN_DAY).toInt()
        var sub = totalMillis - days * MILLIS_IN_DAY.toLong()

        hours = (sub / MILLIS_IN_HOUR).toInt()
        sub -= (hours * MILLIS_IN_HOUR)

        minutes = (sub / MILLIS_IN_MINUTE).toInt()
        sub -= (minutes * MILLIS_IN_MINUTE)

        // Seconds are discarded and only the sub-second part is kept: for example, 90,061,500
        // gives 1 day, 1 hour, 1 minute and 500 millis.
        millis = (sub - (sub / 1000) * 1000).toInt()
    }

    companion object {
        const val MILLIS_IN_MINUTE = 60_000
        const val MILLIS_IN_HOUR = 60 * MILLIS_IN_MINUTE
        const val MILLIS_IN_DAY = 24 * MILLIS_IN_HOUR
    }
}
