// Stand-in of the platform's socket host: the served netty-socketio on 127.0.0.1, telling a user's other devices that the user logged in elsewhere.
package apistandin;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIONamespace;
import com.corundumstudio.socketio.SocketIOServer;

import java.io.IOException;
import java.net.ServerSocket;

/** Clients connect to the namespace of the school's socket path with their userId and device (yunId) in the query. */
final class SocketHost {
    private static final String EXIT = "front_logout";

    private final SocketIOServer server;
    private final SocketIONamespace namespace;

    SocketHost(String path) throws IOException {
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setBossThreads(1);
        config.setWorkerThreads(2);
        try (ServerSocket free = new ServerSocket(0)) {
            config.setPort(free.getLocalPort());
        }
        server = new SocketIOServer(config);
        namespace = server.addNamespace(path);
        server.start();
    }

    String address() {
        return "http://127.0.0.1:" + server.getConfiguration().getPort();
    }

    /** The user logged in on the device: the user's connections from other devices are told to leave. */
    void loggedIn(long userId, String device) {
        for (SocketIOClient client : namespace.getAllClients()) {
            if (String.valueOf(userId).equals(client.getHandshakeData().getSingleUrlParam("userId"))
                    && !device.equals(client.getHandshakeData().getSingleUrlParam("yunId"))) {
                client.sendEvent(EXIT);
            }
        }
    }
}
