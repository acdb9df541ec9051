/*
 * Declares suspending bitmap access by URL: a local lookup and store, plus a remote fetch wrapped
 * in ResponseInfo.
 */
package com.briletec.liveart.domainandroid.repositories

import android.graphics.Bitmap

import com.briletec.requests.ResponseInfo

interface ImagesRepository {

    suspend fun getLocal(url:String): Bitmap?

    suspend fun putLocal(url:String, bitmap: Bitmap?)

    suspend fun getRemote(url:String): ResponseInfo<Bitmap>
}
