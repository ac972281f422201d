/*
 * Rewrites a Firebase registrar's components so that each named component's factory runs inside a
 * system trace section labelled with the component name. Unnamed components pass through
 * unchanged, and the original order is kept.
 */
package app.tracing;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;

import java.util.ArrayList;
import java.util.List;

public final class TracingComponentRegistrar implements ComponentRegistrarProcessor {
    @Override
    public List<Component<?>> processRegistrar(
            ComponentRegistrar componentRegistrar) {
        List<Component<?>> wrapped = new ArrayList<>();
        List<Component<?>> components = componentRegistrar.getComponents();
        for (Component<?> component : components) {
            String name = component.getName();
            // Only named components are traced, because the name labels the section.
            if (name != null) {
                // Wrap the factory so that each instantiation is traced under the component name
                TracingInterceptor interceptor =
                        new TracingInterceptor(name, component);
                component = component.withFactory(interceptor);
            }
            wrapped.add(component);
        }
        return wrapped;
    }
}
