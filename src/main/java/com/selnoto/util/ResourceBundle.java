/*
 * Keeps one shared table of UI texts, loaded on the first getInstance call and answering every
 * later lookup, with the key itself as the fallback.
 */
package com.selnoto.util;

import com.codename1.io.Log;
import com.codename1.io.Properties;
import com.codename1.ui.Display;

import java.io.InputStream;

/**
 * The UI's texts, read once from /texts.properties. An unknown key is given back as it is.
 */
public class ResourceBundle {

    private static ResourceBundle instance;
    private final Properties texts = new Properties();

    private ResourceBundle() {
        // try-with-resources closes the stream; any exception while loading is logged and leaves
        // the table as far as it was filled, so lookups missing from it return their keys.
        try (InputStream in = Display.getInstance().getResourceAsStream(ResourceBundle.class, "/texts.properties")) {
            texts.load(in);
        } catch (Exception ex) {
            Log.e(ex);
        }
    }

    /**
     * Synchronized so concurrent first calls build only one instance and read the file once.
     */
    public static synchronized ResourceBundle getInstance() {
        if (instance == null) {
            instance = new ResourceBundle();
        }
        return instance;
    }

    public String getString(String key) {
        return texts.getProperty(key, key);
    }
}
