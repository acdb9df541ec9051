/*
 * Keeps a view's bound shader in its tag under R.string.tag_shader; a tag of any other type reads
 * as null.
 */
package com.briletec.liveart.shader

import android.view.View
import com.briletec.liveart.R

internal var View.boundShader: BindableShader?
    get() = getTag(R.string.tag_shader) as? BindableShader
    set(value) {
        setTag(R.string.tag_shader, value)
    }
