/*
 * Implements INetworkManager; its constructor takes a RetrofitService and keeps nothing.
 */
package com.hd.textonphoto.data.network;

public class NetworkManager implements INetworkManager {

    public NetworkManager(RetrofitService retrofitService) {
    }
}
