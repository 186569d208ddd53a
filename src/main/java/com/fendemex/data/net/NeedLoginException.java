/*
 * Unchecked exception with a fixed message, thrown by GsonResponseBodyConverter for errorCode 1001
 * or -1001.
 */
package com.fendemex.data.net;

public class NeedLoginException extends RuntimeException {

    public NeedLoginException() {
        super("账户在别处登录,需要重新登录!");
    }
}
