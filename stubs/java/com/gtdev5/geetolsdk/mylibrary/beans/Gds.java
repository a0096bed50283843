// Stand-in for geetolsdk's Gds (com.gtdev5.geetolsdk.mylibrary.beans): one VIP goods item of UpdateBean.
package com.gtdev5.geetolsdk.mylibrary.beans;

public class Gds {
    private int gid;
    private String name;
    private double price;
    private double xw_price;
    private String payway;

    public int getGid() { return gid; }
    public String getName() { return name; }
    public double getPrice() { return price; }
    public double getXw_price() { return xw_price; }
    public String getPayway() { return payway; }
}
