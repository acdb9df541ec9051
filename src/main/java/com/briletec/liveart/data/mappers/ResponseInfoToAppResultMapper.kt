/*
 * Extensions that turn a network ResponseInfo into an AppResult, tagging each result Local or
 * Remote according to whether the response came from cache.
 */
package com.briletec.liveart.data.mappers

import com.briletec.liveart.data.models.ApiResult
import com.briletec.liveart.data.models.result
import com.briletec.liveart.domain.models.AppResult
import com.briletec.liveart.domain.models.Source
import com.briletec.liveart.domain.models.errors.ApiResultException
import com.briletec.liveart.domain.models.errors.BaseResultException
import com.briletec.liveart.domain.models.errors.ResponseException
import com.briletec.requests.ResponseInfo

/**
 * For wrapped ApiResult bodies, success is unwrapped through result(). Failure uses the API's own
 * code and message, defaulting to 1 and an empty string when the body is missing.
 */
fun <T> ResponseInfo<ApiResult<T>>.toAppResult(): AppResult<T> = when {
    isSuccess -> AppResult.success(result(), source())
    else -> AppResult.failure(ApiResultException(data?.code ?: 1, data?.msg ?: ""), source())
}

/**
 * Unwrapped variant: on failure it uses the response code and error string instead of body fields.
 */
fun <T> ResponseInfo<T>.toAppResultBase(): AppResult<T> {
    return when {
        isSuccess -> AppResult.success(data, source())
        else -> AppResult.failure(ResponseException(code, errorString ?: ""), source())
    }
}

fun ResponseInfo<*>.source(): Source = if (isFromCache) Source.Local else Source.Remote

/**
 * Returns the error only when it is a BaseResultException, otherwise null.
 */
fun AppResult<*>.appErrorOrNull() = errorOrNull() as? BaseResultException
