/*
 * Encodes the content with ZXing's MultiFormatWriter into a bit matrix of the requested size and
 * writes it as a PNG into memory.
 */
package com.selnoto.one.util;

import com.codename1.io.Log;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.client.j2se.MatrixToImageWriter;

import java.io.ByteArrayOutputStream;

/**
 * Desktop implementation built on ZXing. Returns null, after logging, when the content cannot be
 * encoded.
 */
public class BarcodeImpl implements Barcode {

    @Override
    public boolean isSupported() {
        // Reports the native bridge as available on this platform.
        return true;
    }

    @Override
    public byte[] generate(String content, String format, int width, int height) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // An unknown format name makes BarcodeFormat.valueOf throw, and that is caught like an
            // encoding failure.
            MatrixToImageWriter.writeToStream(new MultiFormatWriter().encode(content, BarcodeFormat.valueOf(format), width, height), "PNG", out);
            return out.toByteArray();
        } catch (Exception ex) {
            Log.e(ex);
            return null;
        }
    }
}
