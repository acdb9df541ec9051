/*
 * Closed set of permissions, with RecordAudio as its only case.
 */
package com.briletec.liveart.domain.models

sealed class Permission {
    data object RecordAudio : Permission()
}
