package com.selnoto.event;

import java.util.ArrayList;

/**
 * Holds the connection to the event server and the listeners of its messages.
 */
public interface EventClientEndPointProvider {
    public EventClientEndPoint getEventClientEndPoint();
    public void resetEventClientEndPoint();
    public ArrayList<EventMessageListener> getEventMessageListenersCopy();
    public void addEventMessageListener(EventMessageListener eventMessageListener);
    public void removeEventMessageListener(EventMessageListener eventMessageListener);
    public void removeEventMessageListeners();
    public void sendMessage(EventMessage eventMessage) throws Exception;
    public void fireEvent(EventMessage event);
}
