/*
 * Puts the focused AWT window into full-screen mode on the display at a given index, caching the
 * last index in a static field shared by every instance and every caller of move.
 */
package com.selnoto.one.util;

import com.codename1.io.Log;

import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.KeyboardFocusManager;
import java.awt.Window;

public class ScreenUtilsImpl implements ScreenUtils {

    /**
     * Null until a move succeeds; a later call with that same index returns at once without
     * looking at the displays.
     */
    private static Integer screenIndex = null;
    
    @Override
    public boolean isSupported() {
        return true;
    }

    @Override
    public void moveToScreen(int index) {
        move(index);
    }

    public static void move(int index) {
        if (screenIndex == null || screenIndex != index) {
            try {
                GraphicsDevice[] screens = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
                // An index past the last display does nothing; a negative index or a missing
                // focused window throws inside the try and is only logged.
                if (screens.length > index) {
                    KeyboardFocusManager keyboardFocusManager = KeyboardFocusManager.getCurrentKeyboardFocusManager();
                    Window window = keyboardFocusManager.getFocusedWindow();
                    // If the window is already on that display nothing moves and the cache stays
                    // as it was, so the same index is checked again next time.
                    if (window.getGraphicsConfiguration().getDevice() != screens[index]) {
                        screens[index].setFullScreenWindow(window);
                        screenIndex = index;
                    }
                }
            } catch (Exception ex) {
                Log.e(ex);
            }
        }
    }
}
