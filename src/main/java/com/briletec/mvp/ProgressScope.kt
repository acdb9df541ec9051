/*
 * Enum of two progress scopes, FIRST and All, with no behavior of its own.
 */
package com.briletec.mvp

enum class ProgressScope {
    FIRST, All
}
