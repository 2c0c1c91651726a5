/*
 * Request body for adding a refuelling preference: AddressDetail plus company id, line, station
 * and a habit type that starts at FAV_DIST (10); only setters are declared.
 */
package com.solrato.ywk.data.net.refuel;

import com.solrato.ywk.address.AddressDetail;

public class AddRefuelHabitBean extends AddressDetail {
    /**
     * The two habit-type codes, 10 and 20; habitType keeps the first unless setHabitType changes
     * it.
     */
    public static final Integer FAV_DIST = 10;
    public static final Integer FAV_LINE = 20;

    private String companyId;

    private String line;

    private String oilStation;
    /**
     * 偏好类型
     */
    private Integer habitType = FAV_DIST;

    public AddRefuelHabitBean() {
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setHabitType(Integer habitType) {
        this.habitType = habitType;
    }

    public void setLine(String line) {
        this.line = line;
    }

    public void setOilStation(String oilStation) {
        this.oilStation = oilStation;
    }
}
