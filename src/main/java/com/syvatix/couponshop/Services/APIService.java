/*
 * Declares the back-end's POST calls for Retrofit. Each method takes a Gson JsonObject as the
 * request body and returns a Call that is not yet run. When the caller executes or enqueues it,
 * the JSON answer is converted into the named Pojo type.
 */
package com.syvatix.couponshop.Services;

import com.google.gson.JsonObject;
import com.syvatix.couponshop.Pojo.AddToCart;
import com.syvatix.couponshop.Pojo.HomeScreen;
import com.syvatix.couponshop.Pojo.ListAllproductsForbuyer;
import com.syvatix.couponshop.Pojo.ListOfBuyerOrders;
import com.syvatix.couponshop.Pojo.List_All_Plots;
import com.syvatix.couponshop.Pojo.List_All_Products_For_Buyer;
import com.syvatix.couponshop.Pojo.Wallet;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The back-end's JSON calls, relative to RestApiClient's base URL. Each posts its request object
 * as the JSON body.
 */
public interface APIService {
    /**
     * The path is relative, so Retrofit appends it to the client's base URL, which ends in a
     * slash.
     */
    @POST("Wallet_logs")
    Call<Wallet> Wallet_logs(@Body JsonObject body);

    @POST("HomeScreen")
    Call<HomeScreen> HomeScreen(@Body JsonObject body);

    @POST("Orders")
    Call<ListOfBuyerOrders> Orders(@Body JsonObject body);

    @POST("All_Plots")
    Call<List_All_Plots> All_Plots(@Body JsonObject body);

    @POST("All_Trending_Products")
    Call<List_All_Products_For_Buyer> All_Trending_Products(@Body JsonObject body);

    @POST("All_Products")
    Call<ListAllproductsForbuyer> All_Products(@Body JsonObject body);

    /**
     * The answer is parsed as AddToCart.
     */
    @POST("Added")
    Call<AddToCart> Added(@Body JsonObject body);
}
