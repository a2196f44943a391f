package com.syvatix.couponshop.Pojo;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of Added. On failure extras.msg is the error code.
 */
public class AddToCart extends Answer<AddToCart.Extras> {
    public static class Extras {
        @SerializedName("msg")
        private Integer msg;

        public Integer getMsg() {
            return msg;
        }
    }
}
