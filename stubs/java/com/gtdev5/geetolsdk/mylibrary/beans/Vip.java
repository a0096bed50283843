// Stand-in for geetolsdk's Vip (com.gtdev5.geetolsdk.mylibrary.beans): the VIP of UpdateBean; time is
// "" (none), "永久" or the end date yyyy-MM-dd.
package com.gtdev5.geetolsdk.mylibrary.beans;

public class Vip {
    private String time;

    public String getTime() { return time; }
}
