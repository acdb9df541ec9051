/*
 * Closed set of outcomes for an enable-playlist request, so a when over it can be exhaustive.
 */
package com.briletec.liveart.domain.models.playlist

sealed class EnablePlayListResult {
    object AlreadyEnabled : EnablePlayListResult()
    object NeedMoreElements : EnablePlayListResult()
    object NeedSelectPeriod : EnablePlayListResult()
    /**
     * Carries the id of the wallpaper that was requested.
     */
    class NeedEnableWallpaper(val requestedWallpaperId: Int) : EnablePlayListResult()
    /**
     * Carries the failure message.
     */
    class Failure(val message: String) : EnablePlayListResult()
    object Success : EnablePlayListResult()
}
