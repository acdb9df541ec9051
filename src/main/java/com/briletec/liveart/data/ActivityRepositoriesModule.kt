/*
 * Dagger module that binds the billing, resources and permissions repository interfaces to their
 * implementations, so consumers depend only on the interfaces.
 */
package com.briletec.liveart.data

import com.briletec.liveart.data.repositories.CommunismBillingRepositoryImpl
import com.briletec.liveart.data.repositories.PermissionsRepositoryImpl
import com.briletec.liveart.data.repositories.ResourcesRepositoryImpl
import com.briletec.liveart.domain.repositories.BillingRepository
import com.briletec.liveart.domain.repositories.PermissionsRepository
import com.briletec.liveart.domain.repositories.ResourcesRepository
import dagger.Binds
import dagger.Module

@Module
abstract class ActivityRepositoriesModule {

    /**
     * These bindings carry no scope annotation, so Dagger reuses an instance only if the
     * implementation class declares a scope itself.
     */
    @Binds
    abstract fun getBillingRepository(repository: CommunismBillingRepositoryImpl): BillingRepository

    @Binds
    abstract fun getResourcesRepository(repository: ResourcesRepositoryImpl): ResourcesRepository

    @Binds
    abstract fun getPermissionsRepository(repository: PermissionsRepositoryImpl): PermissionsRepository

}
