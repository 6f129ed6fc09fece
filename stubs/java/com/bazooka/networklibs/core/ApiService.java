package com.bazooka.networklibs.core;

/** Stand-in for the network library: the app's web service; the app calls none of its requests. */
public interface ApiService {
}
