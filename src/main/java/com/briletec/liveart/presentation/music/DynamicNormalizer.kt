/*
 * Divides each input by a tracked peak so that results are relative to recent loudness. For the
 * first 140 calls, the peak is the largest of up to the last 60 inputs. After that, the peak jumps
 * to any larger input, and while its life count is zero or below it shrinks by 10 percent per
 * call. A drop in the music stream volume zeroes the life count and sets ignoreBorderCount to 10,
 * so the peak starts decaying at once.
 */
package com.briletec.liveart.presentation.music

import android.media.AudioManager
import androidx.core.content.ContextCompat
import com.briletec.liveart.presentation.utils.math.decToZero
import com.briletec.utils.Utils
import kotlin.math.max

class DynamicNormalizer(
    val maxValueLifeCountMax: Int = 300,
    val maxValuePercentBorder: Float = 0.5f
) {
    private var maxValue = 0f
    private var maxValueLifeCount = maxValueLifeCountMax
    private var ignoreBorderCount = 0
    private var calibrateZone = 140

    private var lastVolume = 0

    private val lastValues = mutableListOf<Float>()

    fun normalize(value: Float): Float {

        val audioManager = ContextCompat.getSystemService(Utils.context, AudioManager::class.java)
        val currentVolume = audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC) ?: 0
        if (currentVolume < lastVolume) {
            maxValueLifeCount = 0
            ignoreBorderCount = 10
        }
        lastVolume = currentVolume

        if (calibrateZone > 0) {
            calibrateZone--
            lastValues.add(value)
            if (lastValues.size > 60) {
                lastValues.removeAt(0)
            }
            maxValue = lastValues.maxOrNull() ?: 0f
            if (calibrateZone == 0) lastValues.clear()
        } else {
            maxValue = max(value, maxValue)
            maxValueLifeCount =
                if ((ignoreBorderCount == 0) && (value / maxValue > maxValuePercentBorder))
                    maxValueLifeCountMax
                else
                    maxValueLifeCount.decToZero()

            ignoreBorderCount = ignoreBorderCount.decToZero()
            if (maxValueLifeCount <= 0) maxValue *= .9f
        }
        // A zero peak returns the input unchanged instead of dividing by zero.
        return if (maxValue != 0f) value / maxValue else value
    }
}
