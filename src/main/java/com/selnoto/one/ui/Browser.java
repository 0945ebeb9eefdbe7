package com.selnoto.one.ui;

import com.codename1.ui.BrowserComponent;

/**
 * A region of the display that shows a web page.
 */
public class Browser extends BrowserComponent {
}
