/*
 * Exposes remote image downloads to the domain layer. Progress checks go straight to the remote
 * data source, while download flows are wrapped in DownloadImageFlow so callers get Unit results
 * instead of raw responses.
 */
package com.briletec.liveart.data.repositories

import com.briletec.liveart.data.datasources.remote.FilesRemoteDataSource
import com.briletec.liveart.domain.models.AppResult
import com.briletec.liveart.domain.repositories.FilesRepository
import com.briletec.mvp.BaseRepository
import kotlinx.coroutines.flow.Flow
import java.io.File
import javax.inject.Inject

class FilesRepositoryImpl @Inject constructor(
    private val filesRemoteDataSource: FilesRemoteDataSource,
) : BaseRepository(), FilesRepository {

    override fun isDownloadInProgress(url: String, targetFile: File): Boolean =
        filesRemoteDataSource.isDownloadInProgress(url, targetFile)

    /**
     * The returned flow only maps the remote flow, and onProgress is handed to the data source
     * unchanged.
     */
    override fun downloadImage(
        url: String,
        targetFile: File,
        onProgress: ((Float) -> Unit)?
    ): Flow<AppResult<Unit>> = DownloadImageFlow(
        filesRemoteDataSource.downloadImage(
            url,
            targetFile,
            onProgress
        )
    )

}
