// Stand-in for geetolsdk's ListResultBean<T> (com.gtdev5.geetolsdk.mylibrary.beans): a vendor-server list answer
// ({issucc, msg, items}) as the app's callers read it.
package com.gtdev5.geetolsdk.mylibrary.beans;

import java.util.List;

public class ListResultBean<T> {
    private boolean issucc;
    private String msg;
    private List<T> items;

    public boolean isIssucc() { return issucc; }
    public String getMsg() { return msg; }
    public List<T> getItems() { return items; }
}
