/*
 * Contract for downloading an image URL into a file as a Flow of results, with an optional
 * progress callback and a check for a running download.
 */
package com.briletec.liveart.domain.repositories

import com.briletec.liveart.domain.models.AppResult
import java.io.File
import kotlinx.coroutines.flow.Flow

interface FilesRepository {

    fun downloadImage(
        url: String,
        targetFile: File,
        onProgress: ((Float) -> Unit)?,
    ): Flow<AppResult<Unit>>

    fun isDownloadInProgress(url: String, targetFile: File): Boolean
}
