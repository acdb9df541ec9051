/*
 * Copies the second preview view model into the first through changeTo and returns nothing, so
 * swapping the arguments changes which one is modified.
 */
package com.briletec.liveart.presenters

import com.briletec.liveart.presentation.models.PreviewViewModel
import com.briletec.liveart.presentation.models.changeTo

private object PreviewViewModelChangeTo : (PreviewViewModel, PreviewViewModel) -> Unit {
    override fun invoke(target: PreviewViewModel, source: PreviewViewModel) {
        target.changeTo(source)
    }
}
