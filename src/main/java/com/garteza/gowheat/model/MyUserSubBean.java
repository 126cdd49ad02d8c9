package com.garteza.gowheat.model;

public class MyUserSubBean {
}
