/*
 * Read-only record for one price entry of a SKU: the sshId, ospId and oosId ids with their names,
 * the SKU's name and level, price, start and end times, status and source with their display
 * strings, and the staff member. It has no setters or constructor, so its fields are filled only
 * by reflection. String getters turn null into "", and int fields read 0 when never set.
 */
package com.solrato.ywk.data.net.dot;

import com.solrato.ywk.utils.Utils;

public class GunPriceDetail {

    private int sshId;

    private int ospId;

    private String ospName;
    private String ospShortName;

    private int oosId;
    private String oosName;

    private String sku;
    private String skuName;
    private String skuLevel;

    private String price;
    private String startTime;
    private String endTime;
    private int status;
    private String statusString;
    private int source;
    private String sourceVal;
    private int staffId;
    private String staffName;

    public int getSshId() {
        return sshId;
    }

    public int getOspId() {
        return ospId;
    }

    public String getOspName() {
        return ospName == null ? "" : ospName;
    }

    public String getOspShortName() {
        return ospShortName == null ? "" : ospShortName;
    }

    public int getOosId() {
        return oosId;
    }

    public String getOosName() {
        return oosName == null ? "" : oosName;
    }

    public String getSku() {
        return sku == null ? "" : sku;
    }

    public String getSkuName() {
        return skuName == null ? "" : skuName;
    }

    public String getSkuLevel() {
        return skuLevel == null ? "" : skuLevel;
    }

    /**
     * Parses the stored text with Double.parseDouble and reformats it through Utils.getTwoDecimal;
     * a non-numeric price throws NumberFormatException, while null yields "".
     */
    public String getPrice() {
        return price == null ? "" : Utils.getTwoDecimal(Double.parseDouble(price));
    }

    public String getStartTime() {
        return startTime == null ? "" : startTime;
    }

    public String getEndTime() {
        return endTime == null ? "" : endTime;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusString() {
        return statusString == null ? "" : statusString;
    }

    public int getSource() {
        return source;
    }

    public int getStaffId() {
        return staffId;
    }

    public String getStaffName() {
        return staffName == null ? "" : staffName;
    }

    public String getSourceVal() {
        return sourceVal == null ? "" : sourceVal;
    }
}
