// Stand-in for Baidu OCR's IDCardResult: the fields read from an ID card (the stand-in never recognises one).
package com.baidu.ocr.sdk.model;

public class IDCardResult {
    private Word name;
    private Word idNumber;

    public Word getName() {
        return name;
    }

    public Word getIdNumber() {
        return idNumber;
    }
}
