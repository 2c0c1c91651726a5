/*
 * Contract for items that pair a display value with an integer ID; MappingUtil casts list elements
 * to this type.
 */
package com.solrato.ywk.data.net;

public interface Mapping {
    String getValue();

    int getID();
}
