/*
 * Checks the pure playlist rules without Android or storage. It covers how many items a playlist
 * jumps after some elapsed time, which index that jump lands on, and whether an element may be
 * disabled. Each use case is built directly and called as a function, so small lists from items
 * pin down the arithmetic.
 */
package com.briletec.liveart.data

import com.briletec.liveart.domain.models.playlist.PlayListElement
import com.briletec.liveart.domain.models.wallpapers.WallpaperModel
import com.briletec.liveart.domain.usecases.playlist.CalculatePlayListJumpCountUseCase
import com.briletec.liveart.domain.usecases.playlist.CalculatePlayListJumpIndexUseCase
import com.briletec.liveart.domain.usecases.playlist.CanDisablePlayListElementsUseCase
import com.briletec.liveart.domain.usecases.playlist.CanPlayListEnableUseCase
import com.briletec.liveart.domain.usecases.playlist.FilterEnabledPlayListElementsUseCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class PlayListRulesTest {

    /**
     * Builds one playlist element per flag, with wallpaper ids 1, 2, 3 and so on, so ids follow
     * positions: items(true, false) gives id 1 enabled and id 2 disabled.
     */
    private fun items(vararg enabled: Boolean) = enabled.mapIndexed { i, on -> PlayListElement(WallpaperModel(id = i + 1), on) }

    @Test
    fun jumpCountIsTheElapsedPeriodsWrappedToTheListSize() {
        val count = CalculatePlayListJumpCountUseCase()
        // 9 999 ms is less than one 10 000 ms period, so there is no jump; 25 000 ms holds two
        // whole periods, and 2 mod 3 is 2.
        assertEquals(0, count(pastTime = 9_999, periodMillis = 10_000, playListSize = 3))
        assertEquals(2, count(pastTime = 25_000, periodMillis = 10_000, playListSize = 3))
        // Three whole periods over three items come back to the same one.
        assertEquals(0, count(pastTime = 30_000, periodMillis = 10_000, playListSize = 3))
    }

    @Test
    fun jumpIndexWrapsAroundAndClampsAnUnknownAppliedIndex() {
        val index = CalculatePlayListJumpIndexUseCase()
        val list = items(true, true, true)
        // From index 2, one jump over three items wraps to 0.
        assertEquals(0, index(appliedIndex = 2, jumpCount = 1, items = list))
        // From index 0, five jumps give 5 mod 3 = 2.
        assertEquals(2, index(appliedIndex = 0, jumpCount = 5, items = list))
        // 7 is outside the list, so it is clamped to the last index 2; then 2 + 2 = 4, and 4 mod 3
        // = 1.
        assertEquals(1, index(appliedIndex = 7, jumpCount = 2, items = list))
        // An empty list has no index to land on and yields -1.
        assertEquals(-1, index(appliedIndex = 0, jumpCount = 1, items = emptyList()))
    }

    @Test
    fun anElementCanBeDisabledOnlyWhileTwoOthersStayEnabled() {
        // The disable rule is given the enable rule and the enabled-elements filter as plain
        // instances.
        val canDisable = CanDisablePlayListElementsUseCase(CanPlayListEnableUseCase(), FilterEnabledPlayListElementsUseCase())
        // Two of three are enabled, so disabling one would leave only one.
        assertFalse(canDisable(items(true, true, false)))
        // Three of four are enabled, so one may go off and two stay.
        assertTrue(canDisable(items(true, true, true, false)))
    }
}
