// Stand-in for androidx.databinding's runtime (databinding-runtime), written for this project:
// no registry serves it.
package androidx.databinding;

/**
 * Passed through to the bindings. This app's binding adapters are all static, so a component has
 * nothing to supply and the default one is null.
 */
public interface DataBindingComponent {
}
