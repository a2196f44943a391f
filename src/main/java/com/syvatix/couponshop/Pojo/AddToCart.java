package com.syvatix.couponshop.Pojo;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of Added. On failure extras.msg is the error code.
 */
public class AddToCart {
    @SerializedName("success")
    private Boolean success;
    @SerializedName("extras")
    private Extras extras;

    public Boolean getSuccess() {
        return success;
    }

    public Extras getExtras() {
        return extras;
    }

    public static class Extras {
        @SerializedName("msg")
        private Integer msg;

        public Integer getMsg() {
            return msg;
        }
    }
}
