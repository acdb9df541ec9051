/*
 * Decides whether the play list can be started, and starts it if so. It emits a single result
 * through a cold flow. Checks run in a fixed order: enough enabled elements, a wallpaper already
 * applied, a period chosen, and not already enabled. The first check that fails ends the flow with
 * its own result. Only when all pass does it store the enabled flag and send a start event.
 */
package com.briletec.liveart.domain.usecases.playlist

import com.briletec.liveart.R
import com.briletec.liveart.domain.models.playlist.EnablePlayListResult
import com.briletec.liveart.domain.models.playlist.PlayListElement
import com.briletec.liveart.domain.repositories.PlayListRepository
import com.briletec.liveart.domain.repositories.ResourcesRepository
import com.briletec.liveart.domain.usecases.SendAnalyticsEventUseCase
import com.briletec.liveart.domain.usecases.apply.ApplyWallpaperUseCase
import com.briletec.liveart.domain.usecases.apply.GetAppliedWallpaperLinkUseCase
import com.briletec.liveart.domain.usecases.apply.RequestToApplyWallpaperUseCase
import com.briletec.liveart.domainandroid.models.AnalyticsEvent
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.last

class EnablePlayListUseCase @Inject constructor(
    private val canPlayListEnableUseCase: CanPlayListEnableUseCase,
    private val disablePlayListUseCase: DisablePlayListUseCase,
    private val getAppliedWallpaperLinkUseCase: GetAppliedWallpaperLinkUseCase,
    private val applyWallpaperUseCase: ApplyWallpaperUseCase,
    private val requestToApplyWallpaperUseCase: RequestToApplyWallpaperUseCase,
    private val getPlayListInfoUseCase: GetPlayListInfoUseCase,
    private val filterEnabledPlayListElementsUseCase: FilterEnabledPlayListElementsUseCase,
    private val sendAnalyticsEventUseCase: SendAnalyticsEventUseCase,

    private val playListRepository: PlayListRepository,
    private val resourcesRepository: ResourcesRepository
) {

    operator fun invoke(playList: List<PlayListElement>): Flow<EnablePlayListResult> = flow {
        val info = getPlayListInfoUseCase()
        val appliedWallpaperLink = getAppliedWallpaperLinkUseCase()
        val enabledWallpapers = filterEnabledPlayListElementsUseCase(playList)

        // Too few enabled elements also turns off a play list that is currently on, before
        // reporting NeedMoreElements.
        if (!canPlayListEnableUseCase(enabledWallpapers.size)) {
            if (info.enabled) disablePlayListUseCase()
            emit(EnablePlayListResult.NeedMoreElements)
            return@flow
        }

        if (appliedWallpaperLink == null) {
            // Waits for the last value of the request flow. True returns the first element's
            // wallpaper id as still needing to be enabled, and false becomes a generic error
            // message.
            val result = requestToApplyWallpaperUseCase(enabledWallpapers.first().wallpaper).last()
            if (result) {
                emit(EnablePlayListResult.NeedEnableWallpaper(enabledWallpapers.first().wallpaper.id))
            } else {
                emit(EnablePlayListResult.Failure(resourcesRepository.string(R.string.error_common)))
            }
            return@flow
        }

        // A period of zero or less counts as not chosen.
        if (info.periodMillis <= 0) {
            emit(EnablePlayListResult.NeedSelectPeriod)
            return@flow
        }

        if (info.enabled) {
            emit(EnablePlayListResult.AlreadyEnabled)
            return@flow
        }

        val enabledIds = enabledWallpapers.map { it.wallpaper.id }
        // If the applied wallpaper is not among the enabled elements, the first enabled element is
        // applied before the flag is stored.
        if (!enabledIds.contains(appliedWallpaperLink.id)) {
            applyWallpaperUseCase(enabledWallpapers.first().wallpaper)
        }

        playListRepository.putEnabled(true)
        sendAnalyticsEventUseCase(AnalyticsEvent.StartPlayList)

        emit(EnablePlayListResult.Success)
    }
}
