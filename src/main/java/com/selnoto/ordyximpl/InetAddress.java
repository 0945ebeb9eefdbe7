package com.selnoto.ordyximpl;

import com.selnoto.net.Utils;

/**
 * The local host's address for shared code, looked up through the native NetUtils.
 */
public class InetAddress {
    private final String hostAddress;

    private InetAddress(String hostAddress) {
        this.hostAddress = hostAddress;
    }

    public static InetAddress getLocalHost() {
        return new InetAddress(Utils.getLocalHostAddress());
    }

    public String getHostAddress() {
        return hostAddress;
    }
}
