/*
 * Native interface for local IP, hardware address and IP validity queries.
 */
package com.selnoto.one.util;

import com.codename1.system.NativeInterface;

public interface NetUtils extends NativeInterface {
    public String getLocalHostAddress();
    public byte[] getHardwareAddress();
    public boolean hasValidIP();
}
