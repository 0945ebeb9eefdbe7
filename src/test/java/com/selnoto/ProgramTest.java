package com.selnoto;

import com.codename1.ui.Form;
import com.selnoto.one.CustomerDisplay;
import com.selnoto.one.ui.ConnectionForm;
import com.selnoto.one.ui.DisplayForm;
import com.selnoto.one.ui.Order;
import com.selnoto.one.ui.SelnotoScrollable;
import com.selnoto.one.ui.Utilities;
import com.selnoto.touchscreen.Manager;

import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import static com.selnoto.UiHelper.*;
import static org.junit.Assert.*;

/**
 * The program started as its users start it, with terminals connecting to it over loopback.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ProgramTest {

    /**
     * The current form is read from the test thread, not on the EDT.
     */
    private static Form current() {
        return com.codename1.ui.Display.getInstance().getCurrent();
    }

    @BeforeClass
    public static void startProgram() throws Exception {
        // The Display is started before CustomerDisplay is constructed; init and start then run on
        // the EDT, and onEdt waits until both return.
        com.codename1.ui.Display.init(null);
        CustomerDisplay program = new CustomerDisplay();
        onEdt(() -> {
            program.init(null);
            program.start();
        });
    }

    /**
     * The UI client is open, and the server has had time to read its UIConnectEvent: a terminal
     * that connects before that is not announced to the UI.
     */
    private static void waitForUiClient() throws InterruptedException {
        waitFor("the UI client", () -> Utilities.WSSERVICE.isConnected());
        // The fixed 500 ms is the time allowed for the server to read the UIConnectEvent once the
        // client reports it is connected.
        Thread.sleep(500);
    }

    @Test
    public void a_startListensAndShowsWaitingScreen() throws Exception {
        assertTrue("the server listens", listens());
        waitForUiClient();
        assertTrue(current() instanceof ConnectionForm);
        assertTrue(texts(current()).contains("Waiting for terminal"));
        // The waiting screen is expected to show the server's address and port.
        assertTrue(texts(current()).contains("127.0.0.1:4443"));
    }

    @Test
    public void b_terminalConnectsAndDisconnects() throws Exception {
        Terminal terminal = new Terminal();
        assertTrue(terminal.connectBlocking());
        // The screen text follows the terminal: "Terminal connected" on connect and "Waiting for
        // terminal" again after the close.
        waitFor("connected text", () -> texts(current()).contains("Terminal connected"));
        terminal.closeBlocking();
        waitFor("waiting text", () -> texts(current()).contains("Waiting for terminal"));
    }

    @Test
    public void c_secondTerminalIsRefused() throws Exception {
        Terminal first = new Terminal();
        Terminal second = new Terminal();
        assertTrue(first.connectBlocking());
        // The result is not asserted; the server is expected to close the second connection,
        // whether or not it opened.
        second.connectBlocking();
        waitFor("the second terminal closed", () -> second.isClosed());
        assertTrue(first.isOpen());
        first.closeBlocking();
    }

    @Test
    public void d_textIsEchoedAndBinaryJsonIsHandledAsText() throws Exception {
        Terminal terminal = new Terminal();
        assertTrue(terminal.connectBlocking());
        terminal.send("hello");
        // Plain text that is not an order comes straight back to the same terminal.
        assertEquals("hello", terminal.next());
        // The same order JSON sent as UTF-8 bytes must open the order screen just as text does.
        terminal.send(example().getBytes(StandardCharsets.UTF_8));
        waitFor("the order screen", () -> current() instanceof DisplayForm);
        terminal.closeBlocking();
        waitFor("the connection screen", () -> current() instanceof ConnectionForm);
    }

    @Test
    public void e_orderIsShownThenUpdatedInPlace() throws Exception {
        Terminal terminal = new Terminal();
        assertTrue(terminal.connectBlocking());
        terminal.send(example());
        waitFor("the order screen", () -> current() instanceof DisplayForm);
        Form form = current();
        assertTrue(texts(form).containsAll(java.util.Arrays.asList("Table 12", "Burger", "     Choose a side", "     No onions", "     Well done",
                "     Medium rare (1.50)", "     Extra cheese", "     2 - Fries (3.00)", "0.50 Salad", "$34.83")));
        assertEquals(4, first(form, Order.class).getTable().getRoots().size());
        JSONObject message = new JSONObject(example());
        JSONArray selections = message.getJSONObject("mappable").getJSONObject("center").getJSONObject("order").getJSONArray("selections");
        // A copy of the third selection becomes S4 "Cola", so the update adds one root.
        selections.put(new JSONObject(selections.getJSONObject(2).toString()).put("remoteId", "S4").put("name", "Cola"));
        terminal.send(message.toString());
        waitFor("the update", () -> texts(current()).contains("Cola"));
        // The same form object is kept, so the update happens in place rather than through a new
        // screen.
        assertSame(form, current());
        SelnotoScrollable rows = first(form, Order.class).getTable().getSelnotoScrollable();
        assertEquals(5, first(form, Order.class).getTable().getRoots().size());
        // The scroll must reach the very bottom, layout height minus visible height, and be above
        // 0, which shows the rows overflow.
        waitFor("the scroll to the bottom", () -> rows.getScrollY() > 0 && rows.getScrollY() == rows.getLayoutHeight() - rows.getHeight());
        terminal.closeBlocking();
    }

    /**
     * The server accepts connections. Java-WebSocket binds the port a moment before its selector
     * runs, and a stop in between is lost, so the test gives it that moment.
     */
    private static void waitForServer() throws InterruptedException {
        // listens() is tried every 50 ms for up to 10 seconds before the 200 ms pause.
        waitFor("the server", UiHelper::listens);
        Thread.sleep(200);
    }

    @Test
    public void f_serverRestartsStopsAndTheUIReconnects() throws Exception {
        Manager.restartWSServer();
        waitForServer();
        Manager.shutdownWSServer();
        // The UI client must notice the stop before the port is checked.
        waitFor("the UI client to see the stop", () -> !Utilities.WSSERVICE.isConnected());
        assertFalse("the server still listens", listens());
        Manager.startWSServer();
        waitForServer();
        // A second start while the server runs must leave it listening.
        Manager.startWSServer();
        waitForServer();
        // After this call, waitForUiClient waits until the UI client is connected again, so a new
        // terminal is announced and the screen shows "Terminal connected".
        Utilities.WSSERVICE.getEventClientEndPoint();
        waitForUiClient();
        Terminal terminal = new Terminal();
        assertTrue(terminal.connectBlocking());
        waitFor("connected text", () -> texts(current()).contains("Terminal connected"));
        terminal.closeBlocking();
    }
}
