package com.selnoto;

import com.codename1.ui.CN;
import com.codename1.ui.Component;
import com.codename1.ui.Container;
import com.codename1.ui.Display;
import com.codename1.ui.Label;
import com.codename1.ui.plaf.UIManager;

import java.io.IOException;
import java.net.Socket;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import static org.junit.Assert.assertTrue;

/**
 * Starts the JavaSE port once per test JVM, runs UI work on the EDT, and plays a terminal.
 */
public class UiHelper {

    private static boolean started;

    public static synchronized void initDisplay() {
        if (!started) {
            Display.init(null);
            CN.callSeriallyAndWait(() -> UIManager.initFirstTheme("/theme"));
            started = true;
        }
    }

    public static void onEdt(Runnable runnable) {
        CN.callSeriallyAndWait(runnable);
    }

    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            Thread.sleep(50);
        }
    }

    /**
     * Port 4443 on this machine accepts connections.
     */
    public static boolean listens() {
        try {
            new Socket("127.0.0.1", 4443).close();
            return true;
        } catch (IOException ex) {
            return false;
        }
    }

    public static String example() throws Exception {
        return new String(Files.readAllBytes(Paths.get("examples/order.json")), "UTF-8").trim();
    }

    /**
     * root and every component under it.
     */
    public static List<Component> all(Component root) {
        List<Component> all = new ArrayList<>();
        all.add(root);
        if (root instanceof Container) {
            for (Component child : (Container) root) {
                all.addAll(all(child));
            }
        }
        return all;
    }

    /**
     * The first component of the type under root, or null.
     */
    public static <T> T first(Component root, Class<T> type) {
        return all(root).stream().filter(type::isInstance).map(type::cast).findFirst().orElse(null);
    }

    /**
     * The texts of every label under root.
     */
    public static List<String> texts(Component root) {
        List<String> texts = new ArrayList<>();
        for (Component cmp : all(root)) {
            if (cmp instanceof Label) {
                texts.add(((Label) cmp).getText());
            }
        }
        return texts;
    }

    /**
     * Presses and releases the pointer on the middle of cmp, as a finger would.
     */
    public static void tap(Component cmp) {
        tap(cmp, cmp);
    }

    /**
     * Presses and releases the pointer at the middle of column across and of row down.
     */
    public static void tap(Component column, Component row) {
        onEdt(() -> {
            int x = column.getAbsoluteX() + column.getWidth() / 2;
            int y = row.getAbsoluteY() + row.getHeight() / 2;
            row.getComponentForm().pointerPressed(x, y);
            row.getComponentForm().pointerReleased(x, y);
        });
    }

    /**
     * A point-of-sale terminal: a plain WebSocket client that keeps what it receives.
     */
    public static class Terminal extends WebSocketClient {
        public final LinkedBlockingQueue<String> received = new LinkedBlockingQueue<>();

        public Terminal() throws Exception {
            super(new URI("ws://127.0.0.1:4443"));
        }

        public String next() throws InterruptedException {
            return received.poll(10, TimeUnit.SECONDS);
        }

        @Override
        public void onOpen(ServerHandshake handshake) {
        }

        @Override
        public void onMessage(String message) {
            received.add(message);
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
        }

        @Override
        public void onError(Exception ex) {
        }
    }
}
