/*
 * Resolves each given host name or IP literal with InetAddress.getAllByName and gathers every
 * address in argument order; any failed lookup throws UnknownHostException.
 */
package com.solrato.base.utils;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DnsUtil {
	
	public static List<InetAddress> getInetAddressByIps(String ...ips) throws UnknownHostException {
		List<InetAddress> list = new ArrayList<>();
		for (String ip : ips ) {
			list.addAll(Arrays.asList(InetAddress.getAllByName(ip)));
		}
		return list;
	}
}
