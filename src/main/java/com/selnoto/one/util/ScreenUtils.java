/*
 * Native interface for moving the focused window onto a numbered screen.
 */
package com.selnoto.one.util;

import com.codename1.system.NativeInterface;

public interface ScreenUtils extends NativeInterface {
    public void moveToScreen(final int screen);
}
