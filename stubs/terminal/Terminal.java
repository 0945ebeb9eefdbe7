/*
 * Stand-in for the point-of-sale terminal, which is another program: a plain command-line
 * WebSocket client. Usage: Terminal [ws://host:port] [file ...]. It connects, sends the text of
 * each file named, trimmed, as one message, prints every message it receives, and stays connected until its
 * standard input closes or the server closes it.
 */
package terminal;

import java.net.URI;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

public class Terminal {

    public static void main(String[] args) throws Exception {
        int first = args.length > 0 && args[0].startsWith("ws") ? 1 : 0;
        WebSocketClient client = new WebSocketClient(new URI(first == 1 ? args[0] : "ws://localhost:4443")) {
            @Override
            public void onOpen(ServerHandshake handshake) {
                System.out.println("connected");
            }

            @Override
            public void onMessage(String message) {
                System.out.println("received: " + message);
            }

            @Override
            public void onMessage(ByteBuffer message) {
                System.out.println("received: " + StandardCharsets.UTF_8.decode(message));
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                System.out.println("closed: " + code + " " + reason);
                System.exit(0);
            }

            @Override
            public void onError(Exception ex) {
                System.out.println("error: " + ex);
            }
        };
        if (!client.connectBlocking()) {
            System.exit(1);
        }
        for (int i = first; i < args.length; i++) {
            client.send(new String(Files.readAllBytes(Paths.get(args[i])), StandardCharsets.UTF_8).trim());
            System.out.println("sent: " + args[i]);
        }
        while (System.in.read() != -1) {
        }
        client.closeBlocking();
    }
}
