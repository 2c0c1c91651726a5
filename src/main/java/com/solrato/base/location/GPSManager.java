/*
 * Empty class with no fields or methods.
 */
package com.solrato.base.location;

public class GPSManager {
}
