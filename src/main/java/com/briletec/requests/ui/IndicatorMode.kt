/*
 * The choices of loading indicator for an image view.
 */
package com.briletec.requests.ui

/**
 * What an image view shows while its image downloads: nothing, or the percent done.
 */
enum class IndicatorMode {
    NONE, PERCENT
}
