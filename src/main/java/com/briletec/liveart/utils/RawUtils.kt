/*
 * Reads a raw resource as text through the shared app context and throws if the read gives null.
 */
package com.briletec.liveart.utils

import com.briletec.utils.Utils
import com.briletec.utils.readTextOrNull

fun rawAsText(id: Int) = Utils.context.resources.openRawResource(id).readTextOrNull()!!
