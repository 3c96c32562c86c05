/*
 * Lets the app adjust outgoing requests and react when login expires.
 */
package com.belnevio.core.http;

import okhttp3.Request;

public interface ApiTokenCallback {

    Request addHead(Request request);
    void toLogin();

}
