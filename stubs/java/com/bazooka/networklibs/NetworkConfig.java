package com.bazooka.networklibs;

/** Stand-in for the network library: the base URL that RestClient's service is made for. */
public class NetworkConfig {
    private static String baseUrl;

    public static void init(String url, boolean debug) {
        baseUrl = url;
    }

    public static String getBaseUrl() {
        return baseUrl;
    }
}
