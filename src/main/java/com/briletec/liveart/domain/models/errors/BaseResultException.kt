/*
 * Abstract exception base that keeps a public integer code beside the message given to Exception.
 */
package com.briletec.liveart.domain.models.errors

abstract class BaseResultException(val code: Int, msg: String) : Exception(msg)
