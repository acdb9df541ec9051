/*
 * Translates an Android permission string into the app's permission model, recognising only the
 * audio-recording permission.
 */
package com.briletec.liveart.data.mappers

import android.Manifest
import com.briletec.liveart.domain.models.Permission
import javax.inject.Inject

class AndroidPermissionToPermissionMapper @Inject constructor() {
    /**
     * Any other permission string maps to null instead of raising an error.
     */
    operator fun invoke(androidPermission: String): Permission.RecordAudio? = when (androidPermission) {
        Manifest.permission.RECORD_AUDIO -> Permission.RecordAudio
        else -> null
    }
}
