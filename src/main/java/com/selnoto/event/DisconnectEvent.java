package com.selnoto.event;

/**
 * Sent by the server to the UI when the terminal disconnects.
 */
public class DisconnectEvent extends EventMessage {
}
