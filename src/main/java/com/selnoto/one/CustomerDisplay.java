package com.selnoto.one;

import com.codename1.ui.plaf.UIManager;
import com.selnoto.one.ui.ConnectionForm;
import com.selnoto.one.ui.Utilities;
import com.selnoto.touchscreen.Manager;

/**
 * The program's life cycle: starts the event server on port 4443, shows the connection screen and
 * connects the UI's own client to the server.
 */
public class CustomerDisplay {

    public void init(Object context) {
        // Also makes the theme the global resources that the forms read their images from.
        UIManager.initFirstTheme("/theme");
    }

    public void start() {
        new Manager();
        new ConnectionForm().show();
        Utilities.WSSERVICE.getEventClientEndPoint();
    }

    public void stop() {
        shutdown();
    }

    public void destroy() {
        shutdown();
    }

    private void shutdown() {
        Utilities.WSSERVICE.resetEventClientEndPoint();
        Manager.shutdownWSServer();
    }
}
