/*
 * Implementers expose a string key, serial, identifying each item.
 */
package com.briletec.liveart.presentation.models

interface Identifiable {
    val serial: String
}
