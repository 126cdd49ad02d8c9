package com.garteza.gowheat.promotion;

public class PromotionLeftBean {
}
