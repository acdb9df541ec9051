/*
 * Concrete BaseResultException subtype that adds nothing beyond the inherited code and message.
 */
package com.briletec.liveart.domain.models.errors

class ResponseException(code: Int, msg: String) : BaseResultException(code, msg)
