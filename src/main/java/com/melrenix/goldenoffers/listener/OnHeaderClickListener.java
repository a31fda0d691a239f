/*
 * Callback run on a header click with the header's id, an object and a string.
 */
package com.melrenix.goldenoffers.listener;

public interface OnHeaderClickListener {
    void onHeaderClick(int headerId, Object object, String left);
}
