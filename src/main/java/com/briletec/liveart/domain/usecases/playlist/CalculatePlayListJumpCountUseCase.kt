/*
 * Turns elapsed time into a wrapped step count: 25000 ms past, period 10000, size 2 gives 2 % 2 =
 * 0.
 */
package com.briletec.liveart.domain.usecases.playlist

import javax.inject.Inject

class CalculatePlayListJumpCountUseCase @Inject constructor() {

    operator fun invoke(
        pastTime: Long,
        periodMillis: Long,
        playListSize: Int
    ): Int = (pastTime / periodMillis % playListSize).toInt()
}
