/*
 * Declares Retrofit POST endpoints under /wzapp/integral. Each sends a caller-built RequestBody
 * and emits a ComRespPo on an Observable.
 */
package com.fendemex.data.net;

import com.fendemex.data.po.ComRespPo;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface IntegralApis {
    /**
     * The leading "/" makes Retrofit resolve from the host root and ignore any base URL path.
     */
    @POST("/wzapp/integral/integralMain")
    Observable<ComRespPo> integralMain(@Body RequestBody data);
    @POST("/wzapp/integral/integralExchange")
    Observable<ComRespPo> integralExchange(@Body RequestBody data);
    /**
     * The three goods calls differ only in path here.
     */
    @POST("/wzapp/integral/integralGoodsNotUsed")
    Observable<ComRespPo> integralGoodsNotUsed(@Body RequestBody data);
    @POST("/wzapp/integral/integralGoodsUsed")
    Observable<ComRespPo> integralGoodsUsed(@Body RequestBody data);
    @POST("/wzapp/integral/integralGoodsExpired")
    Observable<ComRespPo> integralGoodsExpired(@Body RequestBody data);
    @POST("/wzapp/integral/integralDetails")
    Observable<ComRespPo> integralDetails(@Body RequestBody data);

}
