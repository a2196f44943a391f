package com.syvatix.couponshop.Pojo;

import com.google.gson.annotations.SerializedName;

/**
 * What every call answers: success, and extras, whose shape each answer class gives.
 */
public class Answer<E> {
    @SerializedName("success")
    private Boolean success;
    @SerializedName("extras")
    private E extras;

    public Boolean getSuccess() {
        return success;
    }

    public E getExtras() {
        return extras;
    }
}
