/*
 * Three singleton outcomes; sealed, so a when over them can be exhaustive.
 */
package com.briletec.liveart.domain.models.apply

sealed class ApplyWallpaperResult {
	data object PhoneRestartRequired : ApplyWallpaperResult()
	data object Success : ApplyWallpaperResult()
	data object Failure : ApplyWallpaperResult()
}
