/*
 * Builds the device's MAC address text in three steps: it takes the first non-loopback IPv4
 * address found across the network interfaces, looks up the interface that owns it, and formats
 * that interface's hardware address bytes. Any exception along the way is printed and the method
 * returns null.
 */
package com.galdevik.tvmarket.util;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public final class NetworkUtil {
	public static String getMacAddress() {
		String macAddress = null;
		try {
			final NetworkInterface byInetAddress = NetworkInterface
					.getByInetAddress(getLocalInetAddress());
			final byte[] hardwareAddress = byInetAddress
					.getHardwareAddress();
			final StringBuffer sb = new StringBuffer();
			for (int i = 0; i < hardwareAddress.length; i++) {
				if (i != 0) {
					sb.append('-');
				}
				// Masking with 0xFF turns a negative byte into 0–255. The next line pads single
				// hex digits, so 0x0A becomes "0A" after upper-casing, and the bytes are joined as
				// "AA-BB-…".
				String s = Integer.toHexString(hardwareAddress[i] & 0xFF);
				sb.append((s.length() == 1) ? ("0" + s) : s);
			}
			macAddress = sb.toString().toUpperCase();
		} catch (Exception e2) {
			e2.printStackTrace();
		}
		return macAddress;
	}

	// 返回第一个非回环的IPv4地址
	private static InetAddress getLocalInetAddress() {
		InetAddress next = null;
		try {
			Enumeration<NetworkInterface> i = NetworkInterface.getNetworkInterfaces();
			next = null;
			while (i.hasMoreElements()) {
				Enumeration<InetAddress> j = i.nextElement().getInetAddresses();
				while (true) {
					if (j.hasMoreElements()) {
						next = j.nextElement();
						// Addresses whose text contains a colon are IPv6 and are skipped, as are
						// loopback addresses; clearing next makes the loop try the following
						// address.
						if (next.isLoopbackAddress() || next.getHostAddress().indexOf(":") != -1) {
							next = null;
							continue;
						}
					}
					// next is null here only when this interface has run out of addresses without
					// a match. The break then moves the outer loop to the next interface; if none
					// match, null is returned.
					if (next == null) {
						break;
					}
					return next;
				}
			}
		} catch (SocketException ex) {
			ex.printStackTrace();
		}
		return next;
	}

}
