/*
 * Declares Retrofit endpoints for file upload, the version check and a form login; their relative
 * paths resolve under the base URL's path. Upload comes two ways: one multipart part as an RxJava
 * Observable, or a part map as a Call the caller must execute or enqueue.
 */
package com.fendemex.data.net;

import com.fendemex.data.po.ComResDataListPagePo;
import com.fendemex.data.po.FileUploadRespPo;
import com.fendemex.data.po.VersionRespPo;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

public interface BaseAppApis {
    //文件上传
    @Multipart
    @Streaming
    @POST("common/uploadFile")
    Observable<ComResDataListPagePo<FileUploadRespPo>> uploadFile(@Part MultipartBody.Part file);

    //文件上传
    @Multipart
    @POST("common/uploadFile")
    Call<ComResDataListPagePo<FileUploadRespPo>> uploadFile(@PartMap Map<String, RequestBody> params);

    //版本更新
    @POST("common/appVersionUpdate")
    Observable<VersionRespPo> appVersionUpdate(@Query("keyId") int keyId);

    /**
     * With FormUrlEncoded, each map entry becomes a form field, so the body is a FormBody.
     */
    @FormUrlEncoded
    @POST("login/login")
    Observable test(@FieldMap() Map<String, String> params);

}
