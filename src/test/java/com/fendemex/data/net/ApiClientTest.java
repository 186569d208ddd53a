package com.fendemex.data.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.fendemex.core.BaseApp;
import com.fendemex.data.po.ComResDataListPagePo;
import com.fendemex.data.po.ComResDataPo;
import com.fendemex.data.po.StaffPo;
import com.fendemex.data.po.TodayOptCountPo;

import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    private MockWebServer server;
    private Retrofit retrofit;

    @Before
    public void setUp() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences(BaseApp.PREFS_NAME, 0).edit()
                .putString("unionid", "u1").putString("token", "t1").commit();
        server = new MockWebServer();
        server.start();
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new CommonInterceptor()).build();
        retrofit = new Retrofit.Builder()
                .baseUrl(server.url("/api/"))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void getSendsLoginInQueryAndBindsData() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"errorCode\":0,\"data\":{\"optCount\":2,\"unVipMax\":5}}"));

        ComResDataPo<TodayOptCountPo> resp = retrofit.create(CommApis.class).getOptCountToday("skip").blockingFirst();

        assertEquals(3, resp.data.getCountLess());
        RecordedRequest req = server.takeRequest();
        assertEquals("GET", req.getMethod());
        assertEquals("/index.php?m=wxhelper&a=getOptCountToday&optType=skip&unionid=u1&token=t1", req.getPath());
    }

    @Test
    public void formPostAppendsLoginAsFieldsAndBindsList() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"errorCode\":0,\"data\":[{\"name\":\"Li\"}]}"));

        ComResDataListPagePo<StaffPo> resp = retrofit.create(UserApis.class).queryStaffs("r1").blockingFirst();

        StaffPo staff = resp.getData().get(0);
        assertEquals("Li", staff.getName());
        assertEquals("10000000000", staff.getPhone());
        RecordedRequest req = server.takeRequest();
        assertEquals("/wzapp/user/queryStaffs", req.getPath());
        assertEquals("random=r1&unionid=u1&token=t1", req.getBody().readUtf8());
        assertNull(req.getRequestUrl().queryParameter("token"));
    }

    @Test
    public void nonZeroErrorCodesArriveAsErrors() {
        server.enqueue(new MockResponse().setBody("{\"errorCode\":1001,\"data\":null}"));
        server.enqueue(new MockResponse().setBody("{\"errorCode\":5,\"errorMessage\":\"$bad$ key\",\"message\":\"other\"}"));
        CommApis api = retrofit.create(CommApis.class);

        api.addOptLog("skip", 1).test().assertError(NeedLoginException.class);
        api.addOptLog("skip", 1).test().assertErrorMessage("bad key");
    }
}
