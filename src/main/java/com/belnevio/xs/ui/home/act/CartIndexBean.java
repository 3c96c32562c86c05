/*
 * Holds an index and form text pair in two public, mutable fields.
 */
package com.belnevio.xs.ui.home.act;

public class CartIndexBean {
    public String index;
    public String form;
    public CartIndexBean(String index, String form) {
        this.index = index;
        this.form = form;
    }
}
