/*
 * Sends every log entry to Android's debug log under the caller's tag.
 */
package com.briletec.liveart.data.repositories

import android.util.Log
import com.briletec.liveart.domain.repositories.LogRepository
import javax.inject.Inject

class LogRepositoryImpl @Inject constructor() : LogRepository {

    override fun put(tag: String, data: String) {
        Log.d(tag, data)
    }
}
