/*
 * Gives the package one static debug-log method, d, along with a fixed tag string.
 */
package com.solrato.base.updatelib.util;

public class LogH {

	private static String TAG = "H5LocalCacheSdk";

	public static void d(String message) {
	}
}
