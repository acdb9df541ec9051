/*
 * Resolves a path to a URL, downloads the bitmap and caches it locally when the download succeeds,
 * emitting one value each time the flow is collected.
 */
package com.briletec.liveart.domainandroid.usecases.images

import android.graphics.Bitmap
import com.briletec.liveart.domain.usecases.GetImageUrlUseCase
import com.briletec.liveart.domainandroid.repositories.ImagesRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetRemoteImageUseCase @Inject constructor(
    private val getImageUrlUseCase: GetImageUrlUseCase,
    private val imagesRepository: ImagesRepository
) {
    operator fun invoke(path: String): Flow<Bitmap?> = flow {
        val url = getImageUrlUseCase.invoke(path)
        val responseInfo = imagesRepository.getRemote(url)
        if (responseInfo.isSuccess) {
            imagesRepository.putLocal(url, responseInfo.data)
        }
        // Emitted whether or not the fetch succeeded, and the value is nullable, so collectors
        // must handle null.
        emit(responseInfo.data)
    }
}
