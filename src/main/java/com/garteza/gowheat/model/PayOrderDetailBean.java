/*
 * Holds every detail of a single payment order as plain values: identifiers, time, amount and fee,
 * account and settlement data, state and message, card, transaction and terminal types, plus
 * attached text and a QR code string. It adds no behaviour. Each field is read and written through
 * its own accessor pair, and nothing here checks values or relates one field to another.
 */
package com.garteza.gowheat.model;

public class PayOrderDetailBean {

    private int Id;
    private String OrderNo;
    private String TradeTime;
    /**
     * Amount and Fee are ints that read 0 until set, while TransFee is a string. The two fee
     * fields are independent, and nothing keeps them consistent.
     */
    private int Amount;
    private int Fee;
    private String AccountNo;
    private String SettleType;
    private String PayWay;
    private String State;
    private String Msg;
    private String TransFee;
    private String CardType;
    private String TransType;
    private String TerminalType;
    private String Attach;
    private String Qrcode;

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

    public int getFee() {
        return Fee;
    }

    public void setFee(int Fee) {
        this.Fee = Fee;
    }

    public String getAccountNo() {
        return AccountNo;
    }

    public void setAccountNo(String AccountNo) {
        this.AccountNo = AccountNo;
    }

    public String getSettleType() {
        return SettleType;
    }

    public void setSettleType(String SettleType) {
        this.SettleType = SettleType;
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

    public String getMsg() {
        return Msg;
    }

    /**
     * From here on the setters take lowercase parameters, so the bare assignments reach the
     * fields. A parameter renamed to match its field would shadow it, and the value would be lost.
     */
    public void setMsg(String msg) {
        Msg = msg;
    }

    public String getTransFee() {
        return TransFee;
    }

    public void setTransFee(String transFee) {
        TransFee = transFee;
    }

    public String getCardType() {
        return CardType;
    }

    public void setCardType(String cardType) {
        CardType = cardType;
    }

    public String getTransType() {
        return TransType;
    }

    public void setTransType(String transType) {
        TransType = transType;
    }

    public String getTerminalType() {
        return TerminalType;
    }

    public void setTerminalType(String terminalType) {
        TerminalType = terminalType;
    }

    public String getAttach() {
        return Attach;
    }

    public void setAttach(String attach) {
        Attach = attach;
    }

    public String getQrcode() {
        return Qrcode;
    }

    /**
     * The QR code is kept as an opaque string, and no encoding or decoding happens here.
     */
    public void setQrcode(String qrcode) {
        Qrcode = qrcode;
    }
}
