package com.belnevio.xs;

import com.belnevio.xs.api.Api;
import com.belnevio.xs.app.XSApp;

import standin.server.StandInServer;

/** The app as the manifest starts it, pointed at the server stand-in before XSApp.onCreate runs. */
public class TestApp extends XSApp {

    public static final StandInServer SERVER = new StandInServer().start();

    @Override
    public void onCreate() {
        Api.URL_BASE = SERVER.baseUrl();
        super.onCreate();
    }
}
