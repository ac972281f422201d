package stubs.server;

import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Before the first test of the JVM, points the app's base URLs (portal.api.*) at a free port of this machine, where
 * RunningStubServer then starts the replacement server. Registered in pom.xml's surefire settings.
 */
public class FreePortListener extends RunListener {

    @Override
    public void testRunStarted(Description description) throws Exception {
        if (System.getProperty("portal.api.okb") != null) {
            return;
        }
        int port;
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            port = socket.getLocalPort();
        }
        for (String name : StubServer.NAMES) {
            System.setProperty("portal.api." + name, "http://127.0.0.1:" + port + "/" + name + "/");
        }
    }
}
