/*
 * Read-only record of one station, keyed by ossId, with its province, city and district, ospId and
 * ospName, a list of SKU price rows, contact and staff details, remark, location, address, status
 * and open time. Its fields are filled only by reflection, since it has no constructor and
 * setSkuList is its only setter. String getters turn null into "". Two matching switches map
 * status to a display color and a label, and each SkuList row does the same for its price trend.
 */
package com.solrato.ywk.data.net.dot;

import com.solrato.ywk.R;
import com.solrato.ywk.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class OssDetail {

    private String ossId;
    private String ossName;

    private String provinceId;
    private String provinceName;
    private String cityId;
    private String cityName;
    private String districtId;
    private String districtName;

    private String ospId;
    private String ospName;

    private List<SkuList> skuList;

    private String contactsId;
    private String contactsName;
    private String contactsMobile;

    private String staffId;
    private String staffName;
    private String staffMobile;

    private String remark;
    private String location;
    private String address;

    private int status;
    private String opentime;

    public String getOssId() {
        return ossId == null ? "" : ossId;
    }

    public String getOssName() {
        return ossName == null ? "" : ossName;
    }

    public String getProvinceId() {
        return provinceId == null ? "" : provinceId;
    }

    public String getProvinceName() {
        return provinceName == null ? "" : provinceName;
    }

    public String getCityId() {
        return cityId == null ? "" : cityId;
    }

    public String getCityName() {
        return cityName == null ? "" : cityName;
    }

    public String getDistrictId() {
        return districtId == null ? "" : districtId;
    }

    public String getDistrictName() {
        return districtName == null ? "" : districtName;
    }

    public String getOspId() {
        return ospId == null ? "" : ospId;
    }

    public String getOspName() {
        return ospName == null ? "" : ospName;
    }

    /**
     * A missing list yields a fresh empty ArrayList on each call, so items added to that returned
     * list are not kept; call setSkuList to store a list.
     */
    public List<SkuList> getSkuList() {
        return skuList == null ? new ArrayList<>() : skuList;
    }

    public void setSkuList(List<SkuList> skuList) {
        this.skuList = skuList;
    }

    public String getContactsId() {
        return contactsId == null ? "" : contactsId;
    }

    public String getContactsName() {
        return contactsName == null ? "" : contactsName;
    }

    public String getContactsMobile() {
        return contactsMobile == null ? "" : contactsMobile;
    }

    public String getStaffId() {
        return staffId == null ? "" : staffId;
    }

    public String getStaffName() {
        return staffName == null ? "" : staffName;
    }

    public String getStaffMobile() {
        return staffMobile == null ? "" : staffMobile;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public String getLocation() {
        return location == null ? "" : location;
    }

    public String getAddress() {
        return address == null ? "" : address;
    }

    public int getStatus() {
        return status;
    }

    public String getOpentime() {
        return opentime == null ? "" : opentime;
    }

    /**
     * Values of status handled by getStatusColor and getStatusStr; any other value falls to their
     * default branch.
     */
    public static final int STATUS_OFFLINE = -1;
    public static final int STATUS_PAUSE = 0;
    public static final int STATUS_ONLINE = 1;

    /**
     * Maps status to one of the R.color constants: -1 and any unlisted value give grey, 0 gives
     * red and 1 gives green. For example, status 0 returns R.color.color_oil_status_red.
     */
    public int getStatusColor() {
        switch (status) {
            case STATUS_OFFLINE:
                return R.color.color_oil_status_grey;
            case STATUS_PAUSE:
                return R.color.color_oil_status_red;
            case STATUS_ONLINE:
                return R.color.color_oil_status_green;
            default:
                return R.color.color_oil_status_grey;
        }

    }

    /**
     * Label matching getStatusColor case for case: -1 is offline, 0 is service paused, 1 is online
     * and anything else is unknown. So status 0 pairs the red color with "暂停服务".
     */
    public String getStatusStr() {
        switch (status) {
            case STATUS_OFFLINE:
                return "已下线";
            case STATUS_PAUSE:
                return "暂停服务";
            case STATUS_ONLINE:
                return "已上线";
            default:
                return "未知";
        }
    }

    /**
     * One SKU row of the station: the active price plus a second price, effectPrice, with its own
     * time window and effectSshId, which getPriceFloatStr shows beside the direction held in
     * priceFloat. As a non-static inner class, creating one with new needs an enclosing OssDetail.
     */
    public class SkuList {

        private int exceptionType;

        private String name;
        private String level;
        private String sku;
        private int sshId;

        private String activePrice;
        private String effectStartTime;
        private String effectEndTime;

        private int effectSshId;
        private String effectPrice;
        private int priceFloat;     //1 上调；-1 下调；0 不变


        public int getExceptionType() {
            return exceptionType;
        }

        /**
         * Parses the same way as getEffectPrice: null gives "", and non-numeric text makes
         * Double.parseDouble throw NumberFormatException.
         */
        public String getActivePrice() {
            return activePrice == null ? "":  Utils.getTwoDecimal(Double.parseDouble(activePrice));
        }

        public String getEffectStartTime() {
            return effectStartTime == null ? "" : effectStartTime;
        }


        public String getLevel() {
            return level == null ? "" : level;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public String getEffectPrice() {
            return effectPrice == null ? "" : Utils.getTwoDecimal(Double.parseDouble(effectPrice));
        }

        public int getSshId() {
            return sshId;
        }

        public String getEffectEndTime() {
            return effectEndTime == null ? "" : effectEndTime;
        }

        public String getSku() {
            return sku == null ? "" : sku;
        }

        public int getPriceFloat() {
            return priceFloat;
        }
        public int getEffectSshId() {
            return effectSshId;
        }


        /**
         * Arrow text for the price trend: 1 gives "↑" and -1 gives "↓", each followed by
         * effectPrice reformatted through Utils.getTwoDecimal, or by nothing when effectPrice is
         * null. 0 gives the no-plan message and any other value gives "未知". For example,
         * priceFloat -1 with effectPrice "7" returns "↓" plus Utils.getTwoDecimal(7.0).
         */
        public String getPriceFloatStr(){
            switch (priceFloat){
                case 1:
                    return "↑" + (effectPrice != null ?Utils.getTwoDecimal(Double.parseDouble(effectPrice)):"");
                case -1:
                    return "↓" + (effectPrice != null ?Utils.getTwoDecimal(Double.parseDouble(effectPrice)):"");
                case 0:
                    return "暂无调价计划";
                default:
                    return "未知";
            }
        }

        /**
         * Color for the same trend: up is R.color.red and down is R.color.normal_title, while 0 or
         * any unlisted value is R.color.small_text_text_color.
         */
        public int getPriceFloatColor(){
            switch (priceFloat){
                case 1:
                    return R.color.red;
                case -1:
                    return R.color.normal_title;
                case 0:
                    return R.color.small_text_text_color;
                default:
                    return R.color.small_text_text_color;
            }
        }

    }
}
