/*
 * Translates the app's permission model back to the Android manifest permission string, the
 * reverse of AndroidPermissionToPermissionMapper.
 */
package com.briletec.liveart.data.mappers

import android.Manifest
import com.briletec.liveart.domain.models.Permission
import javax.inject.Inject

class PermissionToAndroidPermissionMapper @Inject constructor() {
    /**
     * With no else branch, adding a Permission subtype leaves this when non-exhaustive until a
     * branch is added.
     */
    operator fun invoke(permission: Permission): String = when (permission) {
        is Permission.RecordAudio -> Manifest.permission.RECORD_AUDIO
    }
}
