/*
 * Holds one NetService, built lazily by XApi for the current base URL and shared across the
 * process. setBaseUrl drops it, so the next getService call rebuilds it against the new URL.
 */
package com.garteza.gowheat.net;

import cn.droidlover.xdroidmvp.net.XApi;

/**
 * The server's base URL is a setting: the system property "api.base.url", or setBaseUrl.
 */
public class Api {
    private static String baseUrl = System.getProperty("api.base.url", "http://127.0.0.1:8080/");
    private static NetService service;

    public static synchronized void setBaseUrl(String url) {
        // Retrofit base URLs must end in a slash, so one is appended when it is missing. A null
        // url throws here.
        baseUrl = url.endsWith("/") ? url : url + "/";
        // Cleared so the next getService builds a service for the new URL.
        service = null;
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    public static synchronized NetService getService() {
        if (service == null) {
            service = XApi.get(baseUrl, NetService.class);
        }
        return service;
    }
}
