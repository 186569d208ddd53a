/*
 * Generic paged list holder that adds a default check index, which is 0 unless set.
 */
package com.fendemex.data.po;

public class VinBuyInfoHolderPo<T> extends ComResDataListPagePo<T> {
    private int defaultCheckIndex;

    public int getDefaultCheckIndex() {
        return defaultCheckIndex;
    }

    public void setDefaultCheckIndex(int defaultCheckIndex) {
        this.defaultCheckIndex = defaultCheckIndex;
    }
}
