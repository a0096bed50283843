/*
 * A RequestOptions subclass declaring no members, so it behaves just like RequestOptions.
 */
package com.fensazo.barrage.utils;

import com.bumptech.glide.request.RequestOptions;

public final class GlideOptions extends RequestOptions implements Cloneable {
}
