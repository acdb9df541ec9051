/*
 * Every method has an empty default, so a listener overrides only the events it needs;
 * Request.call reports onStart, then onSuccess or onError, then onFinished.
 */
package com.briletec.requests.callbacks

import com.briletec.requests.Request
import com.briletec.requests.ResponseInfo

/**
 * Hears of a request's course: start, progress (0 to 1, on the main thread), success or error,
 * and the end, which always comes last. A request answered from a memory cache may be reported
 * with a null request.
 */
interface RequestCallback {
    fun onStart(request: Request?) {}

    fun onProgress(request: Request?, progress: Float) {}

    fun onSuccess(request: Request?, response: ResponseInfo<*>) {}

    fun onError(response: ResponseInfo<*>) {}

    fun onFinished(request: Request?, response: ResponseInfo<*>) {}
}
