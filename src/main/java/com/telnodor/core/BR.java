/*
 * Binding variable ids: 0 for _all and 2 for m, the ProductBean variable of item_product.
 */
package com.telnodor.core;

public class BR {
    public static final int _all = 0;
    public static final int m = 2;
}
