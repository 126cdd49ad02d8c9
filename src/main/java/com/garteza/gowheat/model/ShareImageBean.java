package com.garteza.gowheat.model;

public class ShareImageBean {
}
