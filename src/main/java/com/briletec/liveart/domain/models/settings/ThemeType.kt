/*
 * Lists three theme choices: follow the system, always dark, or always light.
 */
package com.briletec.liveart.domain.models.settings

enum class ThemeType {
    FOLLOW_SYSTEM, DARK, LIGHT
}
