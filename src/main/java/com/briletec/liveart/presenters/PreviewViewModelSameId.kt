/*
 * Two preview view models count as the same when their ids are equal; no other field is compared.
 */
package com.briletec.liveart.presenters

import com.briletec.liveart.presentation.models.PreviewViewModel

private object PreviewViewModelSameId : (PreviewViewModel, PreviewViewModel) -> Boolean {
    override fun invoke(t1: PreviewViewModel, t2: PreviewViewModel): Boolean = t1.id == t2.id
}
