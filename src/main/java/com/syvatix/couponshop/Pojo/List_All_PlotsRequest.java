package com.syvatix.couponshop.Pojo;

/**
 * Request body of All_Plots: the credentials and a page, as the wallet request.
 */
public class List_All_PlotsRequest extends WalletRequest {
}
