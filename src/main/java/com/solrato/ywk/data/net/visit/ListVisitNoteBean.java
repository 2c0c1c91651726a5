/*
 * Paged request for visit notes; the company id comes from the one-argument constructor and the
 * search condition from setCondition, and each stays null when not given.
 */
package com.solrato.ywk.data.net.visit;

import com.solrato.base.net.page.PageRequest;

/**
 * 拜访记录
 */
public class ListVisitNoteBean extends PageRequest {
    /**
     * 公司id
     */
    private String companyId;
    /**
     * 预留 搜索条件
     */
    private String condition;

    public ListVisitNoteBean(String companyId) {
        this.companyId = companyId;
    }

    public ListVisitNoteBean() {
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }
}
