/*
 * Groups fixed string constants. APP_NAME holds the two edition names that TLUtility.getAppType's
 * resource value is documented to be.
 */
package com.albenia.carbuddy.Modules.Utility;

public class TLConstants {

    /**
     * The app's editions.
     */
    public static class APP_NAME {
        public static final String DEALER = "DEALER";
        public static final String BIKE_DEALER = "BIKE_DEALER";
    }
}
