/*
 * Forwards named events to Firebase Analytics, with every entry of the parameter map spread as a
 * key/value pair into one bundle built by the shared bundle helper.
 */
package com.briletec.liveart.data.repositories

import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.briletec.liveart.domain.repositories.AnalyticsRepository
import com.briletec.mvp.BaseRepository
import com.briletec.utils.bundle
import javax.inject.Inject

class AnalyticsRepositoryImpl @Inject constructor(
    
) : BaseRepository(), AnalyticsRepository {
    
    override fun sendEvent(event: String, params: Map<String, Any?>) {
        Firebase.analytics.logEvent(
            event,
            bundle(
                *params.entries
                    .map { it.key to it.value }
                    .toTypedArray()
            )
        )
    }
    
}
