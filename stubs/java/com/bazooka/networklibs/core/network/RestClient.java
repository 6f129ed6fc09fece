/*
 * The base URL is fixed at the first getInstance call.
 */
package com.bazooka.networklibs.core.network;

import com.bazooka.networklibs.NetworkConfig;
import com.bazooka.networklibs.core.ApiService;

import retrofit2.Retrofit;

/** Stand-in for the network library: a Retrofit ApiService for NetworkConfig's base URL. */
public class RestClient {
    private static RestClient instance;
    private final ApiService service;

    private RestClient() {
        service = new Retrofit.Builder().baseUrl(NetworkConfig.getBaseUrl()).build().create(ApiService.class);
    }

    public static RestClient getInstance() {
        if (instance == null) instance = new RestClient();
        return instance;
    }

    public ApiService getService() {
        return service;
    }
}
