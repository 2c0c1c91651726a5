/*
 * Paged request for one company's refuelling preferences; paging comes from PageRequest and the
 * company id is fixed at construction.
 */
package com.solrato.ywk.data.net.refuel;

import com.solrato.base.net.page.PageRequest;

public class ListRefuelHabitBean extends PageRequest {

    private String companyId;

    public ListRefuelHabitBean(String companyId) {
        this.companyId = companyId;
    }
}
