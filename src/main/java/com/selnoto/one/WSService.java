/*
 * Keeps one WebSocket client to the local REST API port, together with the event-message
 * listeners. getEventClientEndPoint lazily builds and connects the socket under the instance lock,
 * and replaces it when it is no longer open. sendMessage goes through that method, so any send may
 * also trigger a connect. Incoming text or binary frames are parsed into EventMessage objects by
 * the shared mapper. Connect and disconnect events then drive a ConnectionForm, and DisplayInfo
 * payloads drive a DisplayForm, with the UI work queued to the EDT.
 */
package com.selnoto.one;

import com.codename1.io.Log;
import com.codename1.io.websocket.WebSocket;
import com.codename1.io.websocket.WebSocketState;
import com.codename1.ui.Display;
import com.codename1.ui.Form;
import com.selnoto.db.Mappable;
import com.selnoto.event.ConnectEvent;
import com.selnoto.event.DisconnectEvent;
import com.selnoto.event.EventClientEndPoint;
import com.selnoto.event.EventClientEndPointProvider;
import com.selnoto.event.EventMessage;
import com.selnoto.event.EventMessageListener;
import com.selnoto.event.UIConnectEvent;
import com.selnoto.one.ui.ConnectionForm;
import com.selnoto.one.ui.DisplayForm;
import com.selnoto.touchscreen.Manager;
import com.selnoto.touchscreen.ObjectMapperProvider;
import com.selnoto.touchscreen.ui.DisplayInfo;

import java.util.ArrayList;
import java.util.Date;

public class WSService implements EventClientEndPointProvider {

    /**
     * Timeout handed to client.connect for each newly built socket.
     */
    private static final int SOCKET_CONNECT_TIMEOUT = 1000;
    /**
     * Guarded by synchronizing on the list itself, separately from the instance lock used for the
     * socket.
     */
    protected final ArrayList<EventMessageListener> eventMessageListeners = new ArrayList<>();
    /**
     * Always the same object as client; both are set together and cleared together in
     * resetEventClientEndPoint.
     */
    protected EventClientEndPoint eventClientEndPoint = null;
    protected EventSocket client = null;
    protected static long lastExclusiveEventId = 0;

    /**
     * True only when a socket exists and its ready state is OPEN; this never starts a connection.
     */
    public boolean isConnected() {
        return client != null && client.isOpen();
    }    
    
    @Override
    public EventClientEndPoint getEventClientEndPoint() {
        synchronized (this) {
            if (client == null) {
                String hostAddress = "localhost";
                try {
                    hostAddress = com.selnoto.ordyximpl.InetAddress.getLocalHost().getHostAddress();
                } catch (Exception ex) {
                    Log.e(ex);
                }
                Log.p("************ WSService Connect EventSocket: ws://" + hostAddress + ":" + Manager.DEFAULT_REST_API_PORT + " ************");
                client = new EventSocket(hostAddress);

                // A reconnect interval of 10000 is set before connecting; resetEventClientEndPoint
                // sets it back to 0 before closing a socket it discards.
                client.autoReconnect(10000);
                client.connect(SOCKET_CONNECT_TIMEOUT);
                // Assigned right after connect() whether or not the socket reached OPEN.
                eventClientEndPoint = client;

            } else if (!client.isOpen()) {
                // stale socket: drop it and connect again
                resetEventClientEndPoint();
                // The recursive call runs with client now null, so it takes the first branch and
                // builds a new socket. Java monitors are re-entrant, so re-taking the lock here
                // does not deadlock.
                getEventClientEndPoint();
            }
        }
        return eventClientEndPoint;
    }

    @Override
    public void resetEventClientEndPoint() {
        // Shares the instance lock with getEventClientEndPoint, so a reset never interleaves with
        // socket creation.
        synchronized (this) {
            if (client != null) {
                try {
                    client.autoReconnect(0);
                    client.close();
                } catch (Exception ex) {
                    Log.e(ex);
                } finally {
                    // Cleared in finally, so even a failing close leaves the service ready to
                    // build a new socket on the next call.
                    client = null;
                    eventClientEndPoint = null;
                }
            }
        }
    }

    @Override
    public ArrayList<EventMessageListener> getEventMessageListenersCopy() {
        synchronized (eventMessageListeners) {
            return new ArrayList<>(getEventMessageListeners());
        }
    }
    
    @Override
    public void addEventMessageListener(EventMessageListener eventMessageListener) {
        synchronized (eventMessageListeners) {
            // Duplicates, as judged by equals through contains, are ignored.
            if (!getEventMessageListeners().contains(eventMessageListener)) {
                getEventMessageListeners().add(eventMessageListener);
            }
        }
    }

    @Override
    public void removeEventMessageListener(EventMessageListener eventMessageListener) {
        synchronized (eventMessageListeners) {
            getEventMessageListeners().remove(eventMessageListener);
        }
    }

    @Override
    public void removeEventMessageListeners() {
        synchronized (eventMessageListeners) {
            getEventMessageListeners().clear();
        }
    }

    @Override
    public void sendMessage(EventMessage eventMessage) throws Exception {
        // Getting the endpoint may first build or replace the socket, so a send can also open the
        // connection.
        EventClientEndPoint ecep = getEventClientEndPoint();
        if (ecep != null) {
            ecep.sendMessage(eventMessage);
        }
    }

