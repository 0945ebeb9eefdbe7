/*
 * Stand-in for Codename One's websockets library, which no registry here serves: only what this
 * project calls.
 */
package com.codename1.io.websocket;

public enum WebSocketState {
    CONNECTING, OPEN, CLOSING, CLOSED
}
