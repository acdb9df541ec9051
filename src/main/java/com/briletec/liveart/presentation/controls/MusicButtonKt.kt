/*
 * Data-binding adapter for the isPlay attribute, treating null as false.
 */
@file:JvmName("MusicButtonKt")

package com.briletec.liveart.presentation.controls

import androidx.databinding.BindingAdapter

@BindingAdapter("bind:isPlay")
fun setMusicButtonIsPlay(view: MusicButton, isPlay: Boolean?) {
    view.isPlay = isPlay ?: false
}
