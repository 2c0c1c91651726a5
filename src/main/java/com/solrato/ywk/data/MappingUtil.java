/*
 * Converts between display labels and numeric IDs in raw lists whose elements must implement
 * Mapping. Each element is cast, so an element of any other type throws ClassCastException.
 * Lookups are linear scans that return the first match.
 */
package com.solrato.ywk.data;

import com.solrato.ywk.data.net.Mapping;

import java.util.ArrayList;
import java.util.List;

public class MappingUtil {
    /**
     * Returns values in list order; a null list yields an empty list rather than null.
     */
    public static List<String> getValueList(List mappings) {
        List<String> labels = new ArrayList<String>();
        if (mappings != null) {
            for (int i = 0; i < mappings.size(); i++) {
                labels.add(((Mapping) mappings.get(i)).getValue());
            }
        }
        return labels;
    }

    /**
     * Returns -1111 when no element's value equals the label. A null list throws
     * NullPointerException here, unlike in getValueList.
     */
    public static int find(List mappings, String label) {
        List<String> labels = new ArrayList<String>();
        for (int i = 0; i < mappings.size(); i++) {
            if (((Mapping) mappings.get(i)).getValue().equals(label)) {
                return ((Mapping) mappings.get(i)).getID();
            }
        }
        return -1111;
    }

    /**
     * A null ID returns an empty string at once. Otherwise the Integer is unboxed for each
     * comparison, so ID 3 matches the first element whose getID() is 3. No match also returns "".
     */
    public static String find(List mappings, Integer ID) {
        if (ID == null) return "";
        for (int i = 0; i < mappings.size(); i++) {
            if (((Mapping) mappings.get(i)).getID() == ID) {
                return ((Mapping) mappings.get(i)).getValue();
            }
        }
        return "";
    }
}
