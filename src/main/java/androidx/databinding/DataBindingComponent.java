package androidx.databinding;

/**
 * The component the data-binding compiler would generate for the app. Every binding adapter the
 * bindings call is static, so there is nothing for it to supply; bindings are built with null.
 */
public interface DataBindingComponent {
}
