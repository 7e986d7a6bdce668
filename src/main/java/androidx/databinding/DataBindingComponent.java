package androidx.databinding;

/**
 * The component type that the data binding compiler generates; the app's bindings need none of
 * its adapters, so it is empty.
 */
public interface DataBindingComponent {
}
