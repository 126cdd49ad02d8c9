/*
 * TotalCount is the number of orders across all pages, while Records holds only this page's rows.
 * Each row carries goods name, quantity, amount, state name, time and nickname, read through
 * getters only.
 */
package com.garteza.gowheat.model;

import java.util.List;

/**
 * One page of shop orders (Merchant/GetShopOrders and GetSubShopOrders).
 */
public class OrderBean {

    private int TotalCount;
    private List<RecordsBean> Records;

    public int getTotalCount() {
        return TotalCount;
    }

    public List<RecordsBean> getRecords() {
        return Records;
    }

    public static class RecordsBean {

        private String GoodsName;
        private int Num;
        /**
         * Text here, unlike CartBean, whose amounts are int fen.
         */
        private String TotalAmount;
        /**
         * A display name for the state, not a code.
         */
        private String StateName;
        private String AddTime;
        private String NickName;

        public String getGoodsName() {
            return GoodsName;
        }

        public int getNum() {
            return Num;
        }

        public String getTotalAmount() {
            return TotalAmount;
        }

        public String getStateName() {
            return StateName;
        }

        public String getAddTime() {
            return AddTime;
        }

        public String getNickName() {
            return NickName;
        }
    }
}
