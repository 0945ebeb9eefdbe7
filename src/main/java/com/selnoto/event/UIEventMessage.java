package com.selnoto.event;

/**
 * Sent by the terminal for the UI; the server forwards it as it is.
 */
public class UIEventMessage extends EventMessage {
}
