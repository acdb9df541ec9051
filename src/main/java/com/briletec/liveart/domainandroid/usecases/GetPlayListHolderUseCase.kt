/*
 * Creates a solid ColorDrawable from the theme's control_tertiary attribute colour, resolved
 * through ResourcesRepository; each call returns a new instance.
 */
package com.briletec.liveart.domainandroid.usecases

import android.graphics.drawable.ColorDrawable

import com.briletec.liveart.R
import com.briletec.liveart.domain.repositories.ResourcesRepository

import javax.inject.Inject

class GetPlayListHolderUseCase @Inject constructor(
    private val repository: ResourcesRepository
){

    operator fun invoke(): ColorDrawable {
        return ColorDrawable(repository.themeColor(R.attr.control_tertiary))
    }
}
