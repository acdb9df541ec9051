/*
 * Helpers that turn Ktor calls into ResponseInfo values instead of thrown exceptions. caller wraps
 * a block in a Caller. The HttpClient.call and Flow call variants run a block and send any
 * Throwable through catchHandler. asResponseInfo maps a received HttpResponse to its status code,
 * body, content type and headers.
 */
package com.briletec.requests.ktor

import com.briletec.requests.Response
import com.briletec.requests.ResponseInfo

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.HttpResponse
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import io.ktor.util.toMap

import java.util.concurrent.CancellationException

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

inline fun caller(noinline block: suspend () -> HttpResponse): Caller = Caller(block)

suspend inline fun <T : Any?> HttpClient.call(block: suspend HttpClient.() -> ResponseInfo<T>): ResponseInfo<T> = try {
    block()
} catch (t: Throwable) {
    catchHandler(t)
}

/**
 * If the upstream flow throws, one error ResponseInfo is emitted and the flow then completes.
 */
fun <T : Any?> call(block: suspend FlowCollector<ResponseInfo<T>>.() -> Unit): Flow<ResponseInfo<T>> = flow(block).catch {
    emit(catchHandler(it))
}

/**
 * Codes: ERROR for request errors, CANCEL_ERROR for interruption or cancellation,
 * CONNECTION_ERROR for anything else.
 */
fun <T : Any?> catchHandler(t: Throwable): ResponseInfo<T> = when (t) {
    is ResponseException -> {
        // request error
        ResponseInfo(Response.ERROR)
    }
    is NoClassDefFoundError -> {
        // A class missing at runtime is reported as ERROR, not as CONNECTION_ERROR.
        ResponseInfo(Response.ERROR)
    }
    is InterruptedException,
    is CancellationException -> {
        // request cancelled
        ResponseInfo(Response.CANCEL_ERROR)
    }
    else -> {
        // unknown error
        ResponseInfo(Response.CONNECTION_ERROR)
    }
}

suspend inline fun <reified T> HttpResponse.asResponseInfo(): ResponseInfo<T> {
    val code: Int = status.value
    val success: Boolean = status.isSuccess()
    // The body is deserialized only for 2xx statuses; any other status gives null data but keeps
    // the code and headers.
    val data: T? = if (success) body() else null
    val contentType: String? = contentType()?.contentType
    val headers: Map<String, List<String>> = headers.toMap()

    return ResponseInfo(code, data, contentType, headers)
}
