/*
 * Concrete exception pairing an integer code with a message through BaseResultException.
 */
package com.briletec.liveart.domain.models.errors

class ApiResultException(code: Int, msg: String) : BaseResultException(code, msg)
