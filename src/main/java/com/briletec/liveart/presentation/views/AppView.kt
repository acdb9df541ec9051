/*
 * Common base view type that the screen views below all extend.
 */
package com.briletec.liveart.presentation.views

import com.briletec.mvp.BaseView

interface AppView : BaseView
