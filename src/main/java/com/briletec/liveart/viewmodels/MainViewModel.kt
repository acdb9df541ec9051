/*
 * Holds observable state for four item groups: parallax, live, monet and music each get an item
 * list and a boolean flag, and only parallax and monet also carry an optional image range loader.
 * Every field has a default (an empty list, a null loader or false), so MainViewModel() can be
 * built with no arguments.
 */
package com.briletec.liveart.viewmodels

import androidx.databinding.ObservableField
import com.briletec.databinding.observable.ObservableMutableField
import com.briletec.databinding.observable.ObservableMutableList
import com.briletec.requests.http.imageloader.ImageRangeLoader

/**
 * As a data class, its copy() passes along the same observable holders instead of creating new
 * ones.
 */
@ExtendWithChanges
data class MainViewModel(
    val parallaxItems: ObservableMutableList<WallpaperViewModel> = ObservableMutableList<WallpaperViewModel>(),
    val parallaxImageLoader: ObservableMutableField<ImageRangeLoader?> = ObservableMutableField<ImageRangeLoader?>(null),
    val liveItems: ObservableMutableList<LivePreviewViewModel> = ObservableMutableList<LivePreviewViewModel>(),
    val monetItems: ObservableMutableList<WallpaperViewModel> = ObservableMutableList<WallpaperViewModel>(),
    val monetImageLoader: ObservableMutableField<ImageRangeLoader?> = ObservableMutableField<ImageRangeLoader?>(null),
    val musicItems: ObservableMutableList<LivePreviewViewModel> = ObservableMutableList<LivePreviewViewModel>(),
    val hasParallax: ObservableField<@JvmWildcard Boolean> = ObservableMutableField(false),
    val hasLive: ObservableField<@JvmWildcard Boolean> = ObservableMutableField(false),
    val hasMonet: ObservableField<@JvmWildcard Boolean> = ObservableMutableField(false),
    val hasMusic: ObservableField<@JvmWildcard Boolean> = ObservableMutableField(false)
)
