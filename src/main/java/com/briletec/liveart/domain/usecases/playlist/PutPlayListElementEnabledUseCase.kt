/*
 * Sets one playlist element's enabled flag, stores the playlist and emits the repository's put
 * result. After the change it counts the enabled elements to decide whether the playlist may stay
 * on. If it may not, the playlist is disabled. Otherwise, when the element just disabled is the
 * applied wallpaper, the playlist jumps to its next element.
 */
package com.briletec.liveart.domain.usecases.playlist

import com.briletec.liveart.domain.usecases.apply.GetAppliedWallpaperLinkUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.last
import com.briletec.liveart.domain.repositories.PlayListRepository
import javax.inject.Inject

class PutPlayListElementEnabledUseCase @Inject constructor(
        private val getPlayListElementsUseCase: GetPlayListElementsUseCase,
        private var getAppliedWallpaperRefUseCase: GetAppliedWallpaperLinkUseCase,
        private val canPlayListEnableUseCase: CanPlayListEnableUseCase,
        private val disablePlayListUseCase: DisablePlayListUseCase,
        private val playListRepository: PlayListRepository,
        private val jumpToNextPlayListElementUseCase: JumpToNextPlayListElementUseCase
) {

    /**
     * An unknown wallpaperId changes no element, but the playlist is still checked and put.
     */
    operator fun invoke(wallpaperId: Int, enabled: Boolean): Flow<Boolean> = channelFlow {
        // define PlayList
        val playList = getPlayListElementsUseCase().last()
        // change PlayListElement
        playList.find { it.wallpaper.id == wallpaperId }?.enabled = enabled
        // define is PlayList enabled
        val canPLEnable = canPlayListEnableUseCase(playList.filter { it.enabled }.size)
        // turns off PlayList if the remaining enabled wallpapers don't allow it
        if (!canPLEnable) {
            disablePlayListUseCase()
        } else {
            // Define is it changed current wallpaper
            // and jumping to next PlayListElement
            val curWallpaperRef = getAppliedWallpaperRefUseCase()
            // The jump happens only when the applied wallpaper is the one being disabled; enabling
            // it, or changing another element, leaves it in place. The jump's flow is collected to
            // its last value, so it finishes before the changed playlist is stored.
            if (curWallpaperRef != null && curWallpaperRef.id == wallpaperId && enabled == false)
                jumpToNextPlayListElementUseCase().last()
        }
        // putting changed PlayList
        send(playListRepository.put(playList))
    }

}
