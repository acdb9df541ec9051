/*
 * Extensions that pull a typed ApiResult, or its successful payload, out of a ResponseInfo.
 */
package com.briletec.liveart.models

import com.briletec.requests.ResponseInfo

inline fun <reified T : Any>ResponseInfo<ApiResult<T>>.result() = data?.data

inline fun <reified T : Any>ResponseInfo<*>.apiResult() = data.let {
    if (it is ApiResult<*> && it.data is T) it as ApiResult<T>
    else null
}
