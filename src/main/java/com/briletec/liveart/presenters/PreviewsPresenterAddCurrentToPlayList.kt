/*
 * Waits for the progress job and this id's download, either of which may be absent, then dismisses
 * the add-to-playlist prompt.
 */
package com.briletec.liveart.presenters

private suspend fun PreviewsPresenter.awaitAddCurrentToPlayList(currentId: Int) {
    showProgressJob?.join()
    downloadJobs[currentId]?.join()

    viewState.dismissAskAddToPlayList()
}
