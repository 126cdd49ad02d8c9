/*
 * Holds an amount with its description and a buy type, plus the list of pay ways offered, each
 * with a name, numeric code, icon and selected flag. Nothing here enforces that exactly one pay
 * way is selected.
 */
package com.garteza.gowheat.model;

import java.util.List;

public class PayTypeBean {

    /**
     * Amount is text here, unlike the int amounts of the pay order classes.
     */
    private String Amount;
    private String Desc;
    private int BuyType;
    private List<PayTypesBean> PayWays;

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String Amount) {
        this.Amount = Amount;
    }

    public String getDesc() {
        return Desc;
    }

    public void setDesc(String desc) {
        Desc = desc;
    }

    public int getBuyType() {
        return BuyType;
    }

    public void setBuyType(int buyType) {
        BuyType = buyType;
    }

    public List<PayTypesBean> getPayWays() {
        return PayWays;
    }

    public void setPayWays(List<PayTypesBean> payWays) {
        PayWays = payWays;
    }

    public static class PayTypesBean {

        private String Name;
        private int PayWay;
        private String Icon;
        private boolean Selected;

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public int getPayWay() {
            return PayWay;
        }

        public void setPayWay(int payWay) {
            PayWay = payWay;
        }

        public String getIcon() {
            return Icon;
        }

        public void setIcon(String icon) {
            Icon = icon;
        }

        /**
         * The is prefix follows the bean rule for boolean getters, so accessor-based tools see a
         * property named selected. Setting one entry to true leaves the others unchanged.
         */
        public boolean isSelected() {
            return Selected;
        }

        public void setSelected(boolean selected) {
            Selected = selected;
        }
    }
}
