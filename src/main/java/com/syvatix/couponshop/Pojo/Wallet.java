/*
 * Gson shape of the Wallet_logs answer. extras.Data is a page of wallet entries, each with a
 * numeric type, a nested amount object and a time string.
 */
package com.syvatix.couponshop.Pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of Wallet_logs: a page of the buyer's wallet entries.
 */
public class Wallet extends Answer<Wallet.Extras> {
    public static class Extras {
        @SerializedName("msg")
        private Integer msg;
        @SerializedName("Data")
        private List<Datum> data;

        public Integer getMsg() {
            return msg;
        }

        public List<Datum> getData() {
            return data;
        }
    }

    /**
     * One entry: its type (credits 1, 2, 5, 7; debits 3, 4), its amount and its time.
     */
    public static class Datum {
        @SerializedName("Type")
        private Integer type;
        /**
         * An object, not a number; the value is read as getData().getAmount().
         */
        @SerializedName("Data")
        private Amount data;
        /**
         * Kept as the server's string; nothing here parses it.
         */
        @SerializedName("Time")
        private String time;

        public Integer getType() {
            return type;
        }

        public Amount getData() {
            return data;
        }

        public String getTime() {
            return time;
        }
    }

    public static class Amount {
        /**
         * Number accepts whole and decimal JSON amounts.
         */
        @SerializedName("Amount")
        private Number amount;

        public Number getAmount() {
            return amount;
        }
    }
}
