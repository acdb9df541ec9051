/*
 * Suspends until an enqueued call completes and returns whatever block makes of the response;
 * cancelling the coroutine cancels the call.
 */
package com.briletec.requests.http

import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

suspend fun Call.enqueue(block: (response: Response)-> Any?) : Any? {
    val result = suspendCancellableCoroutine<Any?> { continuation ->
        continuation.invokeOnCancellation {
            cancel()
        }
        enqueue(object : Callback{
            override fun onResponse(call: Call, response: Response) {
                continuation.resumeWith(runCatching { block(response) })
            }

            override fun onFailure(call: Call, e: IOException) {
                // The failure is passed on as a value and rethrown after resuming
                continuation.resumeWith(Result.success(e))
            }
        })
    }
    // Any IOException value is thrown here, including one that block returns. Exceptions thrown
    // inside block propagate through runCatching instead.
    if (result is IOException) {
        throw result
    }
    return result
}
