/*
 * Extensions that reshape an AppResult but keep its Source, passing failures through unchanged.
 */
@file:JvmName("AppResultKt")

package com.briletec.liveart.domain.models

@Suppress("NOTHING_TO_INLINE")
inline fun createFailure(exception: Throwable): Any = AppResult.Failure(exception)

inline fun <R, T> AppResult<T>.map(transform: (value: T?) -> R?): AppResult<R> {
    // transform runs only on success. For a failure the Failure wrapper is copied over, so
    // errorOrNull still gives the same error.
    return if (isSuccess) AppResult(transform(value as T?), src) else AppResult(
        value,
        src
    )
}

@JvmName(name = "mapEmpty")
inline fun <R, T> AppResult<T>.mapEmpty(): AppResult<R> =
    if (isSuccess) AppResult.success(value.let { null } as R, src) else AppResult(value, src)
