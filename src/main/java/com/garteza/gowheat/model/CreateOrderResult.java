package com.garteza.gowheat.model;

public class CreateOrderResult {
}
