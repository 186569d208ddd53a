// Stand-in for a billing service (none can be reached here): every payment answers unpaid,
// unless a test's own call to setAnswerPaid(true) makes it answer paid.
package com.pay.billing;

public final class Billing {
    private static boolean sAnswerPaid;

    public static void setAnswerPaid(boolean paid) {
        sAnswerPaid = paid;
    }

    /**
     * Pays fee (hundredths of a yuan) for the VIP type; true when paid.
     */
    public static boolean pay(String fee, String vipType) {
        return sAnswerPaid;
    }
}
