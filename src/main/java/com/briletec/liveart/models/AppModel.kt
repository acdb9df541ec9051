/*
 * App listing entry that exposes its icon as a single image option keyed by the app id.
 */
package com.briletec.liveart.models

import com.briletec.requests.http.imageloader.model.DownloadableImageProvider
import com.briletec.requests.http.imageloader.model.ImageOptions

class AppModel(
        var id: Int = 0,
        var name: String? = null,
        var shortDesc: String? = null,
        var url: String? = null,
        var platforms: Array<Platform> = emptyArray(),
        var icon: String? = null) : DownloadableImageProvider {

    override fun provideImage(): Set<ImageOptions> {
        val did = ImageOptions(
                id = id,
                uriIcon = icon.orEmpty())

        return setOf(did)
    }
}
