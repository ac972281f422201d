/*
 * Creates Firebase components by a kind code: create switches on kind, so kind 0 passes the
 * container to TransportRegistrar.a and every other value, 1 included, goes to
 * FirebaseMessagingRegistrar.a.
 */
package app.firebase;

import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class RegistrarFactory implements ComponentFactory {

    public static final RegistrarFactory TRANSPORT_REGISTRAR = new RegistrarFactory(0);
    public static final RegistrarFactory MESSAGING_REGISTRAR = new RegistrarFactory(1);
    public final int kind;

    public RegistrarFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object create(ComponentContainer container){
        // Only 0 has its own case, so any new code such as 2 would also fall to the messaging
        // branch.
        switch (kind) {
            case 0:
                return TransportRegistrar.a(container);
            default:
                return FirebaseMessagingRegistrar.a(container);
        }
    }

}