    @Override
    public void fireEvent(EventMessage event) {
        // Iterates a snapshot, so listeners added or removed during dispatch only affect later
        // events.
        for (EventMessageListener listener : getEventMessageListenersCopy()) {
            listener.fireEvent(event);
        }
    }

    private ArrayList<EventMessageListener> getEventMessageListeners() {
        return eventMessageListeners;
    }

    /**
     * WebSocket client that doubles as the service's endpoint: it serializes outgoing
     * EventMessages to JSON text and turns incoming ones into form changes.
     */
    public class EventSocket extends WebSocket implements EventClientEndPoint {

        /**
         * Only stored and read back; nothing shown here consults it.
         */
        protected boolean debug;

        public EventSocket(String hostAddress) {
            super("ws://" + hostAddress + ":" + Manager.DEFAULT_REST_API_PORT);
        }

        @Override
        public void onOpen() {
            try {
                ConnectEvent event = new UIConnectEvent();
                event.setDate(new Date());               
                // Resolves to EventSocket.sendMessage, not the outer service method, so the
                // connect greeting goes straight over this socket without calling
                // getEventClientEndPoint.
                sendMessage(event);
            } catch (Exception ex) {
                Log.e(ex);
            }
        }

        @Override
        public void onClose(int statusCode, String reason) {
            // Status code and reason are dropped; the no-argument overload it forwards to is
            // empty.
            onClose();
        }

        @Override
        public void onClose() {
        }

        @Override
        public void onError(Exception throwable) {
            // Wraps the Exception in a Throwable and forwards it to the Throwable overload, which
            // is empty.
            onError(new Throwable(throwable));
        }

        @Override
        public void onError(Throwable throwable) {
        }

        @Override
        public void onMessage(String message) {
            try {
                // Parse failures are logged and the frame is dropped.
                onMessage(ObjectMapperProvider.getDefaultMapper().readValue(message, EventMessage.class));
            } catch (Exception ex) {
                Log.e(ex);
            }
        }

        @Override
        public void onMessage(byte[] message) {
            try {
                // Binary frames are decoded as UTF-8 and then handled exactly like text frames.
                onMessage(ObjectMapperProvider.getDefaultMapper().readValue(new String(message, "UTF-8"), EventMessage.class));
            } catch (Exception ex) {
                Log.e(ex);
            }
        }

        @Override
        public void onMessage(EventMessage eventMessage) throws Exception {
            if (eventMessage != null) {
                if (eventMessage instanceof ConnectEvent) {
                    // Each UI change below is queued with callSerially to run on the EDT.
                    Form f = Display.getInstance().getCurrent();
                    if (f instanceof ConnectionForm) {
                        Display.getInstance().callSerially(() -> {
                            ((ConnectionForm)f).setConnected(true);
                        });
                    } else {
                        // Any other current form is replaced by a new ConnectionForm that is
                        // already marked connected.
                        Display.getInstance().callSerially(() -> {
                            ConnectionForm cf = new ConnectionForm();
                            cf.setConnected(true);
                            cf.show();
                        });
                    }
                } else if (eventMessage instanceof DisconnectEvent) {
                    Form f = Display.getInstance().getCurrent();
                    if (f instanceof ConnectionForm) {
                        Display.getInstance().callSerially(() -> {
                            ((ConnectionForm)f).setConnected(false);
                        });
                    } else {
                        // A fresh ConnectionForm starts in its not-connected state, so
                        // setConnected(false) is not needed here.
                        Display.getInstance().callSerially(() -> {
                            ConnectionForm cf = new ConnectionForm();
                            cf.show();
                        });
                    }
                } else {
                    // Other events only matter when their payload is DisplayInfo; anything else is
                    // ignored.
                    Mappable mappable = eventMessage.getMappable();
                    if (mappable instanceof DisplayInfo) {
                        DisplayInfo displayInfo = (DisplayInfo)mappable;
                        Form f = Display.getInstance().getCurrent();
                        // An existing DisplayForm is updated in place; otherwise a new one is
                        // built from the payload and shown.
                        if (f instanceof DisplayForm) {
                            DisplayForm df = (DisplayForm)f;
                            Display.getInstance().callSerially(() -> {
                                df.update(displayInfo);
                            });
                        } else {
                            Display.getInstance().callSerially(() -> {
                                DisplayForm df = new DisplayForm(displayInfo);
                                df.show();
                            });
                        }
                    }
                }
            }
        }

        @Override
        public void sendMessage(EventMessage eventMessage) throws Exception {
            // Uses the same default mapper that onMessage parses with, so both directions share
            // one JSON format.
            send(ObjectMapperProvider.getDefaultMapper().writeValueAsString(eventMessage));
        }

        @Override
        public boolean isOpen() {
            // Any state other than OPEN, such as still connecting or closing, counts as not open,
            // and getEventClientEndPoint will rebuild the socket.
            return getReadyState() == WebSocketState.OPEN;
        }

        @Override
        public boolean isDebug() {
            return debug;
        }

        @Override
        public void setDebug(boolean debug) {
            this.debug = debug;
        }

    }
    
}
