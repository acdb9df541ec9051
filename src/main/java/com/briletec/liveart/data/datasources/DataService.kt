/*
 * Builds paged wallpaper requests to the backend, sending pageNumber and pageSize as params, with
 * pageSize defaulting to 500.
 */
package com.briletec.liveart.data.datasources

object DataService {

    const val DEFAULT_PAGE_SIZE = 500

    fun wallpapers(
        pageNumber: Int,
        pageSize: Int = DEFAULT_PAGE_SIZE
    ): AppRequest {
        return AppRequest("api/data/wallpapers").apply {
            params = mapOf(
                "pageNumber" to pageNumber,
                "pageSize" to pageSize
            )
        }
    }

}
