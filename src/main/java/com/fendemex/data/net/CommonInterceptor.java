package com.fendemex.data.net;

import android.text.TextUtils;

import com.fendemex.core.BaseApp;
import com.fendemex.core.utils.CommonUtil;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

/**
 * Adds the current unionid and token to every request passing through OkHttp.
 */
public class CommonInterceptor implements Interceptor {


    @Override
    public Response intercept(Chain chain) throws IOException {

        //批量添加request参数
        Request request = chain.request();
        String token = BaseApp.getInstance().getToken();
        // A null value becomes an empty string, so the parameter is still sent.
        token = token == null ? "" : token;
        String unionid = BaseApp.getInstance().getUnionId();
        unionid = unionid == null ? "" : unionid;
        // Scheme and host are set to their existing values, so the URL is unchanged apart from any
        // query parameters added below.
        HttpUrl.Builder urlBuilder = request.url().newBuilder()
                .scheme(request.url().scheme())
                .host(request.url().host());
        RequestBody requestBody = request.body();
        RequestBody formBody;
        // The form is rebuilt with existing fields copied first, in order, then unionid and token
        // appended. addEncoded reuses the fields' already-encoded text, so nothing is encoded twice;
        // unionid and token are raw and are encoded by add. A caller field with the same name is
        // sent twice rather than replaced.
        if (requestBody instanceof FormBody) {
            FormBody.Builder formBodyBuilder = new FormBody.Builder();
            for (int i = 0; i < ((FormBody) request.body()).size(); i++) {
                //遍历添加已有的参数
                formBodyBuilder.addEncoded(((FormBody) request.body()).encodedName(i), ((FormBody) request.body()).encodedValue(i));
            }
            formBody = formBodyBuilder.add("unionid", unionid).add("token", token).build();
            CommonUtil.log("HTTP", "formBody.toString()  " + formBody.toString());
        } else {
            // Any other body, or no body at all, passes through unchanged, and the credentials go
            // into the query string.
            formBody = requestBody;
            urlBuilder.addQueryParameter("unionid", unionid)
                    .addQueryParameter("token", token);
        }
        // The original method is kept. For a GET the body stays null, which OkHttp requires.
        Request.Builder builder = request.newBuilder()
                .method(request.method(), formBody)
                .url(urlBuilder.build());
        return chain.proceed(builder.build());
    }


    /**
     * Validates if given request can be injected, basing on content-type
     */
    private boolean canInjectIntoBody(Request request) {
        if (request == null) {
            return false;
        }
        if (!TextUtils.equals(request.method(), "POST")) {
            return false;
        }
        RequestBody body = request.body();
        if (body == null) {
            return false;
        }
        MediaType mediaType = body.contentType();
        if (mediaType == null) {
            return false;
        }
        if (!TextUtils.equals(mediaType.subtype(), "x-www-form-urlencoded")) {
            return false;
        }
        return true;
    }

    /**
     * Converts request body to string for logging purpose
     */
    private String bodyToString(final RequestBody request) {
        try {
            final Buffer buffer = new Buffer();
            if (request != null) request.writeTo(buffer);
            else return "";
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "did not work";
        }
    }

}
