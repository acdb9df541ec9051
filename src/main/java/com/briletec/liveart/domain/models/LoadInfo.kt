/*
 * Loading progress for one wallpaper, given by id, as a percent value.
 */
package com.briletec.liveart.domain.models

data class LoadInfo(
        val wallpaperId: Int,
        val percent: Float
)
