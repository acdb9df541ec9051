/*
 * Subclass of ReflectionUtils.TypeReference bound to ApiResult<Array<WallpaperModel>>, so that
 * whole generic type can be passed around as one class.
 */
package com.briletec.liveart.presenters

import com.briletec.liveart.data.models.ApiResult
import com.briletec.liveart.domain.models.wallpapers.WallpaperModel
import com.briletec.utils.ReflectionUtils

class PreviewsPresenterLoadWallpapersTypeReference : ReflectionUtils.TypeReference<ApiResult<Array<WallpaperModel>>>()
