/*
 * Holds one page of payment records along with their count and a total trade amount. Each record
 * carries an id, order number, time, amount, pay way, state and icon. The total is set on its own
 * and is not summed from the records here.
 */
package com.garteza.gowheat.model;

import java.util.List;

public class PayOrderBean {

    private int TotalCount;
    /**
     * An int, so it holds at most 2,147,483,647, and a larger total can't be stored in this field.
     */
    private int TotalTradeAmount;
    private int Index;
    private int Size;
    private List<RecordsBean> Records;

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int TotalCount) {
        this.TotalCount = TotalCount;
    }

    public int getTotalTradeAmount() {
        return TotalTradeAmount;
    }

    /**
     * The lowercase parameter name lets the bare assignment reach the field without this.
     */
    public void setTotalTradeAmount(int totalTradeAmount) {
        TotalTradeAmount = totalTradeAmount;
    }

    public int getIndex() {
        return Index;
    }

    public void setIndex(int Index) {
        this.Index = Index;
    }

    public int getSize() {
        return Size;
    }

    public void setSize(int Size) {
        this.Size = Size;
    }

    public List<RecordsBean> getRecords() {
        return Records;
    }

    public void setRecords(List<RecordsBean> Records) {
        this.Records = Records;
    }

    public static class RecordsBean {

        private int Id;
        private String OrderNo;
        private String TradeTime;
        /**
         * Adding these ints in an int variable wraps to a negative number past 2,147,483,647,
         * while a long accumulator holds larger sums.
         */
        private int Amount;
        private String PayWay;
        /**
         * State and PayWay are text here, unlike the int PayWay in PayTypeBean's entries, so
         * matching a record to a pay option means converting one side.
         */
        private String State;
        private String Icon;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getOrderNo() {
            return OrderNo;
        }

        public void setOrderNo(String OrderNo) {
            this.OrderNo = OrderNo;
        }

        public String getTradeTime() {
            return TradeTime;
        }

        public void setTradeTime(String TradeTime) {
            this.TradeTime = TradeTime;
        }

        public int getAmount() {
            return Amount;
        }

        public void setAmount(int Amount) {
            this.Amount = Amount;
        }

        public String getPayWay() {
            return PayWay;
        }

        public void setPayWay(String PayWay) {
            this.PayWay = PayWay;
        }

        public String getState() {
            return State;
        }

        public void setState(String State) {
            this.State = State;
        }

        public String getIcon() {
            return Icon;
        }

        public void setIcon(String icon) {
            Icon = icon;
        }
    }
}
