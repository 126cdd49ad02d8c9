package com.garteza.gowheat.model;

public class EarningsDetailBean {
}
