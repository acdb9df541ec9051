/*
 * Declares an id held as a replaceable function that returns an Int.
 */
package com.briletec.liveart.drawables

interface IdOverrideable {
    var id: () -> Int
}
