// Stand-in for the androidx.databinding runtime (databinding-runtime), which no registry serves here: own code written from the app's callers.
package androidx.databinding;

/** Marker for the binding adapters a binding may be given; the app hands in none. */
public interface DataBindingComponent {
}
