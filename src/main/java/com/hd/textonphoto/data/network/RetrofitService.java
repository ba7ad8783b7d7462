/*
 * Declares no endpoints; the component gets it from DataModule using the shared Retrofit.
 */
package com.hd.textonphoto.data.network;

public interface RetrofitService {
}
