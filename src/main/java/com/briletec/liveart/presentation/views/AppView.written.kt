package com.briletec.liveart.presentation.views

import com.briletec.mvp.BaseView

/**
 * Common base of the app's screens: progress and errors as BaseView shows them.
 */
interface AppView : BaseView
