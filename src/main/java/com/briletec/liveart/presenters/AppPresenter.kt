/*
 * Common base for the app's presenters, limiting their views to AppView subtypes.
 */
package com.briletec.liveart.presenters

import com.briletec.liveart.views.AppView
import com.briletec.mvp.BasePresenter

abstract class AppPresenter<T : AppView> : BasePresenter<T>()
