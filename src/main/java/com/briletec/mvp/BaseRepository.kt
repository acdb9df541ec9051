package com.briletec.mvp

/**
 * Base of the data layer's repositories.
 */
abstract class BaseRepository
