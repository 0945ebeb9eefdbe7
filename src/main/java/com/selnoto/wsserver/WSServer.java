/*
 * A WebSocket server that admits a small number of client connections and relays events to one
 * privileged "UI" connection. A local client becomes that UI connection by sending a
 * UIConnectEvent; it is then dropped from the sessions list so it does not count toward the client
 * limit. When ordinary clients connect or disconnect, ConnectEvent and DisconnectEvent JSON is
 * sent to the UI connection, and UIEventMessage messages from any client are forwarded to it. The
 * sessions list doubles as the lock guarding both the list and uiWebSocket.
 */
package com.selnoto.wsserver;

import com.codename1.io.Log;
import com.selnoto.one.util.ScreenUtilsImpl;
import com.selnoto.touchscreen.Manager;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.NetworkInterface;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.json.JSONObject;

public class WSServer extends WebSocketServer {
    
    /**
     * Ordinary client connections, excluding the UI connection. It is also the monitor for every
     * read or write of uiWebSocket.
     */
    private List<WebSocket> sessions = new ArrayList<>();
    private WebSocket uiWebSocket = null;
    /**
     * Gates the verbose "*****" logging. The message-received log in handleEvent is printed
     * regardless.
     */
    private boolean debug = false;

    public WSServer(int port) throws UnknownHostException {
        // Binds to the address the local host name resolves to rather than to every interface.
        // This throws UnknownHostException if that name cannot be resolved.
        this(new InetSocketAddress(InetAddress.getLocalHost(), port));
    }

    public WSServer(InetSocketAddress address) {
        super(address);
        Log.p(address.getAddress().getHostAddress());
        // Allows rebinding the port straight after a restart. The connection-lost timeout makes
        // the library ping clients and drop those silent for 60 seconds.
        setReuseAddr(true);
        setConnectionLostTimeout(60);        
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        if (isDebug()) {
            Log.p("******************* onOpen: " + conn);
        }
        synchronized (sessions) {
            // && binds tighter than ||. Without a UI connection, up to two clients are admitted;
            // once one is registered, only one is. For example, with the UI set and one session
            // open, a new connection is closed.
            if (uiWebSocket == null && sessions.size() < 2 || uiWebSocket != null && sessions.isEmpty()) {
                sessions.add(conn);
                if (isDebug()) {
                    Log.p("******************* sessions: " + sessions);
                }
                if (uiWebSocket != null) {
                    send(uiWebSocket, "{\"@class\": \"com.selnoto.event.ConnectEvent\"}");
                }
            } else {
                conn.close();
            }
        }
        
        ScreenUtilsImpl.move(1);
    }
    
    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        if (isDebug()) {
            Log.p("******************* onClose: " + conn + ", code: " + code + ", reason: " + reason + ", remote: " + remote);
        }
        synchronized (sessions) {
            // Cleared first so a closing UI connection is never sent its own DisconnectEvent.
            if (uiWebSocket == conn) {
                uiWebSocket = null;
            }
            // The event goes out only when a counted client leaves, not for rejected or UI
            // connections.
            if (sessions.remove(conn)) {
                if (isDebug()) {
                    Log.p("******************* sessions: " + sessions);
                }
                if (uiWebSocket != null) {
                    send(uiWebSocket, "{\"@class\": \"com.selnoto.event.DisconnectEvent\"}");
                }
            }
        }
        ScreenUtilsImpl.move(1);
    }
    
    @Override
    public void onMessage(WebSocket conn, String message) {
        // Any parse or send failure, such as a JSON object without "@class", is logged so that one
        // bad message does not reach the library's error path.
        try {
            handleEvent(conn, message);
        } catch (Exception e) {
            Log.e(e);
        }
    }
    
    @Override
    public void onMessage(WebSocket conn, ByteBuffer message) {
        try {
            handleEvent(conn, StandardCharsets.UTF_8.decode(message).toString());
        } catch (Exception e) {
            Log.e(e);
        }
    }
    
    @Override
    public void onError(WebSocket conn, Exception ex) {
    }
    
    @Override
    public void onStart() {
    	  Log.p("************ JavaSE Server started successfully ************");
    }
    
    /**
     * Messages are treated as JSON only when wrapped in braces; empty or null messages are
     * ignored.
     */
    private void handleEvent(WebSocket conn, String message) throws MalformedURLException, UnknownHostException, IOException {
        ScreenUtilsImpl.move(1);
        if (message == null || message.isEmpty()) {
            
        } else if (message.startsWith("{") && message.endsWith("}")) {
            JSONObject json = new JSONObject(message);
            Log.p("***** Message Recieved Successfully : "+ message);
            if (isDebug()) {
                Log.p("******************* handleEvent message: " + json.getString("@class"));
            }
            // Only a client on this machine, the program's own UI, takes the UI connection.
            if (json.getString("@class").equals("com.selnoto.event.UIConnectEvent")
                    && NetworkInterface.getByInetAddress(conn.getRemoteSocketAddress().getAddress()) != null) {
                synchronized (sessions) {
                    // Moves the connection from sessions to the UI slot, which frees a client
                    // place for another connection.
                    uiWebSocket = conn;
                    sessions.remove(conn);
                    if (isDebug()) {
                        Log.p("******************* uiWebSocket: " + uiWebSocket);
                    }
                }
            } else if (json.getString("@class").equals("com.selnoto.event.UIEventMessage")) {
                if (isDebug()) {
                    Log.p("******************* UIEventMessage recieved");
                }
                synchronized (sessions) {
                    // The lock keeps uiWebSocket from being swapped or cleared while the message
                    // is forwarded.
                    send(uiWebSocket, message);
                }
            }
            if (isDebug()) {
                Log.p("******************* sessions: " + sessions);
                Log.p("******************* uiWebSocket: " + uiWebSocket);
            }
        } else {
            // Non-JSON messages are echoed back to the sender
            send(conn, message);
        }
    }
    
    /**
     * On a failed send, the connection is closed and purged from both sessions and the UI slot.
     * Java locks are re-entrant, so callers already holding the sessions lock can call this
     * safely.
     */
    public void send(WebSocket ws, String message) {
        try {
            ws.send(message);
        } catch (Exception e) {
            Log.e(e);
            try {
                ws.close();
                synchronized (sessions) {
                    sessions.remove(ws);
                    if (uiWebSocket == ws) {
                        uiWebSocket = null;
                    }
                    if (isDebug()) {
                        Log.p("************ removeUIWebSocket: " + ws + " ************");
                    }
                }
            } catch (Exception ex) {
                Log.e(ex);
            }
        }
    }

    public static void main(String[] args) {
        // Run alone there is no Display, which Codename One's default log reads its version
        // and writes stack traces through, so the log prints to the console only.
        Log.install(new Log() {
            @Override
            protected void print(String text, int level) {
                System.out.println(text);
            }

            @Override
            protected void logThrowable(Throwable t) {
                t.printStackTrace(System.out);
            }
        });
        try {
            WebSocketServer server = new WSServer(Manager.DEFAULT_REST_API_PORT);
            // run() blocks the calling thread in the server's accept loop until the server stops.
            server.run();
        } catch (UnknownHostException e) {
            Log.e(e);
            
        }
    }
    
}
