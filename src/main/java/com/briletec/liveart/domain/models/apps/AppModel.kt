/*
 * Mutable app record; every property has a default, so it can be built without arguments.
 */
package com.briletec.liveart.domain.models.apps

import com.briletec.liveart.domain.models.Platform

class AppModel(
		var id: Int = 0,
		var name: String? = null,
		var shortDesc: String? = null,
		var url: String? = null,
		var platforms: Array<Platform> = arrayOf(),
		var icon: String? = null,
) {
	companion object {
		const val MEMEMAKER_ID = 4
		const val THIS_APP_ID = 10
	}
}
