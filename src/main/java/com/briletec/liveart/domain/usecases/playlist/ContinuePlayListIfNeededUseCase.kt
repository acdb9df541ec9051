/*
 * Advances an enabled playlist once at least one period has passed since the last applied time,
 * and emits true when the jump was handled and false otherwise. When a jump is due, one async job
 * on the main dispatcher loads the enabled elements, finds the applied wallpaper, computes the
 * step count and target index, applies that wallpaper and stores a new last-applied time. The job
 * is kept in a field of this singleton, so a caller arriving while it runs waits for the same
 * result. If no matching wallpaper is found, or the apply fails, the playlist is disabled.
 */
package com.briletec.liveart.domain.usecases.playlist

import com.briletec.liveart.domain.models.apply.ApplyWallpaperResult
import com.briletec.liveart.domain.repositories.PlayListRepository
import com.briletec.liveart.domain.usecases.apply.ApplyWallpaperUseCase
import com.briletec.liveart.domain.usecases.apply.GetAppliedWallpaperLinkUseCase
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.last

@Singleton
class ContinuePlayListIfNeededUseCase @Inject constructor(
    private val getPlayListInfoUseCase: GetPlayListInfoUseCase,
    private val getEnabledPlayListElementsUseCase: GetEnabledPlayListElementsUseCase,
    private val getAppliedWallpaperLinkUseCase: GetAppliedWallpaperLinkUseCase,
    private val disablePlayListUseCase: DisablePlayListUseCase,
    private val applyWallpaperUseCase: ApplyWallpaperUseCase,
    private val calculatePlayListJumpCountUseCase: CalculatePlayListJumpCountUseCase,
    private val calculatePlayListJumpIndexUseCase: CalculatePlayListJumpIndexUseCase,
    private val playListRepository: PlayListRepository,
) {

    // Shared between concurrent callers so that only one jump runs at a time
    private var jumpDeferred: Deferred<Boolean>? = null

    operator fun invoke(): Flow<Boolean> = channelFlow {
        // A jump that is already running is awaited and its result emitted again, rather than a
        // second jump being started.
        if (jumpDeferred?.isActive == true) {
            send(jumpDeferred?.await() ?: return@channelFlow)
            return@channelFlow
        }
        val info = getPlayListInfoUseCase()
        if (!info.enabled) {
            send(false)
            return@channelFlow
        }
        val pastTime = System.currentTimeMillis() - info.lastAppliedTime
        // Less than one full period since the last apply means nothing is due yet.
        if (pastTime < info.periodMillis) {
            send(false)
            return@channelFlow
        }
        jumpDeferred = async(Dispatchers.Main) {
            val playList = getEnabledPlayListElementsUseCase().last()
            if (playList.isEmpty())
                return@async false
            val appliedWallpaper = getAppliedWallpaperLinkUseCase()
            val appliedIndex = playList.indexOfFirst { appliedWallpaper != null && it.wallpaper.id == appliedWallpaper.id }
            // This branch is also reached when no wallpaper is applied, because the predicate then
            // never matches, and the playlist is switched off.
            if (appliedIndex == -1) {
                disablePlayListUseCase()
                return@async false
            }
            val jumpCount = calculatePlayListJumpCountUseCase(pastTime, info.periodMillis, playList.size)
            // Time already spent in the current period, kept so the schedule does not drift
            val restTime = pastTime % info.periodMillis
            // When the elapsed whole periods are a multiple of the list size, the count lands back
            // on the current wallpaper: with size 3, period 10000 and 31000 ms past, the count is
            // 0, so only the time is reset, to now minus 1000.
            if (jumpCount <= 0) {
                playListRepository.putLastAppliedTime(System.currentTimeMillis() - restTime)
                return@async true
            }
            val jumpIndex = calculatePlayListJumpIndexUseCase(appliedIndex, jumpCount, playList)
            // The last emission of the apply flow is taken as its final result, and a failure
            // disables the playlist instead of retrying.
            val applyResult = applyWallpaperUseCase(playList[jumpIndex].wallpaper).last()
            if (applyResult is ApplyWallpaperResult.Failure) {
                disablePlayListUseCase()
                return@async false
            }
            playListRepository.putLastAppliedTime(System.currentTimeMillis() - restTime)
            return@async true
        }
        // The flow that started the job waits for it here and emits its result.
        send(jumpDeferred?.await() ?: return@channelFlow)
    }
}
