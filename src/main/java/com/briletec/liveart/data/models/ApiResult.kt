/*
 * Wraps a server reply as a numeric code, message and payload, where code 0 means success and the
 * companion constants name failure codes. The extensions read that payload out of a ResponseInfo.
 */
package com.briletec.liveart.data.models

import com.briletec.requests.Response
import com.briletec.requests.ResponseInfo

class ApiResult<T>(
    var code: Int = 0, var msg: String = "", data: T? = null
) : Response {

    companion object {
        const val INVALID_INPUT_DATA = 2
        const val RECORD_NOT_FOUND = 3
        const val RECORD_ALREADY_EXISTS = 4
        const val NEED_TO_LOGIN = 5
        const val NEED_TO_UPGRADE = 6
    }

    override val errorString: String? = null

    override val isSuccess get() = code == 0

    fun getDataString() = if (rawData != null) rawData.toString() else ""
    /**
     * Yields null for any nonzero code even when a payload is stored, unlike getDataString.
     */
    val data get() = if (isSuccess) rawData else null

    fun changeData(data: T?) {
        rawData = data
    }

    private var rawData: T? = data
}

fun <T> ResponseInfo<ApiResult<T>>.result(): T? {
    return this.data?.data
}

inline fun <reified T> ResponseInfo<*>.apiResult(): ApiResult<T>? {
    val apiResult = this.data as? ApiResult<*>
    // A failed result has null data, which passes the is T check only when T is nullable.
    return if (apiResult != null && apiResult.data is T) apiResult as ApiResult<T> else null
}
