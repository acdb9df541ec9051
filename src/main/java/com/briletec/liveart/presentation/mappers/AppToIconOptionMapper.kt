/*
 * Builds the icon image request for one app, keyed by the app id as text.
 */
package com.briletec.liveart.presentation.mappers

import com.briletec.liveart.domain.models.apps.AppModel
import com.briletec.requests.http.imageloader.model.ImageOptions
import javax.inject.Inject

class AppToIconOptionMapper @Inject constructor() {
    /**
     * A null app gives an empty set, and a null icon is passed on as an empty URL.
     */
    operator fun invoke(model: AppModel?): Set<ImageOptions> = if (model == null) {
        emptySet()
    } else {
        setOf(
            ImageOptions(model.id.toString(), url = model.icon ?: "")
        )
    }
}
