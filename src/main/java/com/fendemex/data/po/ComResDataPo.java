package com.fendemex.data.po;

/**
 * A reply whose payload is one object in data.
 */
public class ComResDataPo<T> extends ComRespPo {
    public T data;
}
