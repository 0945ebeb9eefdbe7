/*
 * Full-screen black form shown while the app waits for its event socket. It stacks a status label,
 * a logo, a spinner or checkmark and the local address, with a clock on top. setConnected swaps
 * the spinner for the checkmark and recolours the label. Except on the "win" platform, a configure
 * button toggles a view that reveals the address with instructions. On "win" the address is
 * instead shown only while disconnected.
 */
package com.selnoto.one.ui;

import com.codename1.components.InfiniteProgress;
import com.codename1.io.Log;
import com.codename1.ui.Component;
import com.codename1.ui.Container;
import com.codename1.ui.Display;
import com.codename1.ui.Font;
import com.codename1.ui.Form;
import com.codename1.ui.Label;
import com.codename1.ui.animations.CommonTransitions;
import com.codename1.ui.layouts.BorderLayout;
import com.codename1.ui.layouts.BoxLayout;
import com.codename1.ui.layouts.FlowLayout;
import com.codename1.ui.util.Resources;
import com.selnoto.touchscreen.Manager;
import com.selnoto.util.ResourceBundle;

public class ConnectionForm extends Form {
    
    private final Label label = new Label(ResourceBundle.getInstance().getString("CONNECTION_BEING_ESTABLISHED")); 
    private final InfiniteProgress progress = new InfiniteProgress();
    private final Label checkmark = new Label();
    /**
     * Resolved when the field initializes, before the constructor body runs; a failed lookup falls
     * back to localhost.
     */
    private final Label url = new Label(getHostAddress() + ":" + Manager.DEFAULT_REST_API_PORT);
    /**
     * Base margin unit; the other spacings are multiples of it.
     */
    private final int m = Utilities.getMargin();
    /**
     * Tracks whether the configure view is showing; connected mirrors the last setConnected value.
     */
    private boolean config = false;
    private boolean connected = false;
    /**
     * Stays null on the "win" platform, where no button is built.
     */
    private SelnotoButton configure;
    
    public ConnectionForm() {
        super(new BorderLayout(BorderLayout.CENTER_BEHAVIOR_CENTER_ABSOLUTE));
        Container container = new Container(BoxLayout.y());
        // Example: a 1080x1920 display gives 1080/15 = 72 px text, and 36 px for the small font.
        int fontSize = getFontSize();
        Font font = Utilities.fontPixels(fontSize);
        Font smallFont = Utilities.fontPixels(fontSize/2);
        Label icon = new Label(Resources.getGlobalResources().getImage("tonic_primarylogo.png"));
            int minSide = Math.min(Display.getInstance().getDisplayWidth(), Display.getInstance().getDisplayHeight());
            // The icon size is 5% of the shorter side, e.g. 1080 * 0.1 / 2 = 54 px.
            int iconSize = Math.round((minSide * .1f)/2f);
            checkmark.setIcon(Utilities.getIcon("ok", 0x48c8b9, iconSize));
            checkmark.setHidden(true);
        
        icon.getAllStyles().setMarginBottom(m*2);
        progress.setAnimation(Utilities.getIcon("refresh", 0xffffff, iconSize));
        progress.getAllStyles().setFgColor(0xffffff);
        label.getAllStyles().setFgColor(0xffffff);
        label.getAllStyles().setFont(font);
        label.getAllStyles().setMarginBottom(m*4);
        label.getAllStyles().setAlignment(Component.CENTER);
        url.getAllStyles().setFgColor(0xffffff);
        url.getAllStyles().setFont(font);
        url.getAllStyles().setMarginTop(m*4);
        url.getAllStyles().setAlignment(Component.CENTER);
        icon.getAllStyles().setAlignment(Component.CENTER);
        getAllStyles().setBgColor(0x000000);
        getAllStyles().setBgTransparency(255);
        // Empty transitions make the form appear and leave without animation.
        setTransitionInAnimator(CommonTransitions.createEmpty());
        setTransitionOutAnimator(CommonTransitions.createEmpty());
        
        container.addAll(
            label, 
            FlowLayout.encloseCenter(icon), 
            FlowLayout.encloseCenter(progress), 
            FlowLayout.encloseCenter(checkmark), 
            url);
        add(BorderLayout.NORTH, new Clock(smallFont));
        add(BorderLayout.CENTER, container);
        if (!Display.getInstance().getPlatformName().equals("win")) {            
            configure = new SelnotoButton.Builder()
                .setText(ResourceBundle.getInstance().getString("CONFIGURE").toUpperCase())
                .setBgColor(0x48c8b9)
                .setMargin(m, m, m, m)
                .setFont(smallFont)
                .addActionListener(ev->{
                    toggleConfig();
                })
                .build();
            // Pins the minimum width to the width with the CONFIGURE text, so switching to the
            // BACK text cannot make the button narrower than that.
            configure.setMinWidth(configure.getPreferredW());
            add(BorderLayout.SOUTH, FlowLayout.encloseRight(configure));
            // On these platforms the address appears only in the configure view.
            url.setVisible(false);
        }
    }
    
    private void toggleConfig() {
        // When connected, both views show CONNECTION_ESTABLISHED. Otherwise, the configure view
        // asks for the terminal to be configured with the URL, and leaving it restores the waiting
        // text.
        if (config) {
            label.setText(ResourceBundle.getInstance().getString(connected ? "CONNECTION_ESTABLISHED" : "CONNECTION_BEING_ESTABLISHED"));
            configure.setText(ResourceBundle.getInstance().getString("CONFIGURE").toUpperCase());
            url.setVisible(false);
        } else {
            label.setText(ResourceBundle.getInstance().getString(connected ? "CONNECTION_ESTABLISHED" : "CONFIGURE_TERMINAL_WITH_URL"));
            configure.setText("<" + ResourceBundle.getInstance().getString("BACK").toUpperCase());
            url.setVisible(true);
        }
        revalidate();
        // The flag is flipped last, so the branch above reads the state being left.
        config = !config;
    }

    private int getFontSize() {
        int screenSize = Math.min(Display.getInstance().getDisplayHeight(), Display.getInstance().getDisplayWidth());
        return screenSize/15;
    }
    
    private String getHostAddress() {
        String hostAddress = "localhost";
        try {
            hostAddress = com.selnoto.ordyximpl.InetAddress.getLocalHost().getHostAddress();
        } catch(Exception ex) {
            Log.e(ex);
        }
        return hostAddress;
        
    }

    /**
     * Connecting first leaves the configure view, so the button text and url visibility return to
     * their defaults before the button is hidden.
     */
    public void setConnected(boolean connected) {
        if (connected) {
            if (config) {
                toggleConfig();
            }
            label.setText(ResourceBundle.getInstance().getString("CONNECTION_ESTABLISHED"));
            label.getAllStyles().setFgColor(0x48c8b9);
        } else {
            label.setText(ResourceBundle.getInstance().getString("CONNECTION_BEING_ESTABLISHED"));
            label.getAllStyles().setFgColor(0xffffff);
        }
        progress.setHidden(connected);
        checkmark.setHidden(!connected);
        // With a button, the button is hidden once connected. Without one (on "win"), the url is
        // shown only while disconnected.
        if (configure != null) {
            configure.setVisible(!connected);
        } else {
            url.setVisible(!connected);
        }
        // Stored so that later toggleConfig calls pick the matching label text.
        this.connected = connected;
        revalidate();
    }

}
