package com.fendemex.data.po;

import java.util.List;

/**
 * A reply whose payload is a list in data.
 */
public class ComResDataListPagePo<T> extends ComRespPo {
    private List<T> data;

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
