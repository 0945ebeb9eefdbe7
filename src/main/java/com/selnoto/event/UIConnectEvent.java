package com.selnoto.event;

/**
 * Sent by the UI client when it connects, so the server knows which socket is the UI.
 */
public class UIConnectEvent extends ConnectEvent {
}
