/*
 * Declares Retrofit POST endpoints for the business screens. Each method sends a caller-built
 * RequestBody as-is and emits the reply as a ComRespPo on an RxJava Observable. Every path starts
 * with "/", so Retrofit resolves it from the host root and drops any path on the base URL. Under
 * CommonInterceptor, which receives a plain RequestBody rather than a FormBody, unionid and token
 * go into the query string instead.
 */
package com.fendemex.data.net;

import com.fendemex.data.po.ComRespPo;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit builds the implementation, and no request is sent until the Observable is subscribed.
 */
public interface BusiApis {

    //登录成功首页接口
    @POST("/wzapp/busi/wzapp/busi/homeMain")
    Observable<ComRespPo> homeMain(@Body RequestBody data);

    /**
     * The content type comes from the RequestBody the caller builds, so JSON or form encoding is
     * chosen per call, not here.
     */
    @POST("/wzapp/busi/currentDayTotal")
    Observable<ComRespPo> currentDayTotal(@Body RequestBody data);

    @POST("/wzapp/busi/monthTrendTotal")
    Observable<ComRespPo> monthTrendTotal(@Body RequestBody data);

    /**
     * A null data fails inside Retrofit with an IllegalArgumentException when the call is built,
     * before anything is sent.
     */
    @POST("/wzapp/busi/allCars")
    Observable<ComRespPo> allCars(@Body RequestBody data);

    @POST("/wzapp/busi/searchCars")
    Observable<ComRespPo> searchCars(@Body RequestBody data);

    @POST("/wzapp/busi/wzapp/busi/onlineCars")
    Observable<ComRespPo> onlineCars(@Body RequestBody data);

    @POST("/wzapp/busi/currentReserveCars")
    Observable<ComRespPo> currentReserveCars(@Body RequestBody data);

    @POST("/wzapp/busi/selledCars")
    Observable<ComRespPo> selledCars(@Body RequestBody data);

    /**
     * If the Retrofit instance uses GsonResponseBodyConverter, a nonzero errorCode in the reply
     * arrives as onError, not as a ComRespPo.
     */
    @POST("/wzapp/busi/carDetail")
    Observable<ComRespPo> carDetail(@Body RequestBody data);

    /**
     * Each subscription sends a fresh POST, so resubscribing, for example through a retry
     * operator, submits the same add again.
     */
    @POST("/wzapp/busi/carAdd")
    Observable<ComRespPo> carAdd(@Body RequestBody data);

    @POST("/wzapp/busi/carUpdate")
    Observable<ComRespPo> carUpdate(@Body RequestBody data);

    @POST("/wzapp/busi/carUpper")
    Observable<ComRespPo> carUpper(@Body RequestBody data);

    @POST("/wzapp/busi/carLower")
    Observable<ComRespPo> carLower(@Body RequestBody data);

    /**
     * As with carAdd, a retry repeats the request rather than replaying the earlier result.
     */
    @POST("/wzapp/busi/carReserve")
    Observable<ComRespPo> carReserve(@Body RequestBody data);

    @POST("/wzapp/busi/carCancelReserve")
    Observable<ComRespPo> carCancelReserve(@Body RequestBody data);

    @POST("/wzapp/busi/carSold")
    Observable<ComRespPo> carSold(@Body RequestBody data);

    @POST("/wzapp/busi/carApplyAuth")
    Observable<ComRespPo> carApplyAuth(@Body RequestBody data);

    @POST("/wzapp/busi/carDelete")
    Observable<ComRespPo> carDelete(@Body RequestBody data);

    @POST("/wzapp/busi/wzapp/busi/upperCars")
    Observable<ComRespPo> upperCars(@Body RequestBody data);

    @POST("/wzapp/busi/wzapp/busi/queryMessages")
    Observable<ComRespPo> queryMessages(@Body RequestBody data);

    @POST("/wzapp/busi/wzapp/busi/queryNotices")
    Observable<ComRespPo> queryNotices(@Body RequestBody data);

    @POST("/wzapp/busi/allCustomers")
    Observable<ComRespPo> allCustomers(@Body RequestBody data);

    @POST("/wzapp/busi/meetCustomers")
    Observable<ComRespPo> meetCustomers(@Body RequestBody data);

    @POST("/wzapp/busi/reserveCustomers")
    Observable<ComRespPo> reserveCustomers(@Body RequestBody data);

    @POST("/wzapp/busi/followCustomers")
    Observable<ComRespPo> followCustomers(@Body RequestBody data);

    @POST("/wzapp/busi/ordinaryCustomers")
    Observable<ComRespPo> ordinaryCustomers(@Body RequestBody data);

    @POST("/wzapp/busi/currentMeetCustomers")
    Observable<ComRespPo> currentMeetCustomers(@Body RequestBody data);

    @POST("/wzapp/busi/currentWeekTotal")
    Observable<ComRespPo> currentWeekTotal(@Body RequestBody data);

    @POST("/wzapp/busi/currentMonthTotal")
    Observable<ComRespPo> currentMonthTotal(@Body RequestBody data);

    /**
     * Same shape as customerAdd below: which fields the server reads depends only on the body, not
     * on this signature.
     */
    @POST("/wzapp/busi/customerUpdate")
    Observable<ComRespPo> customerUpdate(@Body RequestBody data);

    @POST("/wzapp/busi/customerAdd")
    Observable<ComRespPo> customerAdd(@Body RequestBody data);

    @POST("/wzapp/busi/customerDetail")
    Observable<ComRespPo> customerDetail(@Body RequestBody data);

    @POST("/wzapp/busi/customerFollow")
    Observable<ComRespPo> customerFollow(@Body RequestBody data);

    @POST("/wzapp/busi/customerTrack")
    Observable<ComRespPo> customerTrack(@Body RequestBody data);

    /**
     * Nothing in this interface orders these calls; any sequencing between them belongs to the
     * caller.
     */
    @POST("/wzapp/busi/customerMeet")
    Observable<ComRespPo> customerMeet(@Body RequestBody data);

}
