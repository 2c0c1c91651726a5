/*
 * Request for the region list; it sends regionVersion as "0" and declares no setter to change it.
 */
package com.solrato.ywk.data.net.region;

/**
 * 获取区域
 */
public class GetRegionsBean {

    private String regionVersion = "0";
}
