/*
 * Declares shared string constants: three keys and one action name.
 */
package com.briletec.liveart.presentation

const val KEY_ID = "id"

const val KEY_TYPE = "type"

const val KEY_MODEL = "model"

const val ACTION_SETTINGS_DISMISSED = "com.briletec.liveart.ACTION_SETTINGS_DISMISSED"
