/*
 * Holds one station or retailer entry for pricing: id, name, price for grade 91, liter and ospId.
 * The getters for id, name, price and liter return an empty string in place of null. Id and price
 * are further passed through StringUtil.getNotNUllInt.
 */
package com.solrato.ywk.data.net.pricing;

import com.solrato.base.utils.StringUtil;

public class BotBean {
    /**
     * id
     */
    private String id;
    /**
     * 油站名 零售商名
     */
    private String name;
    /**
     * 91号价格
     */
    private String price;
    /**
     * 升层
     */
    private String liter;
    /**
     * ospId
     */
    private String ospId;

    public BotBean() {
    }

    public BotBean(String name) {
        this.name = name;
    }

    /**
     * Price and liter start as empty strings rather than null, so getPrice hands "" to
     * StringUtil.getNotNUllInt instead of taking the null branch.
     */
    public BotBean(String id, String name) {
        this.id = id;
        this.name = name;
        this.price = "";
        this.liter = "";
    }

    public BotBean(String id, String name, String price, String liter) {
        this.id = id;
        this.name = name;
        this.price = price;
        this.liter = liter;
    }

    public String getId() {
        // Null returns an empty string before StringUtil is called; any other value, including an
        // empty one, goes through StringUtil.getNotNUllInt.
        if (id == null) {
            return "";
        }
        return StringUtil.getNotNUllInt(id);
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        if (name == null) {
            return "";
        }
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        if (price == null) {
            return "";
        }
        return StringUtil.getNotNUllInt(price);
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getLiter() {
        if (liter == null) {
            return "";
        }
        return liter;
    }

    public void setLiter(String liter) {
        this.liter = liter;
    }

    /**
     * Unlike the other getters, this returns the raw field, so it is null when never set.
     */
    public String getOspId() {
        return ospId;
    }

    public void setOspId(String ospId) {
        this.ospId = ospId;
    }

    @Override
    public String toString() {
        // Prints the raw fields, so unset values appear here as null while the getters report them
        // as empty.
        return "BotBean{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", price='" + price + '\'' +
                ", liter='" + liter + '\'' +
                ", ospId='" + ospId + '\'' +
                '}';
    }
}
