// Stand-in for geetolsdk's UpdateBean (com.gtdev5.geetolsdk.mylibrary.beans): the vendor server's update info
// (goods, switches, contact, VIP, share url) as the app's callers read it.
package com.gtdev5.geetolsdk.mylibrary.beans;

import java.util.List;

public class UpdateBean {
    private boolean issucc;
    private String msg;
    private List<Gds> gds;
    private List<Swt> swt;
    private Contract contract;
    private Vip vip;
    private String share_url;

    public boolean getIssucc() { return issucc; }
    public String getMsg() { return msg; }
    public List<Gds> getGds() { return gds; }
    public List<Swt> getSwt() { return swt; }
    public Contract getContract() { return contract; }
    public Vip getVip() { return vip; }
    public String getShare_url() { return share_url; }
}
