/*
 * Factory wrapper that traces one component instantiation. It opens a trace section named after
 * the component, delegates to the component's own factory and then closes the section.
 */
package app.tracing;

import android.os.Trace;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class TracingInterceptor implements ComponentFactory {
    public final String name;
    public final Component component;

    @Override
    public Object create(ComponentContainer container) {
        String name = this.name;
        Component component = this.component;
        try {
            Trace.beginSection(name);
            return component.getFactory().create(container);
        } finally {
            // Closing in finally ends the section even when the wrapped factory throws, which
            // keeps the begin and end calls paired on the thread.
            Trace.endSection();
        }
    }

    public TracingInterceptor(String name, Component component) {
        this.name = name;
        this.component = component;
    }
}
