/*
 * Selects how AlertFragment shows and reports its items, stored serialized in the arguments.
 */
package com.briletec.ui.dialogs

import java.io.Serializable

enum class AlertItemsType: Serializable {
	/**
	 * SINGLE_CHOICE and SIMPLE report one index; MULTI_CHOICE reports a set.
	 */
	SIMPLE, SINGLE_CHOICE, MULTI_CHOICE
}
