/*
 * Three singleton outcomes for an add-to-playlist request, which a when can match exhaustively.
 */
package com.briletec.liveart.domain.models.playlist

sealed class RequestAddToPlayListResult {
    object AvailableToAdd : RequestAddToPlayListResult()
    object PaymentRequired : RequestAddToPlayListResult()
    object AlreadyAdded : RequestAddToPlayListResult()
}
