package com.garteza.gowheat.recommend;

public class TradeOrderBean {
}
