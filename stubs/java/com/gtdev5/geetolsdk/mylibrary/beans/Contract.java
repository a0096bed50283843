// Stand-in for geetolsdk's Contract (com.gtdev5.geetolsdk.mylibrary.beans): the contact (QQ number) of UpdateBean.
package com.gtdev5.geetolsdk.mylibrary.beans;

public class Contract {
    private String num;

    public String getNum() { return num; }
}
