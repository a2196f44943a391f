/*
 * Names the preferences file and the string keys that the screens read and write in it through
 * SharedPrefsData.
 */
package com.syvatix.couponshop.Utils;

/**
 * The shared preferences file and the keys the screens store under in it.
 */
public class Constants {
    /**
     * Both SharedPrefsData and Allsharedpreference open this file, so clearing it drops every key
     * below.
     */
    public static final String PREF_NAME = "CouponShop";
    public static final String ApiKEY = "ApiKEY";
    public static final String BuyerID = "BuyerID";
    public static final String SessionID = "SessionID";
    public static final String Buyer_Name = "Buyer_Name";
    public static final String PhoneNumber = "PhoneNumber";
    public static final String Lat = "Lat";
    public static final String Long = "Long";
    /**
     * Holds the cart count as text; with two items in the cart it reads "2".
     */
    public static final String CartItems = "CartItems";
    public static final String ProductID = "ProductID";
    public static final String Add_Remove = "Add_Remove";
    public static final String OrderId = "OrderId";
    public static final String ShopOTP = "ShopOTP";
    public static final String Delivery_type = "Delivery_type";
}
