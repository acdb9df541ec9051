package androidx.databinding

// Example only: the shape of databinding's ObservableField, which no registry serves, so that KSP
// resolves the example's field types.
open class ObservableField<T>(value: T? = null)
