/*
 * Callbacks for the socket's open, close and error events and for text, binary or decoded
 * messages, plus sending, an open check and a debug flag; the decoded-message callback and sending
 * may throw.
 */
package com.selnoto.event;

/**
 * The client side of a connection to the event server.
 */
public interface EventClientEndPoint {
    public void onOpen();
    public void onClose(int statusCode, String reason);
    public void onClose();
    public void onError(Exception exception);
    public void onError(Throwable throwable);
    public void onMessage(String message);
    public void onMessage(byte[] message);
    public void onMessage(EventMessage eventMessage) throws Exception;
    public void sendMessage(EventMessage eventMessage) throws Exception;
    public boolean isOpen();
    public boolean isDebug();
    public void setDebug(boolean debug);
}
