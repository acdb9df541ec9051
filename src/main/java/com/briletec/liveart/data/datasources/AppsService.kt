/*
 * Builds GET requests for the cross-promotion app list, choosing the ru JSON file for
 * Russian-language devices and the en file for all other languages.
 */
package com.briletec.liveart.data.datasources

import com.briletec.requests.http.HttpRequest
import java.util.Locale

object AppsService {

    private const val HOST = "https://www.studio.example"

    private fun getLocaleCode(): String {
        return if (Locale.getDefault().language != "ru") "en" else "ru"
    }

    fun crossPromotionApps(): HttpRequest {
        return HttpRequest("$HOST/apps/apps-${getLocaleCode()}.json").apply { httpMethod = "GET" }
    }
}
