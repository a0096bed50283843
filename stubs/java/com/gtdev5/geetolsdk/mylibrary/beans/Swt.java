// Stand-in for geetolsdk's Swt (com.gtdev5.geetolsdk.mylibrary.beans): one switch of UpdateBean (val1 1 = on).
package com.gtdev5.geetolsdk.mylibrary.beans;

public class Swt {
    private String code;
    private int val1;

    public String getCode() { return code; }
    public int getVal1() { return val1; }
}
