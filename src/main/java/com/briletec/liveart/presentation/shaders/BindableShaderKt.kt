@file:JvmName("BindableShaderKt")

package com.briletec.liveart.presentation.shaders

import android.view.View
import com.briletec.liveart.R

// The shader currently bound to a view is kept in the view's tag
internal fun View.getBoundShader() = getTag(R.string.tag_shader) as? BindableShader

/**
 * Passing null clears the tag so getBoundShader returns null.
 */
internal fun View.setBoundShader(value: BindableShader?) = setTag(R.string.tag_shader, value)
