package com.solrato.ywk.address;

/**
 * One region of the region tree (a province, a city or a district): its id and its name.
 */
public class Address {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
