/*
 * Lets callers replace an adapter's whole collection with one assignment.
 */
package com.briletec.ui.adapters

/**
 * An adapter that shows a collection C of Model items, set as a whole.
 */
interface CollectablesAdapter<Model, C : Collection<Model>> {
    var items: C?
}
