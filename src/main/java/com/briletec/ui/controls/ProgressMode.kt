/*
 * The kinds of progress overlay a screen can show.
 */
package com.briletec.ui.controls

/**
 * LOADING covers the screen while its content loads; ACTION dims it while an action runs.
 */
enum class ProgressMode {
    LOADING, ACTION
}
