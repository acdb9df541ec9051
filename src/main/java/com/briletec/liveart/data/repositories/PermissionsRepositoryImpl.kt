/*
 * Answers whether the app holds a domain-level permission: the injected mapper turns it into its
 * platform form and the application context is queried with that result.
 */
package com.briletec.liveart.data.repositories

import android.content.Context
import com.briletec.liveart.data.mappers.PermissionToAndroidPermissionMapper
import com.briletec.liveart.domain.models.Permission
import com.briletec.liveart.domain.repositories.PermissionsRepository
import com.briletec.mvp.BaseRepository
import com.briletec.ui.utils.hasPermission
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class PermissionsRepositoryImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val permissionToAndroidPermissionMapper: PermissionToAndroidPermissionMapper
) : BaseRepository(), PermissionsRepository {

    override fun hasPermission(permission: Permission): Boolean {
        // The mapper is invoked as a function and its output goes straight to the context
        // extension, with no caching here, so every call performs a fresh lookup.
        return context.hasPermission(permissionToAndroidPermissionMapper(permission))
    }

}
