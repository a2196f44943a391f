package com.syvatix.couponshop.Utils;

import java.util.Arrays;

/**
 * Texts for the server's msg codes. The screens index this array with the code directly, so it
 * spans every code the server sends.
 */
public class APIMessages {
    public static final String[] ErrorMessages = new String[28];

    static {
        Arrays.fill(ErrorMessages, "Something went wrong");
        ErrorMessages[1] = "Invalid Parameters";
        ErrorMessages[2] = "Product Not Found";
        ErrorMessages[3] = "Product Not In Cart";
        ErrorMessages[6] = "Session Expired";
        ErrorMessages[27] = "Invalid User";
    }
}
