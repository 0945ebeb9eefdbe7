/*
 * Owns one WSServer obtained through NativeLookup and starts, stops or restarts it on port 4443.
 * The server is static, so every Manager instance and every static caller share it, and each
 * constructor call invokes start again.
 */
package com.selnoto.touchscreen;

import com.codename1.io.Log;
import com.codename1.system.NativeLookup;
import com.selnoto.one.WSServer;

public class Manager {
    private static final WSServer wsServer = NativeLookup.create(WSServer.class);
    public static final int DEFAULT_REST_API_PORT = 4443;

    public Manager() {
        startWSServer();        
    }

    public WSServer getWSServer() {
        return wsServer;
    }

    public static void startWSServer() {
        Log.p("************ startWSServer ************");
        // On platforms without a native WSServer nothing happens.
        if (wsServer.isSupported()) {
            Log.p("************ start: isSupported ************");
            wsServer.start(DEFAULT_REST_API_PORT);
            Log.p("************ debug ************");
            wsServer.setDebug(true);        
            Log.p("************ started ************");
        }
    }

    public static void restartWSServer() {
        shutdownWSServer();
        startWSServer();
    }

    public static void shutdownWSServer() {
        if (wsServer.isSupported()) {
            Log.p("******** stop WSServer **********");
            try {
                // Errors from stop are logged, not rethrown, so restartWSServer still goes on to
                // startWSServer.
                wsServer.stop(2000);
            } catch (Exception ex) {
                Log.e(ex);
            }            
        }
    }
}
