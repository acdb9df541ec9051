/*
 * Fully qualified names that generated code imports through appendImport; each value is written
 * verbatim after "import", so it must name a real class or top-level function.
 */
package com.briletec.ksp

enum class KspImports(val value: String) {
    OBSERVABLE_VALUE("com.briletec.databinding.observable.value"),
    
    BUNDLE("android.os.Bundle"),
    IWS_BUNDLE("com.briletec.utils.bundle"),
    GET_OBJECT("com.briletec.utils.getObject"),
    GET_PARCELABLE_COMPAT("com.briletec.utils.getParcelableCompat"),
    ACTIVITY_RESULT_CONTRACT("androidx.activity.result.contract.ActivityResultContract"),
    CONTEXT("android.content.Context"),
    INTENT("android.content.Intent"),
    IWS_INTENT("com.briletec.utils.intent"),
    ACTIVITY("android.app.Activity"),
}
