/*
 * Emits a single bitmap: the local one if it is non-null, otherwise the first value of the remote
 * flow, which may itself be null.
 */
package com.briletec.liveart.domainandroid.usecases.images

import android.graphics.Bitmap
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.first

class GetLocalOrRemoteImageUseCase @Inject constructor(
    private val getLocalImageUseCase: GetLocalImageUseCase,
    private val getRemoteImageUseCase: GetRemoteImageUseCase
) {

    // emits local or remote bitmap

    operator fun invoke(path: String): Flow<Bitmap?> = channelFlow {
        // first() takes only the first local emission and then stops collecting.
        val localBitmap = getLocalImageUseCase(path).first()
        if (localBitmap != null) {
            send(localBitmap)
        } else {
            send(getRemoteImageUseCase(path).first())
        }
    }
}
