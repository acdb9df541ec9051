package com.briletec.liveart.presenters

import com.briletec.liveart.viewmodels.PreviewViewModel
import com.briletec.liveart.viewmodels.changeTo

/**
 * Updates the existing target from source instead of replacing the object.
 */
private object PreviewViewModelChangeTo : (PreviewViewModel, PreviewViewModel) -> Unit {
    override fun invoke(target: PreviewViewModel, source: PreviewViewModel) {
        target.changeTo(source)
    }
}
