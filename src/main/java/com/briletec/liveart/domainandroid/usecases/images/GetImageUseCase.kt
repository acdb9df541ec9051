/*
 * Emits the local bitmap, which may be null, and then every bitmap the remote flow emits,
 * collecting the two flows one after the other in one channel flow.
 */
package com.briletec.liveart.domainandroid.usecases.images

import android.graphics.Bitmap
import javax.inject.Inject
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collectLatest

class GetImageUseCase @Inject constructor(
    private val getLocalImageUseCase: GetLocalImageUseCase,
    private val getRemoteImageUseCase: GetRemoteImageUseCase,
) {
    operator fun invoke(path: String) = channelFlow<Bitmap?> {
        getLocalImageUseCase(path).collectLatest { bitmap -> send(bitmap) }

        getRemoteImageUseCase(path).collectLatest { remoteBitmap -> send(remoteBitmap) }
    }
}
