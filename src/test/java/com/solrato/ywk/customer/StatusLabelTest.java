/*
 * Checks the mappings from codes to labels used by the lists, filters and contract summaries, with
 * no screen involved: JSON is parsed into the data classes and their getters are read.
 */
package com.solrato.ywk.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.solrato.base.utils.JsonUtil;
import com.solrato.ywk.AppTest;
import com.solrato.ywk.data.net.customer.Contract;
import com.solrato.ywk.data.net.customer.Customer;
import com.solrato.ywk.data.net.visit.VisitBean;

import org.junit.Test;

/** The labels the lists and summaries show for sign, filter and contract status codes. */
public class StatusLabelTest extends AppTest {

    @Test
    public void signStatusCodesAndFilterLabels() {
        // Codes 3 and 7 both read 有效客户.
        assertEquals("未签约|签约待审核|审核未通过|有效客户|有效客户", String.join("|", Customer.getStatus(0),
                Customer.getStatus(1), Customer.getStatus(2), Customer.getStatus(3), Customer.getStatus(7)));
        assertEquals("审核未通过", JsonUtil.fromJson("{\"signStatus\":2}", VisitBean.class).getSignStatus());
        // A missing signStatus gives an empty label.
        assertEquals("no status", "", JsonUtil.fromJson("{}", VisitBean.class).getSignStatus());
        assertEquals(Integer.valueOf(1), Customer.getSignStatus("有效"));
        assertEquals(Integer.valueOf(0), Customer.getSignStatus("无效"));
        assertEquals(Integer.valueOf(-1), Customer.getSignStatus("黑名单"));
        // 全部 has no code, so it gives null.
        assertNull("all", Customer.getSignStatus("全部"));
    }

    @Test
    public void contractStatusCodes() {
        StringBuilder labels = new StringBuilder();
        for (int code : new int[]{1, 2, 3, 5, 0, -1, 9}) {
            labels.append(JsonUtil.fromJson("{\"status\":" + code + "}", Contract.class).getStatus()).append('|');
        }
        // Code 9 has no label of its own and reads 作废, the same as -1.
        assertEquals("草稿|审批|有效|完成|终止|作废|作废|", labels.toString());
    }
}
