/*
 * Wraps a suspend block that yields an HttpResponse; call runs it and turns the response, or any
 * Throwable thrown, into a ResponseInfo.
 */
package com.briletec.requests.ktor

import com.briletec.requests.ResponseInfo

import io.ktor.client.statement.HttpResponse

class Caller @PublishedApi internal constructor(val block: suspend () -> HttpResponse) {

    suspend inline fun <reified T> call(): ResponseInfo<T> = try {
        val response = block()
        response.asResponseInfo()
    } catch (t: Throwable) {
        catchHandler(t)
    }

}
