/*
 * Contract for types that expose a string serial as their identifier.
 */
package com.briletec.liveart.models

interface Identifiable {
    val serial: String
}
