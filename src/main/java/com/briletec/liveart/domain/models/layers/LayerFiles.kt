/*
 * Immutable data holder that wraps a list of path strings, so equality compares the lists.
 */
package com.briletec.liveart.domain.models.layers

data class LayerFiles(val paths: List<String>)
