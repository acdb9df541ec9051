/*
 * Turns the play list off by storing a disabled flag and then sending a stop event to analytics.
 * It does not check the current state, so every call sends an event.
 */
package com.briletec.liveart.domain.usecases.playlist

import com.briletec.liveart.domain.repositories.PlayListRepository
import com.briletec.liveart.domain.usecases.SendAnalyticsEventUseCase
import com.briletec.liveart.domainandroid.models.AnalyticsEvent
import javax.inject.Inject

class DisablePlayListUseCase @Inject constructor(
    private val sendAnalyticsEventUseCase: SendAnalyticsEventUseCase,
    private val playListRepository: PlayListRepository,
) {

    operator fun invoke() {
        playListRepository.putEnabled(false)
        sendAnalyticsEventUseCase(AnalyticsEvent.StopPlayList)
    }
}
