/*
 * Label showing the current time and date, refreshed once a second while the label is initialized.
 * initComponent starts a Timer whose task posts refresh to the EDT, and deinitialize cancels it.
 */
package com.selnoto.one.ui;

import com.codename1.io.Log;
import com.codename1.l10n.SimpleDateFormat;
import com.codename1.ui.Component;
import com.codename1.ui.Display;
import com.codename1.ui.Font;
import com.codename1.ui.Label;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class Clock extends Label {
    
    /**
     * 12-hour time with an AM/PM marker, followed by month/day/year without leading zeros; refresh
     * lowercases the result, giving text such as 03:07:09pm followed by the date.
     */
    private final SimpleDateFormat format = new SimpleDateFormat("hh:mm:ssa M/d/yyyy");
    private Timer timer;
    
    public Clock(Font font) {

        int m = Utilities.getMargin();
        getAllStyles().setAlignment(Component.CENTER);
        getAllStyles().setMargin(m, m, m, m);
        getAllStyles().setFont(font);
        getAllStyles().setFgColor(0xffffff);
        refresh();
        
    }
    
    private void refresh() {
        setText(format.format(new Date()).toLowerCase());
    }

    @Override
    protected void initComponent() {
        super.initComponent(); 
        try {
            timer = new Timer();
            TimerTask task = new TimerTask()
            {
                public void run() {
                    // Timer tasks run on the timer's own thread, so the setText in refresh is
                    // posted to the EDT.
                    Display.getInstance().callSerially(() -> {
                        refresh();
                    });
                }    
            };
            // The first tick comes after one second; until then the text set in the constructor is
            // shown.
            timer.scheduleAtFixedRate(task, 1000, 1000);        
        } catch(Exception ex) {
            Log.e(ex);
        }
    }

    @Override
    protected void deinitialize() {
        // A new Timer is created if the component is initialized again.
        timer.cancel();
        timer = null;
        super.deinitialize(); 
    }
    
    
}
