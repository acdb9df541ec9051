/*
 * Extension factories on AppResult's companion that turn nullable values or boolean outcomes into
 * results and share one generic failure.
 */
package com.briletec.liveart.data.mappers

import com.briletec.liveart.R
import com.briletec.liveart.domain.models.AppResult
import com.briletec.liveart.domain.models.Source
import com.briletec.liveart.domain.models.errors.DataResultException
import com.briletec.ui.utils.string

/**
 * The failure uses code 1 and the localised common error text resolved through string().
 */
fun <T> AppResult.Companion.commonFailure(source: Source): AppResult<T> =
    failure(DataResultException(1, string(R.string.error_common)), source)

/**
 * A null value becomes the common failure, and any non-null value succeeds with the given source.
 */
fun <T> AppResult.Companion.of(value: T?, source: Source): AppResult<T> {
    return if (value == null) commonFailure(source) else success(value, source)
}

/**
 * false becomes the common failure, and true becomes a Unit success.
 */
fun AppResult.Companion.by(value: Boolean, source: Source): AppResult<Unit> {
    return if (!value) commonFailure<Unit>(source) else success(Unit, source)
}
