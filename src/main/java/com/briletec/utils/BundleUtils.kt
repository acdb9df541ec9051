package com.briletec.utils

import android.os.Bundle
import androidx.core.os.bundleOf

/**
 * A Bundle of the given pairs, typed by each value as bundleOf does.
 */
fun bundle(vararg pairs: Pair<String, Any?>): Bundle = bundleOf(*pairs)
