/*
 * Wraps a status code with an optional payload, content type and headers. When the payload is
 * itself a Response, success and error text come from it. Otherwise success means a 2xx code or
 * the cache code, and ERROR and CONNECTION_ERROR map to localized strings.
 */
package com.briletec.requests

import com.briletec.utils.Utils
import kotlin.reflect.full.safeCast

class ResponseInfo<out T>(val code: Int, val obj: Any? = null, val contentType: String? = null,
                          var headers : Map<String, List<String>>? = null) : Response {
    override val isSuccess: Boolean
        get() = if (obj is Response) obj.isSuccess else code in 200..299 || isFromCache

    override val errorString: String?
        get() = if (obj is Response) obj.errorString
                else when (code){
                    Response.ERROR -> Utils.context.getString(R.string.error_common)
                    Response.CONNECTION_ERROR -> Utils.context.getString(R.string.error_connection)
                    else -> null
                }

    val isFromCache : Boolean
            get() = isFromCache(code)

    val data : T?
        @Suppress("UNCHECKED_CAST")
        get() = if (obj == null || obj == null) null else obj as T

    /**
     * Returns null instead of throwing when data is not a D.
     */
    inline fun <reified D : Any> castData() = D::class.safeCast(data)

    companion object {
        // A null object gets CONNECTION_ERROR, which is not a success.
        fun <T> fromObject(obj: T?) = ResponseInfo<T>(if (obj != null) 200 else Response.CONNECTION_ERROR, obj)

        fun isFromCache(code: Int) = code == Response.CODE_CACHE
    }
}
