/*
 * Predicate that matches a playlist element when its wallpaper id equals the id given at
 * construction.
 */
package com.briletec.liveart.presenters

import com.briletec.liveart.domain.models.playlist.PlayListElement

private class PlayListElementIsCurrent(private val currentId: Int) : (PlayListElement) -> Boolean {
    override fun invoke(it: PlayListElement): Boolean = it.wallpaper.id == currentId
}
