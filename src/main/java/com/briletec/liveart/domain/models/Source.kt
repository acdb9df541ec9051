/*
 * Origin tag that every AppResult carries, either Local or Remote.
 */
package com.briletec.liveart.domain.models

sealed class Source {
    data object Local : Source()
    data object Remote : Source()
}
