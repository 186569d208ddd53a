package com.dalderen.lightstart.utils;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;

import org.junit.Test;

public class ViewUtilTest {

    @Test
    public void timeDistanceIsDaysFromFromToToPlusMonths() throws Exception {
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHH");
        assertEquals(5, ViewUtil.getTimeDistance(f.parse("2024010523"), f.parse("2024011001"), 0));
        // Earlier the same day counts as 0 days, which getUserMsg still takes as a refresh.
        assertEquals(0, ViewUtil.getTimeDistance(f.parse("2024011023"), f.parse("2024011001"), 0));
        assertEquals(-5, ViewUtil.getTimeDistance(f.parse("2024011000"), f.parse("2024010500"), 0));
        // One calendar month on from 5 Jan is 5 Feb: 26 days after 10 Jan.
        assertEquals(26, ViewUtil.getTimeDistance(f.parse("2024011012"), f.parse("2024010500"), 1));
    }
}
