package app.firebase;

import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;

import p7.c_2;
import p7.e_2;

public final class RegistrarFactory implements e_2 {

    public static final RegistrarFactory TRANSPORT_REGISTRAR = new RegistrarFactory(0);
    public static final RegistrarFactory MESSAGING_REGISTRAR = new RegistrarFactory(1);
    public final int kind;

    public RegistrarFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object b(c_2 container){
        // Kind 0 builds the transport registrar. Every other kind, not only 1, falls through to
        // the messaging registrar.
        switch (kind) {
            case 0:
                return TransportRegistrar.a(container);
            default:
                return FirebaseMessagingRegistrar.a(container);
        }
    }

}
