/*
 * Checks the arithmetic of three music helpers against hand-worked numbers: FrequencySampler
 * turning packed FFT output into magnitudes and band energies, DynamicNormalizer scaling by its
 * peak, and ShockAbsorber easing toward a target over elapsed time.
 */
package com.briletec.liveart.presentation.music

import com.briletec.utils.Utils
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The arithmetic that turns SUPREMATISM's captured spectrum into shape sizes.
 */
@RunWith(RobolectricTestRunner::class)
class MusicMathTest {

    @Test
    fun samplerTurnsAnFftIntoBandEnergies() {
        // 8 values: DC 3, Nyquist -4, then bins 1..3 as (real, imaginary) pairs.
        val sampler = FrequencySampler(8, 8000f, 1000, 2000, 4000)
        sampler.compute(intArrayOf(3, -4, 3, 4, 0, 0, 6, 8))

        // The expected magnitudes run DC first and Nyquist last: |3| = 3, √(3² + 4²) = 5, √(0² +
        // 0²) = 0, √(6² + 8²) = 10, |−4| = 4.
        assertArrayEquals(floatArrayOf(3f, 5f, 0f, 10f, 4f), sampler.magnitudes, 0f)
        // An 8-value FFT at 8 kHz has bins 1000 Hz apart: DC alone is below 1000 Hz, bin 1 below
        // 2000 Hz, bins 2 and 3 below 4000 Hz.
        assertArrayEquals(floatArrayOf(9f, 25f, 50f), sampler.energy, 0f)
        // The third band's 50 is the mean of its two bins' squares, (0 + 100) / 2, not their sum;
        // normalized then divides every energy by the largest, 50.
        assertArrayEquals(floatArrayOf(9f / 50f, 25f / 50f, 1f), sampler.normalized, 1e-6f)
    }

    @Test
    fun normalizerDividesByTheRecentPeak() {
        // Utils gets the app context before the normalizer is built; the sampler and absorber
        // tests don't set it.
        Utils.setContext(RuntimeEnvironment.getApplication())
        val normalizer = DynamicNormalizer()

        // 2 is its own peak and gives 1, 4 raises the peak and gives 1, then 1 against the kept
        // peak of 4 gives 0.25.
        assertEquals(1f, normalizer.normalize(2f), 0f)
        assertEquals(1f, normalizer.normalize(4f), 0f)
        assertEquals(0.25f, normalizer.normalize(1f), 0f)
    }

    @Test
    fun absorberClosesTheGapByRateTimesElapsedSeconds() {
        val absorber = ShockAbsorber(1, absorbFactorInSecond = 5f)

        // At rate 5 per second, 100 ms closes half the gap: 0 moves halfway to 10, giving 5, and
        // then halfway from 5 to 10, giving 7.5.
        absorber.absorb(10f, 100)
        assertEquals(5f, absorber.resultSingle, 1e-6f)
        absorber.absorb(10f, 100)
        assertEquals(7.5f, absorber.resultSingle, 1e-6f)
    }
}
