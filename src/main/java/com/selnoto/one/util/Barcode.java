package com.selnoto.one.util;

import com.codename1.system.NativeInterface;

/**
 * Native bridge that draws a barcode as PNG bytes. format names the symbology, e.g. "QR_CODE".
 */
public interface Barcode extends NativeInterface {
    public byte[] generate(String content, String format, int width, int height);
}
