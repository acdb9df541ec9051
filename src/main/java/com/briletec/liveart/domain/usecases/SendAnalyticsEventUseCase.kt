/*
 * Sends an analytics event, or logs it instead. When BuildConfig.IS_LIVE is set, the event name
 * and parameter map go to AnalyticsRepository. Otherwise a line with the same name and parameters
 * is written to the log under one fixed tag.
 */
package com.briletec.liveart.domain.usecases

import com.briletec.liveart.BuildConfig
import com.briletec.liveart.domain.repositories.AnalyticsRepository
import com.briletec.liveart.domain.repositories.LogRepository
import com.briletec.liveart.domainandroid.models.AnalyticsEvent
import javax.inject.Inject

class SendAnalyticsEventUseCase @Inject constructor(
    private val analyticsRepository: AnalyticsRepository,
    private val logRepository: LogRepository,
) {

    companion object {
        private const val LOG_TAG = "AppAnalytics"
    }

    operator fun <T : AnalyticsEvent.BaseParams> invoke(event: AnalyticsEvent<T>, params: T) {
        if (BuildConfig.IS_LIVE) {
            analyticsRepository.sendEvent(event = event.name, params = params.toMap())
        } else {
            val name = event.name
            // The entries are turned into an array so that contentToString lists them inside
            // brackets.
            val extra = params.toMap().entries.toTypedArray().contentToString()
            logRepository.put(LOG_TAG, "Log Event: $name; extra = $extra")
        }
    }

    /**
     * Overload for events with no parameters: when live it sends an empty map, and otherwise it
     * logs only the name.
     */
    operator fun invoke(event: AnalyticsEvent<AnalyticsEvent.EmptyParams>) {
        if (BuildConfig.IS_LIVE) {
            analyticsRepository.sendEvent(event = event.name, params = emptyMap())
        } else {
            logRepository.put(LOG_TAG, "Log Event: ${event.name}")
        }
    }
}
