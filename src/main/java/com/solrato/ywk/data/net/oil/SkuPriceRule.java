/*
 * Holds two lists of price rules, one for settlement and one for discount, each entry having a
 * cosId, a model and a value string.
 */
package com.solrato.ywk.data.net.oil;

import java.util.ArrayList;
import java.util.List;

public class SkuPriceRule {

    private List<PriceRule> settleRule;
    private List<PriceRule> discountRule;

    public List<PriceRule> getSettleRule() {
        // A null list gives a new empty list that is not stored; getDiscountRule does the same.
        return settleRule == null ? new ArrayList<PriceRule>() : settleRule;
    }

    public List<PriceRule> getDiscountRule() {
        return discountRule == null ? new ArrayList<>() : discountRule;
    }

    /**
     * Not static, so each PriceRule belongs to a SkuPriceRule; all three getters return "" in
     * place of null.
     */
    public class PriceRule {
        private String cosId;
        private String model;
        private String value;

        public String getCosId() {
            return cosId == null ? "" : cosId;
        }

        public String getModel() {
            return model == null ? "" : model;
        }

        public String getValue() {
            return value == null ? "" : value;
        }
    }
}
