/*
 * Reads an image from the local repository as a one-value cold flow, looking it up by the URL that
 * GetImageUrlUseCase derives from the path.
 */
package com.briletec.liveart.domainandroid.usecases.images

import android.graphics.Bitmap
import com.briletec.liveart.domain.usecases.GetImageUrlUseCase
import com.briletec.liveart.domainandroid.repositories.ImagesRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetLocalImageUseCase @Inject constructor(
    private val getImageUrlUseCase: GetImageUrlUseCase,
    private val imagesRepository: ImagesRepository)
{
    // emits the locally stored bitmap, or null if there is none
    operator fun invoke(path: String): Flow<Bitmap?> = flow {
        emit(imagesRepository.getLocal(getImageUrlUseCase(path)))
    }
}
