/*
 * Callback notified with the index of the page that became selected.
 */
package com.belnevio.core.gallery.views;

public interface PageChangeListener {

    void onPageSelected(int position);
}
