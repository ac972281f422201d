package app.tracing;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

import p7.Component;
import p7.ComponentRegistrarProcessor;

/**
 * Rebuilds every component a registrar returns so that named components create their instances
 * inside a trace section.
 */
public final class TracingComponentRegistrar implements ComponentRegistrarProcessor {
    @Override
    public List<Component<?>> processRegistrar(
            ComponentRegistrar componentRegistrar) {
        List<Component<?>> wrapped = new ArrayList<>();
        List<Component<?>> components = componentRegistrar.getComponents();
        for (Component<?> component : components) {
            String name = component.a;
            // Components with a null name are passed through unchanged, since no section name
            // exists for them.
            if (name != null) {
                // Wrap the factory so that each instantiation is traced under the component name
                TracingInterceptor interceptor =
                        new TracingInterceptor(name, component);
                // Every field is copied except the factory, which becomes the interceptor; the
                // interceptor still calls the original component's factory.
                component = new Component<>(
                        name,
                        component.b,
                        component.c,
                        component.d,
                        component.e,
                        interceptor,
                        component.g
                );
            }
            // Output keeps the input order and holds exactly one entry per input component.
            wrapped.add(component);
        }
        return wrapped;
    }
}
