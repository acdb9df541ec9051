/*
 * Holds a duration split into months, days, hours, minutes and seconds and renders it as localized
 * text through Android plural resources. A span comes either from two Calendars via diff or from a
 * millisecond count via create. diff moves its first Calendar forward one field at a time, largest
 * first, so each smaller field counts only what the larger ones left over. buildString then picks
 * non-zero units from the largest down.
 */
package com.briletec.utils

import java.util.Calendar
import java.util.concurrent.TimeUnit

class TimeSpan(
        val months: Int = 0,
        val days: Int = 0,
        val hours: Int = 0,
        val minutes: Int = 0,
        val seconds: Int = 0) {

    companion object {

        /**
         * Yields an all-zero span when c1 is after c2. c1 is changed in place, and the calls must
         * run from months down to seconds for each count to cover only the remainder.
         */
        fun diff(c1: Calendar, c2: Calendar = Calendar.getInstance()) =
                if (c1 > c2) TimeSpan()
                else TimeSpan(field(c1, c2, Calendar.MONTH),
                        field(c1, c2, Calendar.DATE),
                        field(c1, c2, Calendar.HOUR_OF_DAY),
                        field(c1, c2, Calendar.MINUTE),
                        field(c1, c2, Calendar.SECOND))

        fun create(interval: Long): TimeSpan {
            if (interval <= 0)
                return TimeSpan()

            var timeSpan = interval

            // Months stay zero here, so days can exceed a month. For example, 90061000 ms gives 1
            // day, 1 hour, 1 minute and 1 second.
            val days = TimeUnit.MILLISECONDS.toDays(timeSpan).toInt()
            timeSpan -= TimeUnit.DAYS.toMillis(days.toLong())

            val hours = TimeUnit.MILLISECONDS.toHours(timeSpan).toInt()
            timeSpan -= TimeUnit.HOURS.toMillis(hours.toLong())

            val minutes = TimeUnit.MILLISECONDS.toMinutes(timeSpan).toInt()
            timeSpan -= TimeUnit.MINUTES.toMillis(minutes.toLong())

            val seconds = TimeUnit.MILLISECONDS.toSeconds(timeSpan).toInt()

            return TimeSpan(0, days, hours, minutes, seconds)
        }

        // Counts whole units of the given field between c1 and c2, moving c1 forward by that amount.
        private fun field(c1: Calendar, c2: Calendar, field: Int): Int {
            var count = 0

            // For months, the starting day of month is kept so it can be set back on c1 after the
            // month steps.
            val day =
                    if (field == Calendar.MONTH) c1.get(Calendar.DAY_OF_MONTH)
                    else -1

            while (c1 < c2) {
                c1.add(field, 1)
                count++
            }

            // The loop may overshoot c2 by one step when it runs, so one unit is taken back then to
            // leave c1 at or before c2.
            if (count > 0 && c1 > c2) {
                c1.add(field, -1)
                count--
            }

            if (day != -1) c1.set(Calendar.DAY_OF_MONTH, day)

            return count
        }
    }

    var monthsResId = R.plurals.months
    var daysResId = R.plurals.days
    var hoursResId = R.plurals.hours
    var minutesResId = R.plurals.minutes
    var secondsResId = R.plurals.seconds
    var endResId = R.string.end_string

    var longAgoId = R.string.long_ago
    var nowId = R.string.now

    /**
     * The resource string is formatted with hours, minutes and seconds as its arguments.
     */
    fun format(resId: Int): String = Utils.context.getString(resId, hours, minutes, seconds)

    fun buildString(maxDimCount: Int = 1,
                    minDim: Int = 1,
                    checkRec: Boolean = true,
                    monthsLim: Int = 0): String {
        val s = mutableListOf<String>()
        val res = Utils.context

        // A positive monthsLim turns any span of at least that many months into the long-ago text.
        if (monthsLim != 0 && months >= monthsLim) return res.getString(longAgoId)

        // Seconds are not checked, so a span under a minute reads as now.
        if (checkRec && months == 0 && days == 0 && hours == 0 && minutes == 0)
            return res.getString(nowId)

        if (months > 0)
            s += res.resources.getQuantityString(monthsResId, months, months)

        // minDim cuts off the small units: 2 drops seconds and 5 drops everything below months.
        // With 2 days and 3 hours and maxDimCount 1, only the days text is kept.
        if (minDim < 5 && days > 0 && s.size < maxDimCount)
            s += res.resources.getQuantityString(daysResId, days, days)

        if (minDim < 4 && hours > 0 && s.size < maxDimCount)
            s += res.resources.getQuantityString(hoursResId, hours, hours)

        if (minDim < 3 && minutes > 0 && s.size < maxDimCount)
            s += res.resources.getQuantityString(minutesResId, minutes, minutes)

        if (minDim < 2 && seconds > 0 && s.size < maxDimCount)
            s += res.resources.getQuantityString(secondsResId, seconds, seconds)

        // The end text is added after the units unless endResId is set to zero or below.
        if (endResId > 0) s += res.getString(endResId)

        return s.joinToString(" ")
    }
}
