/*
 * Holds the bindable state of a screen split into parallax, live, monet and music sections. Each
 * section has an observable list of preview view models and a Boolean presence flag. Live and
 * music also carry a description and a page index. Callbacks for visible-range changes,
 * scroll-state changes and clicks sit in nullable observable slots.
 */
package com.briletec.liveart.presentation.models

import androidx.databinding.ObservableField
import com.briletec.databinding.observable.ObservableMutableField
import com.briletec.databinding.observable.ObservableMutableList
import com.briletec.databinding.observable.observableMutableListOf
import kotlin.ranges.IntRange

/**
 * Defaults are empty lists, false flags, page 0, and null descriptions and callbacks, so each
 * callback slot stays null until something sets it. Because this is a data class, copy() passes
 * the same observable instances to the new object, so a copy and its original share all of this
 * state.
 */
data class MainViewModel(
    val parallaxItems: ObservableMutableList<StaticPreviewViewModel> = observableMutableListOf(),
    val onParallaxVisibleRangeChanged: ObservableField<((IntRange) -> Unit)?> = ObservableMutableField(null),
    val liveItems: ObservableMutableList<LivePreviewViewModel> = observableMutableListOf(),
    val monetItems: ObservableMutableList<StaticPreviewViewModel> = observableMutableListOf(),
    val onMonetVisibleRangeChanged: ObservableField<((IntRange) -> Unit)?> = ObservableMutableField(null),
    val musicItems: ObservableMutableList<LivePreviewViewModel> = observableMutableListOf(),
    val hasParallax: ObservableField<Boolean> = ObservableMutableField(false),
    val liveDescr: ObservableField<String?> = ObservableMutableField(null),
    val musicDescr: ObservableField<String?> = ObservableMutableField(null),
    val hasLive: ObservableField<Boolean> = ObservableMutableField(false),
    val hasMonet: ObservableField<Boolean> = ObservableMutableField(false),
    val hasMusic: ObservableField<Boolean> = ObservableMutableField(false),
    val livePage: ObservableField<Int> = ObservableMutableField(0),
    val musicPage: ObservableField<Int> = ObservableMutableField(0),
    val onNavigationClick: ObservableField<(() -> Unit)?> = ObservableMutableField(null),
    val onMoreClick: ObservableField<(() -> Unit)?> = ObservableMutableField(null),
    val onLiveScrollStateChanged: ObservableField<((Int) -> Unit)?> = ObservableMutableField(null),
    val onMusicScrollStateChanged: ObservableField<((Int) -> Unit)?> = ObservableMutableField(null)
)
