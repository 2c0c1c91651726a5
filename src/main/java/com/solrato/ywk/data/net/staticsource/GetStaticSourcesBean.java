/*
 * Declares an empty public class with no fields or methods.
 */
package com.solrato.ywk.data.net.staticsource;

public class GetStaticSourcesBean {
}
