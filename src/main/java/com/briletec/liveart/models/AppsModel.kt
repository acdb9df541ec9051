/*
 * Data holder for a list of app entries, empty by default.
 */
package com.briletec.liveart.models

data class AppsModel(var apps: List<AppModel> = emptyList())
