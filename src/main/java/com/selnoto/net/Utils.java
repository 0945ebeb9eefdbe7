/*
 * Static wrappers over a NetUtils implementation looked up natively; each first asks isSupported()
 * and returns a fixed fallback when the native side is unavailable.
 */
package com.selnoto.net;

import com.codename1.system.NativeLookup;
import com.selnoto.one.util.NetUtils;

public class Utils {

    private static final NetUtils netUtils = NativeLookup.create(NetUtils.class);

    public static String getLocalHostAddress() {
        // A null native address is replaced by "localhost", the same value returned when native
        // support is absent.
        return 
            netUtils.isSupported() ? 
                netUtils.getLocalHostAddress() == null ? "localhost" : netUtils.getLocalHostAddress() :
                "localhost";
    }
    
    public static byte [] getHardwareAddress() { 
        return 
            netUtils.isSupported() ? 
                    netUtils.getHardwareAddress() :
                        null;
    }

    /**
     * Reports true when unsupported.
     */
    public static boolean hasValidIP() {
        return 
            netUtils.isSupported() ? 
                netUtils.hasValidIP() :
                true;
    }
    
}
