/*
 * Transforms the payload of responses and API results while keeping their code, message, content
 * type and headers.
 */
package com.briletec.liveart.utils

import com.briletec.liveart.data.models.ApiResult
import com.briletec.requests.ResponseInfo

fun <T, R> ResponseInfo<T>.map(transform: (T?) -> R?): ResponseInfo<R> {
    return ResponseInfo(code, transform(data), contentType, headers)
}

fun <T, R> ApiResult<T>.map(transform: (T?) -> R?): ApiResult<R> {
    return ApiResult(code, msg, transform(data))
}

fun <T, R> ResponseInfo<ApiResult<T>>.mapResult(transform: (T?) -> R?): ResponseInfo<ApiResult<R>> {
    // A null ApiResult stays null, and only its inner data is transformed.
    return map { it?.map(transform) }
}
