/*
 * Backend HTTP request that appends the method path to a fixed base URL and sets an API key header
 * chosen by BuildConfig.IS_LIVE, plus an Accept-Language header.
 */
package com.briletec.liveart.data.datasources

import com.briletec.liveart.BuildConfig
import com.briletec.requests.http.HttpRequest
import java.util.Locale

class AppRequest(method: String) : HttpRequest("https://api.backend.example/$method") {

    companion object {
        private val languages = arrayOf(Locale.ENGLISH.language, "ru")
        /**
         * Returns the device language if it is listed, otherwise the first entry; for example, a
         * German locale "de" yields "en".
         */
        private fun currentLocal(): String {
            return languages.firstOrNull { it == Locale.getDefault().language }
                ?: languages.first()
        }
    }

    init {
        headers["X-Api-Key"] =
            if (BuildConfig.IS_LIVE) "YOUR_LIVE_API_KEY" else "YOUR_TEST_API_KEY"
        headers["Accept-Language"] = currentLocal()
    }
}
