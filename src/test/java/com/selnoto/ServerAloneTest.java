package com.selnoto;

import com.selnoto.UiHelper.Terminal;
import com.selnoto.wsserver.WSServer;

import org.junit.Test;

import static org.junit.Assert.*;

/**
 * The server run alone, in its own process without a Display, relaying between a UI client and a terminal.
 */
public class ServerAloneTest {

    @Test
    public void serverRelaysBetweenUiAndTerminal() throws Exception {
        // Its own process, as the README runs it, on a machine without a display: no Display is
        // started there, and moving the window to the second screen fails and is logged.
        ProcessBuilder builder = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
                System.getProperty("java.class.path"), WSServer.class.getName()).inheritIO();
        builder.environment().remove("DISPLAY");
        Process server = builder.start();
        try {
            relays();
        } finally {
            server.destroy();
            server.waitFor();
        }
    }

    private void relays() throws Exception {
        UiHelper.waitFor("the server", UiHelper::listens);
        Terminal ui = new Terminal();
        assertTrue(ui.connectBlocking());
        ui.send("{\"@class\": \"com.selnoto.event.UIConnectEvent\"}");
        ui.send("announced");
        assertEquals("announced", ui.next());
        Terminal terminal = new Terminal();
        assertTrue(terminal.connectBlocking());
        assertEquals("{\"@class\": \"com.selnoto.event.ConnectEvent\"}", ui.next());
        String message = "{\"@class\": \"com.selnoto.event.UIEventMessage\"}";
        terminal.send(message);
        assertEquals(message, ui.next());
        terminal.closeBlocking();
        assertEquals("{\"@class\": \"com.selnoto.event.DisconnectEvent\"}", ui.next());
    }
}
