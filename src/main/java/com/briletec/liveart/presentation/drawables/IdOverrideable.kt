package com.briletec.liveart.presentation.drawables

/**
 * Lets an implementation override the provider of its id
 *
 */
interface IdOverrideable {
    /**
     * Read through the function each time, so the id can change after construction.
     */
    var id: () -> Int
}
