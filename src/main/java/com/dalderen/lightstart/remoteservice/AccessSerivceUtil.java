/*
 * Sends requests to a remote service and reduces each JSON reply to a Result that is passed to a
 * handler. AccessRemoteService builds the URL from a system property, or a default base, plus a
 * path. It sends the parameters as a form body when they are given and runs the call
 * asynchronously through OkHttp, so the handler runs on an OkHttp background thread rather than
 * the caller's. getUserMsg reads the saved login date and user id from preferences, queries
 * getuser, and writes the returned VIP fields and today's date back.
 */
package com.dalderen.lightstart.remoteservice;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dalderen.lightstart.App;
import com.dalderen.lightstart.utils.FileUtil;
import com.dalderen.lightstart.utils.SpUtil;
import com.dalderen.lightstart.utils.ViewUtil;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class AccessSerivceUtil {

    /**
     * Single shared instance, created on the first call to getCurrent.
     */
    private static AccessSerivceUtil current;

    public static AccessSerivceUtil getCurrent() {
        if(current == null) {
            current = new AccessSerivceUtil();
        }
        return current;
    }

    public void AccessRemoteService(String path, List<RequestParam> params, IRemoteServiceHander handler) {
        // Writes the path through FileUtil before sending.
        FileUtil.writeTxtToFile(path);
        OkHttpClient client = new OkHttpClient();
        FormBody formBody = null;
        FormBody.Builder builder = new FormBody.Builder();
        // With null params the request is a GET; a non-null list, even an empty one, builds a form
        // body and makes the request a POST.
        if(params != null)
        {

            for (RequestParam requestParam : params) {
                builder.add(requestParam.getName(),requestParam.getValue());
            }
            formBody = builder.build();
        }
        Request loginrequest = null;
        if(formBody == null)
        {
            loginrequest = new Request.Builder()
                    .url(System.getProperty("lsservice.url", "https://www.service-host.example:8081/lsservice/")+path)
                    .build();
        }
        else
        {
            loginrequest = new Request.Builder()
                    .url(System.getProperty("lsservice.url", "https://www.service-host.example:8081/lsservice/")+path)
                    .post(formBody)
                    .build();
        }
        Call call = client.newCall(loginrequest);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failures are reported as error code 0 with the exception message.
                Result result = new Result(0,"",e.getMessage());
                handler.handleMsg(result);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String ret = response.body().string();
                    FileUtil.writeTxtToFile("Response:" + ret);
                    JSONObject jsonObject = JSON.parseObject(ret);
                    // A reply that is not a JSON object, or that lacks errorCode, becomes a
                    // JSONException, which the catch below reports as code 0.
                    if (jsonObject == null || jsonObject.getInteger("errorCode") == null) {
                        throw new JSONException("no errorCode: " + ret);
                    }
                    int errorCode = jsonObject.getInteger("errorCode");
                    String data = "";
                    String errorMsg = "";
                    // Code 0 takes errorMsg and code 1 takes data; any other code passes through
                    // with both strings empty.
                    if (errorCode == 0) {
                        errorMsg = jsonObject.getString("errorMsg");
                    } else if (errorCode == 1) {
                        data = jsonObject.getString("data");
                    }
                    Result result = new Result(errorCode, data, errorMsg);
                    handler.handleMsg(result);
                } catch (JSONException ex) {
                    Result result = new Result(0, "", ex.getMessage());
                    handler.handleMsg(result);
                }
            }
        });
    }


    public void getUserMsg(Context context)
    {
        String loginTime = SpUtil.getString(context,"loginTime","");
        final String username = SpUtil.getString(context,"useropenid","");
        boolean autoLogin = false;
        // Does nothing unless both the saved login date and the user id are present.
        if(ViewUtil.isNullOrEmpty(loginTime) || ViewUtil.isNullOrEmpty(username))
        {
            return;
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
            Date oldDate = format.parse(loginTime);
            Date newDate = new Date();
            int day = ViewUtil.getTimeDistance(oldDate, newDate, 0);
            FileUtil.writeTxtToFile("getUserMsg : " + day);
            // The date is stored as yyyyMMdd; a parse failure leaves autoLogin false, and
            // otherwise the request goes out only when getTimeDistance from the saved date to now
            // is not negative.
            if(day >= 0) autoLogin = true;
        }catch (Exception exc)
        {
            autoLogin = false;
        }

        if(autoLogin)
        {
            List<RequestParam> paramList = new ArrayList<>();
            RequestParam.add(paramList,"username",username);
            getCurrent().AccessRemoteService("getuser", paramList, new IRemoteServiceHander() {
                @Override
                public void handleMsg(Result result) {
                    // A code 0 reply is ignored, leaving the stored VIP fields unchanged.
                    if(result.getErrorCode() == 0)
                    {
                    }
                    else if(result.getErrorCode() == 1)
                    {
                        JSONObject jsonObject = JSON.parseObject(result.getData());
                        String isvip = jsonObject.getString("isvip");
                        String vipregisttime = jsonObject.getString("vipregisttime");

                        SpUtil.putString(context,"isvip",isvip);
                        SpUtil.putString(context,"vipregisttime",vipregisttime);
                        // The stored isvip is read back as an integer, and a value of 0 logs the
                        // user out through App before the login date is refreshed.
                        if(Integer.parseInt(SpUtil.getString(context, "isvip", "0"))==0) {
                            App.getInstance().handleOnLogOut(context);
                        }

                        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
                        // Stamping today's date makes the next getUserMsg check measure from this
                        // successful refresh.
                        SpUtil.putString(context,"loginTime",format.format(new Date()));

                        FileUtil.writeTxtToFile("getUserMsgResult : " + SpUtil.getString(context,"isvip",""
                                )+ ":" + SpUtil.getString(context,"vipregisttime","") + ":" + SpUtil.getString(context,"loginTime",""));
                    }
                }
            });
        }
    }
}
