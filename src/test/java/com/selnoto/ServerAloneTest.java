package com.selnoto;

import com.selnoto.UiHelper.Terminal;
import com.selnoto.wsserver.WSServer;

import org.junit.Test;

import static org.junit.Assert.*;

/**
 * The server run alone, without a display, relaying between a UI client and a terminal.
 */
public class ServerAloneTest {

    @Test
    public void serverRelaysBetweenUiAndTerminal() throws Exception {
        Thread server = new Thread(() -> WSServer.main(new String[0]));
        server.setDaemon(true);
        server.start();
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
