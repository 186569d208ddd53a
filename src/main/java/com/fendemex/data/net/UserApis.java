/*
 * Declares user-account and staff-management endpoints for Retrofit, which generates the
 * implementation at runtime. Each method is a POST returning an RxJava Observable, and with
 * Retrofit's RxJava adapter the request is sent only when that Observable is subscribed. Most
 * methods are form-encoded, so each parameter becomes one named form field. The staff query
 * returns a paged list wrapper of StaffPo, while the other methods return the common ComRespPo
 * response.
 */
package com.fendemex.data.net;

import com.fendemex.data.po.ComResDataListPagePo;
import com.fendemex.data.po.ComRespPo;
import com.fendemex.data.po.StaffPo;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Wire field names come from the Field annotations, not the Java parameter names. For example,
 * updatePwd sends its second argument under the field keyId01.
 */
public interface UserApis {

    /**
     * Without FormUrlEncoded, the caller must build the RequestBody and set its content type, and
     * Retrofit sends that body as given.
     */
    @POST("/wzapp/user/updateHead")
    Observable<ComRespPo> updateHead(@Body RequestBody requestBody);

    /**
     * 修改密码
     */
    @FormUrlEncoded
    @POST("/wzapp/user/updatePwd")
    Observable<ComRespPo> updatePwd(@Field("keyId") String keyId, @Field("keyId01") String random_key_hash);

    /**
     * 登出
     */
    @FormUrlEncoded
    @POST("/wzapp/user/logout")
    Observable<ComRespPo> logout(@Field("random") String random);

    /**
     * 我的信息
     */
    @FormUrlEncoded
    @POST("/wzapp/user/meMain")
    Observable<ComRespPo> meMain(@Field("random") String random);
    /**
     * 推广码的信息
     */
    @POST("/wzapp/user/extensionCode")
    Observable<ComRespPo> extensionCode(@Body RequestBody requestBody);

    /*****************
     * 店员模块
     *************/

    /**
     * 查询所有员工
     */
    @FormUrlEncoded
    @POST("/wzapp/user/queryStaffs")
    Observable<ComResDataListPagePo<StaffPo>> queryStaffs(@Field("random") String random);

    /**
     * 新增员工
     */
    @FormUrlEncoded
    @POST("/wzapp/user/staffAdd")
    Observable<ComRespPo> staffAdd(@Field("phone") String phone,
                                   @Field("name") String name,
                                   @Field("passwd") String passwd,
                                   @Field("usname") String usname,
                                   @Field("parent_id") String parent_id
    );

    /**
     * 修改员工
     */
    @FormUrlEncoded
    @POST("/wzapp/user/staffUpdate")
    Observable<ComRespPo> staffUpdate(@Field("phone") String phone,
                                      @Field("name") String name,
                                      @Field("passwd") String passwd,
                                      @Field("usname") String usname);


    /**
     * 删除员工
     */
    @FormUrlEncoded
    @POST("/wzapp/user/staffDelete")
    Observable<ComRespPo> staffDelete(@Field("staffid") String staffid);


}
