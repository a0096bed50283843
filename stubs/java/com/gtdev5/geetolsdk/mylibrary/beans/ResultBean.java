// Stand-in for geetolsdk's ResultBean (com.gtdev5.geetolsdk.mylibrary.beans): the common answer of the vendor
// server ({issucc, code, msg, data}) as the app's callers read it.
package com.gtdev5.geetolsdk.mylibrary.beans;

public class ResultBean {
    private boolean issucc;
    private String code;
    private String msg;
    private Object data;

    public boolean isIssucc() { return issucc; }
    public String getCode() { return code; }
    public String getMsg() { return msg; }
    public Object getData() { return data; }
}
