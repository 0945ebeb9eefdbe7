package com.selnoto.one;

import com.codename1.system.NativeInterface;

/**
 * Native bridge to the local event server that terminals and the UI connect to.
 */
public interface WSServer extends NativeInterface {
    public void start(int port);
    public void stop(int timeout);
    public boolean isDebug();
    public void setDebug(boolean debug);
}
