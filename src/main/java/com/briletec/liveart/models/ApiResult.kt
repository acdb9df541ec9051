/*
 * API response wrapper where code 0 means success and the companion constants name other result
 * codes. data returns the payload only on success, while dataString stringifies the raw payload
 * whatever the code, and gives an empty string for null.
 */
package com.briletec.liveart.models

import com.briletec.requests.Response

class ApiResult<T>(
    var code: Int = 0,
    var msg: String = "",
    private var rawData: T? = null
) : Response {

    companion object {
        const val INVALID_INPUT_DATA = 2
        const val RECORD_NOT_FOUND = 3
        const val RECORD_ALREADY_EXISTS = 4
        const val NEED_TO_LOGIN = 5
        const val NEED_TO_UPGRADE = 6
    }

    private var errorString: String? = null

    override fun isSuccess(): Boolean = code == 0

    override fun getErrorString(): String? = errorString

    val data: T? get() = when {
        isSuccess() -> rawData
        else -> null
    }

    val dataString: String get() {
        val data = rawData
        return if (data != null) data.toString()
        else ""
    }

    //when change data we intended replace the data with the new one!
    fun changeData(data: T?) {
        rawData = data
    }

}
