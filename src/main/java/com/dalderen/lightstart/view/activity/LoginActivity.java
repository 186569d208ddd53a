/*
 * Runs sign-in through WeChat or QQ, reports the result to a remote "login" service, stores the
 * returned user and VIP state, then opens UserDetailActivity. For WeChat, a click sends an auth
 * request and the reply comes back as a WeiXinInfo event. Its code is then exchanged over HTTP for
 * a token, the token for a profile, and the profile goes to SetIntoSQL with logintype "2". For QQ,
 * the SDK result comes back through onActivityResult to loginListener, which fetches the profile
 * and calls SetIntoSQL with logintype "1". A single progress dialog field is shown at the start of
 * each flow and dismissed wherever that flow ends.
 */
package com.dalderen.lightstart.view.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.dalderen.lightstart.App;
import com.dalderen.lightstart.R;
import com.dalderen.lightstart.remoteservice.AccessSerivceUtil;
import com.dalderen.lightstart.remoteservice.IRemoteServiceHander;
import com.dalderen.lightstart.remoteservice.RequestParam;
import com.dalderen.lightstart.remoteservice.Result;
import com.dalderen.lightstart.utils.DeviceInfoUtil;
import com.dalderen.lightstart.utils.FileUtil;
import com.dalderen.lightstart.utils.SpUtil;
import com.dalderen.lightstart.utils.ViewUtil;
import com.dalderen.lightstart.wxapi.WeiXinInfo;
import com.tencent.connect.UnionInfo;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    /**
     * QQ openid, access token and expiry, set by loginListener; uniqueCode is read again inside
     * the nested profile callback when the profile is submitted.
     */
    String uniqueCode;
    String token;
    String expires_in;
    @BindView(R.id.ll_weixin_login)
    LinearLayout weixin;
    @BindView(R.id.ll_qq_login)
    LinearLayout qq;
    @BindView(R.id.img1)
    ImageView img1;
    /**
     * Created in onCreate; used for QQ login, the session check in onClick and the unionid lookup
     * in getUnionId.
     */
    private Tencent mTencent;
    /**
     * Set by regToWx in onCreate; onClick dereferences it, so it must exist before any click.
     */
    private IWXAPI api;
    Context mContext;
    /**
     * Replaced by each createProgressDialog call, so every dismiss in a callback acts on the most
     * recently created dialog.
     */
    ProgressDialog mProgressDialog;
    /**
     * Filled from the login service reply in SetIntoSQL; username_SP is later sent as the openid
     * by updateUser and as the userid by checkDevice.
     */
    private String username_SP;
    private String isvip_SP;
    private String vipregisttime_SP;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // WeChat registration comes before the view can be clicked, because the WeChat branch of
        // onClick calls api without a null check.
        regToWx();
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this.getApplicationContext());
        // Registration lets onEvent receive the WeiXinInfo posted after WeChat auth; it is paired
        // with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @OnClick({R.id.ll_weixin_login, R.id.ll_qq_login, R.id.img1})
    @Override
    public void onClick(View v) {
        // Uses one static timestamp, so the one-second throttle is shared by every click target
        // and every instance of this activity.
        if (isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.ll_weixin_login:
                FileUtil.writeTxtToFile("Login:");
                // With no WeChat client installed, only a toast is shown and no request is sent.
                if (!api.isWXAppInstalled()) {
                    Toast.makeText(this, "您的设备未安装微信客户端", Toast.LENGTH_SHORT).show();
                } else {
                    // The "snsapi_userinfo" scope is what allows the later sns/userinfo call to
                    // return the profile. The reply does not come back here but arrives through
                    // onEvent.
                    final SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk_demo_test";
                    api.sendReq(req);
                }
                break;
            case R.id.ll_qq_login:
                // When the QQ session is already valid, the tap does nothing.
                if (!mTencent.isSessionValid()) {
                    mTencent.login(LoginActivity.this, "all", loginListener);
                }
                break;
            case R.id.img1:
                finish();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so that no event is delivered to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(WeiXinInfo event) {
        // Only auth responses are handled; any other type, or an error code other than the three
        // listed, is ignored without feedback.
        if (event.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            switch (event.getErrCode()) {
                case BaseResp.ErrCode.ERR_OK:
                    String code = event.getCode();
                    FileUtil.writeTxtToFile("登录 ：" + code);
                    Toast.makeText(LoginActivity.this, "登录", Toast.LENGTH_SHORT).show();
                    // Starts the HTTP chain: getAccessToken, then getUserInfo, then SetIntoSQL.
                    getAccessToken(code);
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    Toast.makeText(LoginActivity.this,"用户取消",Toast.LENGTH_SHORT).show();
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    Toast.makeText(LoginActivity.this,"用户拒绝授权",Toast.LENGTH_SHORT).show();
                    break;

            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FileUtil.writeTxtToFile("onActivityResult");
        // QQ login / appbar request codes
        if (requestCode == 11101 ||
                requestCode == 10102) {
            // Only these two request codes are forwarded; the SDK then calls loginListener with
            // the login result.
            Tencent.onActivityResultData(requestCode, resultCode, data, loginListener);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * On success, the response holds openid, access_token and expires_in. A missing openid becomes
     * "" through optString, while a missing token or expiry makes getString throw. That
     * JSONException is caught below, and no profile request is made.
     */
    private IUiListener loginListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            createProgressDialog();

            JSONObject jo = (JSONObject)o;
            FileUtil.writeTxtToFile("onComplete:" + jo);
            uniqueCode = jo.optString("openid");
            try {
                token = jo.getString("access_token");
                expires_in = jo.getString("expires_in");

                // The openid and token must be set on mTencent before getQQToken, so the UserInfo
                // request carries the logged-in credentials.
                mTencent.setOpenId(uniqueCode);
                mTencent.setAccessToken(token, expires_in);

                QQToken qqToken = mTencent.getQQToken();
                UserInfo info = new UserInfo(getApplicationContext(), qqToken);
                info.getUserInfo(new IUiListener() {
                    @Override
                    public void onComplete(Object response) {
                        JSONObject jo = (JSONObject)response;
                        FileUtil.writeTxtToFile("onComplete:" + jo);
                        String nick = jo.optString("nickname");
                        String img = jo.optString("figureurl_qq_2");
                        SpUtil.putString(LoginActivity.this,"nickname",nick);
                        SpUtil.putString(LoginActivity.this,"userimageurl",img);
                        String gender = jo.optString("gender");
                        // Only the exact string "男" gives "1"; anything else, including an empty
                        // or absent field, gives "2".
                        String gendertype = "2";
                        if (gender != null && gender.equals("男"))
                            gendertype = "1";

                        // logintype "1" marks QQ. SetIntoSQL later uses it to decide whether to
                        // fetch a unionid.
                        SetIntoSQL(uniqueCode,nick,"1",jo.optString("province"), jo.optString("city"),
                                jo.optString("year"), gendertype,jo.optString("unionid"));
                    }

                    @Override
                    public void onError(UiError uiError) {
                        // Dismisses the dialog created at the start of the outer onComplete.
                        mProgressDialog.dismiss();
                        FileUtil.writeTxtToFile(uiError.errorDetail + " : " + uiError.errorMessage);
                        Toast.makeText(LoginActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancel() {
                        mProgressDialog.dismiss();
                        Toast.makeText(LoginActivity.this, "登录取消", Toast.LENGTH_SHORT).show();
                    }
                });

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(UiError uiError) {
            // The outer error and cancel paths run before any dialog is created, so they only show
            // a toast.
            Toast.makeText(LoginActivity.this, "登录出错", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel() {
            Toast.makeText(LoginActivity.this, "登录取消", Toast.LENGTH_SHORT).show();
        }
    };

    private void regToWx() {
        // The same app id is used to create the API and to register it.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * 获得用户access_token
     * @param code code
     */
    private void getAccessToken(String code) {
        // The dialog stays up for the whole WeChat chain. It is dismissed on a network failure, on
        // a missing token, or by the SetIntoSQL callback.
        createProgressDialog();
        StringBuffer buffer = new StringBuffer();
        buffer.append("https://api.weixin.qq.com/sns/oauth2/access_token");
        buffer.append("?appid=");
        buffer.append("YOUR_WECHAT_APP_ID");
        buffer.append("&secret=");
        buffer.append("YOUR_WECHAT_APP_SECRET");
        buffer.append("&code=");
        buffer.append(code);
        buffer.append("&grant_type=authorization_code");
        // The logged copy of the URL has the secret replaced with asterisks; the request itself
        // uses the full URL.
        FileUtil.writeTxtToFile("urlurl :" + buffer.toString().replace("YOUR_WECHAT_APP_SECRET", "***"));

        OkHttpClient okHttpClient = new OkHttpClient();
        final Request request = new Request.Builder().url(buffer.toString()).get().build();
        Call call = okHttpClient.newCall(request);
        // enqueue returns at once; the callbacks run later on an OkHttp worker thread, not on the
        // main thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                FileUtil.writeTxtToFile("fan12onFailure: " + e.toString());
                mProgressDialog.dismiss();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                FileUtil.writeTxtToFile("weixinLogin_onResponse");
                // The body can be read only once, so it is kept in a local string for both the log
                // line and parsing.
                String string = response.body().string();
                Log.d("fan12", "onResponse: " + string);

                String openid_weixininfo = null;
                String access_token_weixininfo = null;
                try {
                    com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(string);
                    access_token_weixininfo = jsonObject.getString("access_token");
                    openid_weixininfo = jsonObject.getString("openid");
                } catch (com.alibaba.fastjson.JSONException e) {
                    e.printStackTrace();
                }
                // An error reply or unparsable text gives no token: stop here.
                if (access_token_weixininfo == null || openid_weixininfo == null) {
                    mProgressDialog.dismiss();
                    return;
                }
                // Continues the chain with the token and openid returned by WeChat.
                getUserInfo(access_token_weixininfo, openid_weixininfo);
            }
        });
    }


    private void getUserInfo(String access_token, String openid){
        FileUtil.writeTxtToFile("getUserInfo");
        // The token and openid are appended to the query string without encoding.
        String Url = "https://api.weixin.qq.com/sns/userinfo?access_token=" + access_token + "&openid=" + openid;
        OkHttpClient okHttpClient = new OkHttpClient();
        final Request request = new Request.Builder().url(Url)
                .get()
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("fan12", "onFailure: ");
                mProgressDialog.dismiss();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String string = response.body().string();
                FileUtil.writeTxtToFile("weixinUserInfoonResponse:" + string);
                Log.d("fan123", "onResponse: " + string);
                try {
                    com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(string);

                    jsonObject.getString("openid");
                    String nick = jsonObject.getString("nickname");
                    String img = jsonObject.getString("headimgurl");
                    SpUtil.putString(LoginActivity.this,"nickname",nick);
                    SpUtil.putString(LoginActivity.this,"userimageurl",img);
                    // logintype "2" marks WeChat. year is passed as "" and the sex field is passed
                    // through unchanged as gendertype. Because logintype is not "1", no unionid
                    // lookup follows.
                    SetIntoSQL(openid,nick,"2", jsonObject.getString("province"),
                             jsonObject.getString("city"),"",jsonObject.getString("sex"),
                            jsonObject.getString("unionid"));

                } catch (com.alibaba.fastjson.JSONException e) {
                    e.printStackTrace();
                    // Only a parse failure dismisses the dialog here; otherwise the SetIntoSQL
                    // callback dismisses it.
                    mProgressDialog.dismiss();
                }

            }
        });
    }

    //将登录信息提交到服务端
    private void SetIntoSQL(String openid,String nickname,String logintype,String province,String city,String year,String sex,String unionid) {
        // All eight fields go into one JSON object, sent as the single "data" parameter of the
        // "login" call. errorCode 0 shows a failure toast, 1 means success, and any other code
        // reaches neither branch, so the dialog stays up.
        try {
            ArrayList<RequestParam> paramlist = new ArrayList<RequestParam>();
            com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
            jsonObject.put("openid",openid);
            jsonObject.put("nickname",nickname);
            jsonObject.put("logintype",logintype);
            jsonObject.put("province",province);
            jsonObject.put("city",city);
            jsonObject.put("year",year);
            jsonObject.put("gendertype",sex);
            jsonObject.put("unionid",unionid);

            RequestParam.add(paramlist, "data", jsonObject.toJSONString());
            FileUtil.writeTxtToFile(JSON.toJSONString(paramlist));

            AccessSerivceUtil.getCurrent().AccessRemoteService("login", paramlist, new IRemoteServiceHander() {
                @Override
                public void handleMsg(Result result) {
                    if(result.getErrorCode()==0)
                    {
                        ViewUtil.showToast(LoginActivity.this,"登入失败："+result.getErrorMsg());
                        mProgressDialog.dismiss();
                    }
                    else if(result.getErrorCode()==1)
                    {
                        com.alibaba.fastjson.JSONObject datajsonObject = JSON.parseObject(result.getData());
                        username_SP = datajsonObject.getString("username");
                        isvip_SP = datajsonObject.getString("isvip");
                        // When the reply has no vipregisttime, the field keeps its earlier value,
                        // which is null on first use.
                        if(datajsonObject.containsKey("vipregisttime"))
                            vipregisttime_SP = datajsonObject.getString("vipregisttime");
                        String unionid = datajsonObject.getString("unionid");

                        // Only QQ logins with no unionid on the server fetch one. That runs
                        // asynchronously, and updateUser reads username_SP, which has already been
                        // set above.
                        if(ViewUtil.isNullOrEmpty(unionid) && logintype.equals("1"))
                        {
                            getUnionId();
                        }
                        SpUtil.putString(LoginActivity.this, "useropenid",username_SP);
                        // A non-empty isvip is stored with its registration time and today's date
                        // as eight digits (year, month, day). A null or empty value stores "0".
                        if(isvip_SP!=null && !isvip_SP.equals(""))
                        {
                            SpUtil.putString(LoginActivity.this, "isvip",isvip_SP);
                            SpUtil.putString(LoginActivity.this, "vipregisttime",vipregisttime_SP);
                            SimpleDateFormat sbf = new SimpleDateFormat("yyyyMMdd");
                            SpUtil.putString(LoginActivity.this, "loginTime",sbf.format(new Date()));
                        }
                        else
                        {
                            SpUtil.putString(LoginActivity.this, "isvip","0");
                        }
                        FileUtil.writeTxtToFile("success:" + username_SP);
                        // Opens the next screen and finishes this one before the dialog is
                        // dismissed; a pending unionid lookup may still complete afterwards.
                        StartActivity();
                        mProgressDialog.dismiss();

                        // Reads back the stored flag, so it must be a decimal integer string for
                        // parseInt. For example, "" stores "0" and calls handleOnLogOut, while "1"
                        // skips it.
                        if(Integer.parseInt(SpUtil.getString(LoginActivity.this, "isvip", "0"))==0) {
                            App.getInstance().handleOnLogOut(LoginActivity.this);
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Catches exceptions thrown while building or sending the request, not those raised
            // later inside handleMsg.
            mProgressDialog.dismiss();
        }
    }

    private void getUnionId() {
        // Needs the session set up by loginListener; without it, only a toast is shown.
        if (mTencent != null && mTencent.isSessionValid()) {
            IUiListener listener = new IUiListener() {

                @Override
                public void onError(UiError e) {
                    ViewUtil.showToast(LoginActivity.this,"onError");
                }

                @Override
                public void onComplete(final Object response) {
                    if(response != null){
                        FileUtil.writeTxtToFile("unionid_response" + JSON.toJSONString(response));
                        JSONObject jsonObject = (JSONObject)response;
                        String unionid = null;
                        try {
                            // A reply without "unionid" throws here, and the empty catch drops it,
                            // so updateUser is not called.
                            unionid = jsonObject.getString("unionid");

                            //保存好unionid，通知后台即可
                            updateUser(unionid);

                        } catch (Exception e) {
                        }
                    }else{
                        FileUtil.writeTxtToFile("UnionId response: null");
                    }
                }

                @Override
                public void onCancel() {
                    FileUtil.writeTxtToFile("UnionId onCancel: null");
                }
            };
            //用以获取unionid
            FileUtil.writeTxtToFile("unionInfo.getUnionId: " + JSON.toJSONString(mTencent.getQQToken()));
            UnionInfo unionInfo = new UnionInfo(this, mTencent.getQQToken());
            unionInfo.getUnionId(listener);
        } else {
            Toast.makeText(this, "please login frist!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Sends the user id and three device identifiers to the "chekcdevice" service. On success, it
     * stores the same login state as SetIntoSQL and opens the next screen.
     */
    private void checkDevice() {
        ArrayList<RequestParam> paramlist = new ArrayList<RequestParam>();
        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
        jsonObject.put("userid",username_SP);
        jsonObject.put("deviceid",DeviceInfoUtil.getInstance().getUniqueId(this));
        jsonObject.put("devicename",DeviceInfoUtil.getInstance().getPhoneModel());
        jsonObject.put("macaddress",DeviceInfoUtil.getInstance().getLocalMacAddressFromIp());
        FileUtil.writeTxtToFile(jsonObject.toJSONString());
        RequestParam.add(paramlist, "data", jsonObject.toJSONString());
        AccessSerivceUtil.getCurrent().AccessRemoteService("chekcdevice", paramlist, new IRemoteServiceHander() {
            @Override
            public void handleMsg(Result result) {
                if(result.getErrorCode()==0)
                {
                    ViewUtil.showToast(LoginActivity.this,"验证设备数失败："+result.getErrorMsg());
                    mProgressDialog.dismiss();
                }
                else if(result.getErrorCode()==1)
                {
                    SpUtil.putString(LoginActivity.this, "useropenid",username_SP);
                    if(isvip_SP!=null && !isvip_SP.equals(""))
                    {
                        SpUtil.putString(LoginActivity.this, "isvip",isvip_SP);
                        SpUtil.putString(LoginActivity.this, "vipregisttime",vipregisttime_SP);
                        SimpleDateFormat sbf = new SimpleDateFormat("yyyyMMdd");
                        SpUtil.putString(LoginActivity.this, "loginTime",sbf.format(new Date()));
                    }
                    else
                    {
                        SpUtil.putString(LoginActivity.this, "isvip","0");
                    }
                    FileUtil.writeTxtToFile("success:" + username_SP);
                    StartActivity();
                    mProgressDialog.dismiss();

                    if(Integer.parseInt(SpUtil.getString(LoginActivity.this, "isvip", "0"))==0) {
                        App.getInstance().handleOnLogOut(LoginActivity.this);
                    }
                }
            }
        });
    }

    /**
     * Links the unionid to the server user named by username_SP; null or empty ids are skipped.
     * The reply is only logged and changes no state.
     */
    private void updateUser(String unionid) {
        FileUtil.writeTxtToFile("updateUser:" + unionid);
        if(ViewUtil.isNullOrEmpty(unionid))
            return;
        ArrayList<RequestParam> paramlist = new ArrayList<RequestParam>();
        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
        jsonObject.put("openid",username_SP);
        jsonObject.put("unionid",unionid);
        FileUtil.writeTxtToFile(jsonObject.toJSONString());
        RequestParam.add(paramlist, "data", jsonObject.toJSONString());
        AccessSerivceUtil.getCurrent().AccessRemoteService("updateuser", paramlist, new IRemoteServiceHander() {
            @Override
            public void handleMsg(Result result) {
                if(result.getErrorCode()==0)
                {
                    FileUtil.writeTxtToFile("updateuser faild:"  + result.getErrorMsg());
                }
                else if(result.getErrorCode()==1)
                {
                    FileUtil.writeTxtToFile("updateuser success:");
                }
            }
        });
    }

    /**
     * Finishing after the start removes this screen from the back stack, so Back does not return
     * to login.
     */
    private void StartActivity() {
        Intent intent = new Intent(this, UserDetailActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * The dialog cannot be dismissed by back or an outside touch, so only code paths can close it.
     */
    private void createProgressDialog() {
        mContext = this;
        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);		//动画的形式来显示进度
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setTitle("提示");
        mProgressDialog.setMessage("登录中，请稍后");                    //设置内容
        mProgressDialog.show();
    }

    private static long lastClickTime;
    /**
     * Returns true for clicks within 1000 ms of the last accepted one; only accepted clicks move
     * the timestamp. Example: accepted at 5000, a click at 5800 is rejected, a click at 6100 is
     * accepted.
     */
    public static boolean isFastDoubleClick() {
        long time = SystemClock.uptimeMillis();
        if ( time - lastClickTime < 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
