// Stand-in for the Alipay SDK (PayTask) and the WeChat Pay SDK (IWXAPI), which no registry serves.
// It takes the order the server made and always answers "not paid" (as when the user leaves the
// cashier), so nothing can be paid here: a user only becomes VIP when the server says so.
package com.fensazo.billing;

import android.content.Context;

public final class PayStandIn {
    private PayStandIn() {
    }

    /** Pays {@code order} by {@code payway} (2 Alipay, 1 WeChat); true only when paid — never here. */
    public static boolean pay(Context context, int payway, String order) {
        return false;
    }
}
