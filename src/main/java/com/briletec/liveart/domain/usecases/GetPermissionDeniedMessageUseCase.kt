/*
 * Picks a message for a list of denied permissions, and only RecordAudio has one.
 */
package com.briletec.liveart.domain.usecases

import com.briletec.liveart.R
import com.briletec.liveart.domain.models.Permission
import com.briletec.liveart.domain.repositories.ResourcesRepository
import javax.inject.Inject

class GetPermissionDeniedMessageUseCase @Inject constructor(
    private val resourcesRepository: ResourcesRepository,
) {

    /**
     * Any list without RecordAudio, including an empty one, yields null, and other permissions in
     * the list do not change the result.
     */
    operator fun invoke(permissions: List<Permission>): CharSequence? {
        return if (permissions.contains(Permission.RecordAudio)) {
            resourcesRepository.text(R.string.record_denied_msg)
        } else {
            null
        }
    }
}
