/*
 * Requires implementers to expose a string serial as their identity.
 */
package com.briletec.ui.viewmodels

interface Identifiable {
    val serial: String
}
