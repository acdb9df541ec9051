/*
 * Wrapper holding a list of AppModel entries, empty by default.
 */
package com.briletec.liveart.domain.models.apps

data class AppsModel(
		var apps: List<AppModel> = listOf()
)
