/*
 * Answers the NetUtils queries with java.net: the local host address as text, a hardware address
 * picked from the physical network interfaces, and whether the local host address is neither
 * loopback nor wildcard. Lookup errors are caught and turned into null or false results instead of
 * exceptions, so callers must handle those results.
 */
package com.selnoto.one.util;

import com.codename1.io.Log;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;

public class NetUtilsImpl implements NetUtils {

    /**
     * Reports support unconditionally; no platform check is made.
     */
    @Override
    public boolean isSupported() {
        return true;
    }
    
    /**
     * Returns the textual form of InetAddress.getLocalHost, or null after logging if that lookup
     * throws.
     */
    public String getLocalHostAddress() {
        String localHostAddress = null;
        try {
            InetAddress inetAddress = InetAddress.getLocalHost();
            localHostAddress = inetAddress.getHostAddress();
        } catch (Exception ex) {
            Log.e(ex);
        }
        return localHostAddress;
    }
    
    /**
     * Scans every interface, dropping loopback, virtual and point-to-point ones and any whose
     * description contains VIRTUAL or BLUETOOTH in any letter case. An exception partway through
     * is logged and the best address found so far is returned; null means no interface qualified.
     */
    public byte[] getHardwareAddress() { 
        byte[] hardwareAddress = null;
        try {
            NetworkInterface ni;
            Enumeration<NetworkInterface> n = NetworkInterface.getNetworkInterfaces();
            while (n.hasMoreElements()) {
                ni = n.nextElement();
                if (ni.isLoopback())
                    continue;
                if (ni.isVirtual())
                    continue;
                if (ni.isPointToPoint())
                    continue;
                if (ni.toString().toUpperCase().indexOf("VIRTUAL") != -1)
                    continue;
                if (ni.toString().toUpperCase().indexOf("BLUETOOTH") != -1)
                    continue;                
                byte[] ha = ni.getHardwareAddress();
                // Keeps the candidate whose bytes compare highest when read as an ISO-8859-1
                // String, one char a byte, so the pick does not depend on enumeration order.
                if (ha != null && (hardwareAddress == null || new String(ha, StandardCharsets.ISO_8859_1).compareTo(new String(hardwareAddress, StandardCharsets.ISO_8859_1)) > 0)) {
                   hardwareAddress = ha;
                }
            }            
        } catch (Exception ex) {
            Log.e(ex);
        }
        return hardwareAddress;
    }
    
    /**
     * False when the local host cannot be resolved; that exception is dropped without logging,
     * unlike the other lookups here.
     */
    public boolean hasValidIP() {
        boolean isValidIP = false;
        try {
            InetAddress inetAddress = InetAddress.getLocalHost();
           isValidIP = isValidIP(inetAddress);
        } catch (UnknownHostException ex) {
        }
        return isValidIP;     
    }
    
    public boolean isValidIP(InetAddress inetAddress) {
       return (!inetAddress.isLoopbackAddress() && !inetAddress.isAnyLocalAddress()) ;
    }    
}
