/*
 * Paged result whose items are FuelBean entries with habit id, habit type, region and station
 * name. Only the station getter alters its value, normalising it for display; the other getters
 * return the fields as stored.
 */
package com.solrato.ywk.data.net.refuel;

import android.text.TextUtils;

import com.solrato.base.net.page.PageResult;

public class RefuelHabitResult extends PageResult<RefuelHabitResult.FuelBean> {

    public static class FuelBean {

        private String habitId;
        private String habitType;
        private String region;
        private String oilStation;

        public String getHabitId() {
            return habitId;
        }

        public void setHabitId(String habitId) {
            this.habitId = habitId;
        }

        public String getHabitType() {
            return habitType;
        }

        public void setHabitType(String habitType) {
            this.habitType = habitType;
        }

        public String getRegion() {
            return region;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        /**
         * Null or empty gives the fixed placeholder text; a name already ending in "加油站" is
         * returned unchanged; otherwise that suffix is appended, so "X" becomes "X加油站" while
         * "X加油站" stays as it is.
         */
        public String getOilStation() {
            if (TextUtils.isEmpty(oilStation)) {
                return "无偏好加油站";
            }
            if (oilStation.endsWith("加油站")) {
                return oilStation;
            }
            return oilStation + "加油站";
        }

        public void setOilStation(String oilStation) {
            this.oilStation = oilStation;
        }
    }
}
