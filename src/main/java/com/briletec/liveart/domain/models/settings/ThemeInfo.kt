/*
 * Pairs a theme choice with a Material You flag; both fields stay mutable.
 */
package com.briletec.liveart.domain.models.settings

data class ThemeInfo(var type: ThemeType, var useMaterialYou: Boolean)
