package com.briletec.liveart.domain.usecases

import javax.inject.Inject

class GetImageUrlUseCase @Inject constructor() {

    /**
     * An empty or null path gives an empty string, never a host alone.
     */
    operator fun invoke(path: String?): String {
        if (path.isNullOrEmpty()) return ""

        // Relative paths are resolved against the content host
        return if (!path.startsWith("http") && !path.contains("://")) {
            "https://content.example/$path"
        } else path
    }
}
