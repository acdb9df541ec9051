/*
 * Common success and error contract for request results, plus shared result codes; CODE_CACHE
 * marks results served from cache.
 */
package com.briletec.requests

interface Response {
    val isSuccess : Boolean
    val errorString : String?

    companion object {
        const val SUCCESS = 0
        const val ERROR = 1
        const val CODE_CACHE = 87435
        const val CONNECTION_ERROR = 100
        const val CANCEL_ERROR = 101
        const val NO_CACHE_AVAILABLE = -1
    }
}
