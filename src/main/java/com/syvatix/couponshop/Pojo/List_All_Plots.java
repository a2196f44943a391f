/*
 * Gson shape of the All_Plots answer: extras.Data is the list of plots. Each plot has a name and
 * an ImageData of the shared product image type, and RealEstateAdapter shows them.
 */
package com.syvatix.couponshop.Pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of All_Plots: a page of plots with name and image.
 */
public class List_All_Plots extends Answer<List_All_Plots.Extras> {
    public static class Extras {
        @SerializedName("Data")
        private List<Datum> data;

        public List<Datum> getData() {
            return data;
        }
    }

    public static class Datum {
        @SerializedName("PlotName")
        private String plotName;
        /**
         * Shares the product ImageData type, so both Image100 and Image250 are available.
         */
        @SerializedName("ImageData")
        private List_All_Products_For_Buyer.ImageData imageData;

        public String getPlotName() {
            return plotName;
        }

        public List_All_Products_For_Buyer.ImageData getImageData() {
            return imageData;
        }
    }
}
