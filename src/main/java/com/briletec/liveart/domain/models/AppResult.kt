/*
 * Holds either a value or an error, together with the Source it came from. Errors sit in the same
 * value slot wrapped in Failure, so success or failure is decided by that type check alone, and a
 * success may still hold null. Results are built through success and failure, read with getOrNull
 * or errorOrNull, and reshaped by the extension functions in AppResultKt.
 */
package com.briletec.liveart.domain.models

@Suppress(
    "NOTHING_TO_INLINE",
    "RedundantVisibilityModifier",
    "EXPERIMENTAL_UNSIGNED_LITERALS",
    "PLATFORM_CLASS_MAPPED_TO_KOTLIN"
)
class AppResult<out T>(val value: Any?, val src: Source) {

    /**
     * The wrapper keeps an error apart from a successful value of any type, even a Throwable.
     */
    data class Failure(val error: Throwable)

    // discovery

    val isSuccess: Boolean get() = value !is Failure
    val isFailure: Boolean get() = value is Failure

    // value & exception retrieval

    inline fun getOrNull(): T? = when {
        isFailure -> null
        else -> value as T
    }

    fun errorOrNull(): Throwable? = when {
        value is Failure -> value.error
        else -> null
    }

    companion object {
        @Suppress("INAPPLICABLE_JVM_NAME")
        @JvmName("success")
        inline fun <T> success(value: T?, source: Source): AppResult<T> =
            AppResult(value, source)

        @Suppress("INAPPLICABLE_JVM_NAME")
        @JvmName("failure")
        inline fun <T> failure(exception: Throwable, source: Source): AppResult<T> =
            AppResult(createFailure(exception), source)
    }

    override fun toString(): String = when (value) {
        is Failure -> "Failure($value) from $src"
        else -> "Success($value) from $src"
    }
}
