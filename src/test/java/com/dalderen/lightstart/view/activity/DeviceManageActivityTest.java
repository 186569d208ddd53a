/*
 * Runs the device screen against LsTestServer. The "useropenid" preference picks whose devices are
 * fetched. Replies arrive on OkHttp threads, so waitFor idles the looper until the list or toast
 * appears. Tests cover listing and deleting with a confirmation, the server's error for an unknown
 * user, and two cases that must leave no progress dialog open: no stored user, and a reply without
 * an error code.
 */
package com.dalderen.lightstart.view.activity;

import static com.dalderen.lightstart.view.activity.LsTestServer.click;
import static com.dalderen.lightstart.view.activity.LsTestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dalderen.lightstart.R;
import com.dalderen.lightstart.utils.SpUtil;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DeviceManageActivityTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * Starts the server once per JVM and points lsservice.url at it for this test.
     */
    @Before
    public void setUp() throws Exception {
        LsTestServer.start();
    }

    /**
     * Restores lsservice.url to what it was before start(), which also undoes the direct override
     * in the last test.
     */
    @After
    public void tearDown() {
        LsTestServer.stop();
    }

    @Test
    public void listsTheUsersDevicesFromTheServerAndDeleteRemovesOne() throws Exception {
        SpUtil.putString(ctx, "useropenid", LsTestServer.DEVICE_USER);
        DeviceManageActivity devices = Robolectric.buildActivity(DeviceManageActivity.class).setup().get();
        ListView list = devices.findViewById(R.id.lv_devicel);
        // The adapter is set only once the server's reply has been handled.
        waitFor(() -> list.getAdapter() != null);
        // The seeded data gives DEVICE_USER two devices (Pixel d-1, Mate d-2). The third device
        // belongs to the VIP user and must not be listed.
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Pixel", ((TextView) row.findViewById(R.id.tv_device_name)).getText().toString());
        // Delete buttons stay hidden until img2 is clicked.
        assertEquals(View.GONE, row.findViewById(R.id.tv_device_delete).getVisibility());

        // Goes through LsTestServer.click to get past the screen's double-click guard.
        click(devices.findViewById(R.id.img2));
        row = list.getAdapter().getView(1, null, list);
        row.findViewById(R.id.tv_device_delete).performClick();
        // Cancelling the first confirmation must close the dialog and delete nothing; the real
        // delete follows.
        ShadowDialog.getLatestDialog().cancel();
        assertNoDialogShowing();
        row.findViewById(R.id.tv_device_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Row 1 was d-2, so after the server deletes it the list drops to one row and the data
        // file keeps only d-1.
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertFalse(LsTestServer.data().contains("d-2"));
        assertTrue(LsTestServer.data().contains("d-1"));
    }

    @Test
    public void anUnknownUserGetsTheServersError() throws Exception {
        // An openid the server does not know produces an error, and its message follows the fixed
        // prefix in the toast.
        SpUtil.putString(ctx, "useropenid", "nobody");
        Robolectric.buildActivity(DeviceManageActivity.class).setup();
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("getdevices返回出错!unknown user"));
    }

    @Test
    public void noStoredUserOrAReplyWithoutErrorCodeClosesTheProgressDialog() throws Exception {
        // An empty openid is refused at once with a toast, before any request. The progress dialog
        // must still be closed.
        SpUtil.putString(ctx, "useropenid", "");
        Robolectric.buildActivity(DeviceManageActivity.class).setup();
        assertEquals("没有用户信息", ShadowToast.getTextOfLatestToast());
        assertNoDialogShowing();

        // A one-off server whose only reply is "{}" with no error code. The property is set
        // directly, and tearDown's stop() restores the value saved by start().
        MockWebServer bare = new MockWebServer();
        bare.enqueue(new MockResponse().setBody("{}"));
        bare.start();
        System.setProperty("lsservice.url", bare.url("/lsservice/").toString());
        try {
            SpUtil.putString(ctx, "useropenid", LsTestServer.DEVICE_USER);
            Robolectric.buildActivity(DeviceManageActivity.class).setup();
            waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("getdevices返回出错!"));
            assertNoDialogShowing();
        } finally {
            // Shut down even when an assert fails, so the port is freed.
            bare.shutdown();
        }
    }

    /**
     * Idles first, then requires every dialog shown so far to be closed.
     */
    private static void assertNoDialogShowing() {
        shadowOf(Looper.getMainLooper()).idle();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }
}
