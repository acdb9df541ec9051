/*
 * Builds the playlist status snapshot from the repository, first forcing the enabled flag off when
 * no wallpaper link is applied or the stored period is zero or negative.
 */
package com.briletec.liveart.domain.usecases.playlist

import com.briletec.liveart.domain.models.playlist.PlayListInfo
import com.briletec.liveart.domain.repositories.PlayListRepository
import com.briletec.liveart.domain.usecases.apply.GetAppliedWallpaperLinkUseCase
import javax.inject.Inject

class GetPlayListInfoUseCase @Inject constructor(
    private val getAppliedWallpaperLinkUseCase: GetAppliedWallpaperLinkUseCase,
    private val playListRepository: PlayListRepository
) {


    operator fun invoke(): PlayListInfo {
        val link = getAppliedWallpaperLinkUseCase()
        val period = playListRepository.getPlayListPeriod()

        if (link == null || period <= 0) {
            playListRepository.putEnabled(false)
        }

        // Read after the possible write above, so the returned flag already reflects the forced
        // disable.
        val enabled = playListRepository.isEnabled()

        return PlayListInfo(
            enabled,
            periodMillis = period,
            lastAppliedTime = playListRepository.getLastAppliedTime()
        )
    }

}
