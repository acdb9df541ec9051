/*
 * Mutable playlist settings: an enabled flag, a period in milliseconds and a last applied time.
 */
package com.briletec.liveart.domain.models.playlist

data class PlayListInfo(
        var enabled: Boolean,
        var periodMillis: Long,
        var lastAppliedTime: Long
)
