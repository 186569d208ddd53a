/*
 * Callback that receives the Result of one remote service call.
 */
package com.dalderen.lightstart.remoteservice;

public interface IRemoteServiceHander {

    void handleMsg(Result result);

}
