/*
 * Selects which direction of activity transition an override targets.
 */
package com.briletec.ui.utils

/**
 * Whether an activity transition override applies when opening or closing.
 */
enum class OverrideTransitionType {
    OPEN, CLOSE
}
