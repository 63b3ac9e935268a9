/*
 * Keeps store and rating links in static fields that getAppData fills from the Context's package
 * name, picking the store by the constant STORE_VALUE. Call getAppData before reading STORE_URL or
 * RATE_URL, which stay null until then.
 */
package com.alvivik.cardbrag.points.hazari;

import android.content.Context;

public class AppInfo {

    public static String STORE_URL;
    public static String RATE_URL;
    public static final int STORE_VALUE = 1;


    // Store links for the store selected by STORE_VALUE (1 = Google Play, 2 = Amazon, 3 = Galaxy Store)
    public static void getAppData(final Context mainContext){

        // STORE_VALUE is final and set to 1, so only the first branch runs; any value outside 1 to
        // 3 would leave both fields unchanged.
        switch (STORE_VALUE){
            case 1 :

                STORE_URL = "https://play.google.com/store/apps/";
                RATE_URL = "https://play.google.com/store/apps/details?id=" + mainContext.getPackageName();
                break;

            case 2 :

                STORE_URL = "https://www.amazon.com/";
                RATE_URL = "http://www.amazon.com/gp/mas/dl/android?p=" + mainContext.getPackageName();
                break;

            case 3 :

                STORE_URL = "http://apps.samsung.com/appquery/appDetail.as?appId=" + mainContext.getPackageName();
                RATE_URL =  "http://apps.samsung.com/";

                break;
        }
    }

    public static final String PRIVACY_URL = "https://app-legal.example/notice/";
}
