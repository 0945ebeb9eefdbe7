/*
 * Stand-in for Codename One's websockets library, which no registry here serves: a small client
 * with only the members this project calls, handing the work on to Java-WebSocket's client.
 */
package com.codename1.io.websocket;

import java.net.URI;
import java.nio.ByteBuffer;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

public abstract class WebSocket {

    private final URI uri;
    private volatile WebSocketClient client;
    private Timer reconnectTimer;

    public WebSocket(String url) {
        uri = URI.create(url);
        client = newClient();
    }

    public abstract void onOpen();

    public abstract void onClose(int statusCode, String reason);

    public abstract void onMessage(String message);

    public abstract void onMessage(byte[] message);

    public abstract void onError(Exception ex);

    /**
     * Connects, waiting at most timeoutMs for the connection to open.
     */
    public void connect(int timeoutMs) {
        try {
            client.connectBlocking(timeoutMs, TimeUnit.MILLISECONDS);
        } catch (InterruptedException ex) {
            onError(ex);
        }
    }

    /**
     * Every ms milliseconds a closed socket connects again; 0 stops it.
     */
    public synchronized void autoReconnect(int ms) {
        if (reconnectTimer != null) {
            reconnectTimer.cancel();
            reconnectTimer = null;
        }
        if (ms > 0) {
            reconnectTimer = new Timer("WebSocket reconnect", true);
            reconnectTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (getReadyState() == WebSocketState.CLOSED) {
                        client = newClient();
                        client.connect();
                    }
                }
            }, ms, ms);
        }
    }

    public void close() {
        client.close();
    }

    public void send(String message) {
        client.send(message);
    }

    public WebSocketState getReadyState() {
        switch (client.getReadyState()) {
            case OPEN:
                return WebSocketState.OPEN;
            case CLOSING:
                return WebSocketState.CLOSING;
            default:
                // A client that is not connected, a timed-out connect among them, is closed.
                return WebSocketState.CLOSED;
        }
    }

    private WebSocketClient newClient() {
        return new WebSocketClient(uri) {
            @Override
            public void onOpen(ServerHandshake handshake) {
                WebSocket.this.onOpen();
            }

            @Override
            public void onMessage(String message) {
                WebSocket.this.onMessage(message);
            }

            @Override
            public void onMessage(ByteBuffer message) {
                byte[] bytes = new byte[message.remaining()];
                message.get(bytes);
                WebSocket.this.onMessage(bytes);
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                WebSocket.this.onClose(code, reason);
            }

            @Override
            public void onError(Exception ex) {
                WebSocket.this.onError(ex);
            }
        };
    }
}
