package com.hd.textonphoto.data.network;

public class NetworkManager implements INetworkManager {

    private final RetrofitService retrofitService;

    public NetworkManager(RetrofitService retrofitService) {
        this.retrofitService = retrofitService;
    }
}
