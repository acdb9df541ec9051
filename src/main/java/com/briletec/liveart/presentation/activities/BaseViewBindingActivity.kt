package com.briletec.liveart.presentation.activities

import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding

/**
 * Base of activities whose views are reached through their binding only; everything else is
 * BaseActivity's.
 */
abstract class BaseViewBindingActivity<T : ViewDataBinding>(@LayoutRes layoutResId: Int) :
    BaseActivity<T>(layoutResId)
