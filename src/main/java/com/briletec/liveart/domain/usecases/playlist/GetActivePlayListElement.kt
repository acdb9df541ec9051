/*
 * Finds the play list element whose wallpaper id matches the currently applied wallpaper and emits
 * it once through a flow.
 */
package com.briletec.liveart.domain.usecases.playlist

import com.briletec.liveart.domain.models.playlist.PlayListElement
import com.briletec.liveart.domain.usecases.apply.GetAppliedWallpaperLinkUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

class GetActivePlayListElement @Inject constructor(
    private val getAppliedWallpaperLinkUseCase: GetAppliedWallpaperLinkUseCase,
) {

    operator fun invoke(items: List<PlayListElement>): Flow<PlayListElement?> =
        channelFlow {
            val appliedWallpaper = getAppliedWallpaperLinkUseCase()
            // Gives null when no wallpaper is applied or no item matches. With duplicate ids, the
            // first match wins.
            val activeItem =
                items.firstOrNull { activeWallpaper -> appliedWallpaper?.id == activeWallpaper.wallpaper.id }
            send(activeItem)
        }
}
