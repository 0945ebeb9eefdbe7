/*
 * Wraps a single embedded com.selnoto.wsserver.WSServer. start replaces any running server with a
 * fresh one on the given port. stop and the debug accessors act on the current instance. Failures
 * from starting or stopping are logged, not thrown.
 */
package com.selnoto.one;

import com.codename1.io.Log;

public class WSServerImpl implements WSServer {

    private com.selnoto.wsserver.WSServer wsServer;

    @Override
    public void start(int port) {
        Log.p("Version JRE:           " + System.getProperty("java.runtime.version"));
        try {
            // The old instance is stopped before a new one is built, so repeated start calls leave
            // one server.
            if (wsServer != null) {
                wsServer.stop();
            }
            wsServer = new com.selnoto.wsserver.WSServer(port);
            wsServer.start();
        } catch (Exception e) {
            Log.e(e);
        }
    }

    @Override
    public void stop(int timeout) {
        try {
            // If start was never called, wsServer is null; the resulting exception is caught and
            // logged.
            wsServer.stop(timeout);
        } catch (Exception e) {
            Log.e(e);
        }
    }

    @Override
    public boolean isDebug() {
        // Reports false until a server exists.
        return wsServer != null && wsServer.isDebug();
    }

    @Override
    public void setDebug(boolean debug) {
        if (wsServer != null) {
            wsServer.setDebug(debug);
        }
    }

    @Override
    public boolean isSupported() {
        return true;
    }    
}
