package com.dalderen.lightstart.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DealUtil {

    /**
     * Now as yyyyMMddHHmmss.
     */
    public static String now() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
    }
}
