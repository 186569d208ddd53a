/*
 * Declares Retrofit GET endpoints for login, banners, sharing, operation counts and payment data,
 * each emitted on an RxJava Observable. Most share the root "/index.php" with fixed m and a query
 * values, and Retrofit appends any Query arguments after those.
 */
package com.fendemex.data.net;

import com.fendemex.data.po.BannerPo;
import com.fendemex.data.po.ComResDataListPagePo;
import com.fendemex.data.po.ComResDataPo;
import com.fendemex.data.po.ComRespPo;
import com.fendemex.data.po.ShareInfoPo;
import com.fendemex.data.po.TodayOptCountPo;
import com.fendemex.data.po.UserPo;
import com.fendemex.data.po.VersionPo;
import com.fendemex.data.po.VinBuyInfoHolderPo;
import com.fendemex.data.po.VipBuyInfoItemPo;
import com.fendemex.data.po.VipInfoPo;
import com.fendemex.data.po.WxIdsPo;
import com.fendemex.data.po.WxPayParamPo;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CommApis {

    /**
     * Retrofit URL-encodes code; a null code leaves the parameter out entirely.
     */
    @GET("/index.php?m=wxhelper&a=wxlogin")
    Observable<ComResDataPo<UserPo>> wxLogin(@Query("code") String code);

    /**
     * Unlike the others, this path has no leading "/", so it resolves under the base URL's path.
     */
    @GET("json/lightstart.json")
    Observable<ComResDataPo<VersionPo>> versionCheck();

    @GET("/index.php?m=wxhelper&a=wxchecklogin")
    Observable<ComResDataPo<UserPo>> wxChecklogin();

    @GET("/index.php?m=wxhelper&a=homeBanner")
    Observable<ComResDataListPagePo<BannerPo>> homeBanner();

    /**
     * Replies arrive in VinBuyInfoHolderPo rather than the ComResDataPo wrapper the other calls
     * use.
     */
    @GET("/index.php?m=wxhelper&a=getVinBuyInfoList")
    Observable<VinBuyInfoHolderPo<VipBuyInfoItemPo>> getVinBuyInfoList();

    //获取分享统计信息
    @GET("/index.php?m=wxhelper&a=getShareInfo")
    Observable<ComResDataPo<ShareInfoPo>> getShareInfo();

    //添加操作统计日志
    @GET("/index.php?m=wxhelper&a=addOptLog")
    Observable<ComRespPo> addOptLog(@Query("optType") String optType, @Query("optCount") int optCount);

    //获取今日操作次数
    @GET("/index.php?m=wxhelper&a=getOptCountToday")
    Observable<ComResDataPo<TodayOptCountPo>> getOptCountToday(@Query("optType") String optType);

    //获取VIP 支付信息
    @GET("/index.php?m=wxhelper&a=getVipInfo")
    Observable<ComResDataPo<VipInfoPo>> getVipInfo();

    //获取微信ID
    @GET("/index.php?m=wxhelper&a=getWxIds")
    Observable<ComResDataPo<WxIdsPo>> getWxIds();

    //获取微信支付参数
    @GET("/index.php?m=wxhelper&a=getWxPayParams")
    Observable<ComResDataPo<WxPayParamPo>> getWxPayParams(@Query("id") String id);
}
