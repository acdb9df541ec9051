/*
 * Contract for checking whether a single Permission is granted.
 */
package com.briletec.liveart.domain.repositories

import com.briletec.liveart.domain.models.Permission

interface PermissionsRepository {
    fun hasPermission(permission: Permission): Boolean
}
