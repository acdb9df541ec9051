/*
 * Mutable aggregate of playlist elements, their settings and whether elements may be disabled.
 */
package com.briletec.liveart.domain.models.playlist

data class PlayListTotalModel(
        var items: List<PlayListElement>,
        var info: PlayListInfo,
        var canDisablePlayListElements: Boolean
)
