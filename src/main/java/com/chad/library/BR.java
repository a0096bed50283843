/*
 * Holds the integer ids for the bindable property names "_all", "eventlistener" and "m".
 */
package com.chad.library;

public class BR {
    public static final int _all = 0;
    public static final int eventlistener = 1;
    public static final int m = 2;
}
