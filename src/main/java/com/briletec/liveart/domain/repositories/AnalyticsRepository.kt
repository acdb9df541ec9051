/*
 * Declares one hook that sends a named analytics event with its parameter map.
 */
package com.briletec.liveart.domain.repositories

interface AnalyticsRepository {
    fun sendEvent(event: String, params: Map<String, Any?>)
}
