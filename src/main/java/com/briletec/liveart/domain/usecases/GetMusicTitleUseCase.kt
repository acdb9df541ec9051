/*
 * Returns the music-wallpaper label as underlined text through ResourcesRepository, with no format
 * arguments.
 */
package com.briletec.liveart.domain.usecases

import com.briletec.liveart.R
import com.briletec.liveart.domain.repositories.ResourcesRepository
import javax.inject.Inject

class GetMusicTitleUseCase @Inject constructor(
    private val resourcesRepository: ResourcesRepository,
) {

    operator fun invoke(): CharSequence {
        return resourcesRepository.underlineString(R.string.music_wallpaper)
    }
}
