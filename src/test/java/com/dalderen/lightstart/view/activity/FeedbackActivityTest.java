/*
 * Sends feedback through FeedbackActivity to LsTestServer. commit fills the content and a fixed
 * phone number, then clicks commit. On success the screen finishes and toasts at once while the
 * upload lands later, so the data file is polled for the stored JSON. Empty content is refused,
 * the screen stays open and no record with the number is written.
 */
package com.dalderen.lightstart.view.activity;

import static com.dalderen.lightstart.view.activity.LsTestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.dalderen.lightstart.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Before
    public void setUp() throws Exception {
        LsTestServer.start();
    }

    @After
    public void tearDown() {
        LsTestServer.stop();
    }

    /**
     * Builds a fresh screen, fills both fields and submits; the caller checks the outcome.
     */
    private FeedbackActivity commit(String text) {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) feedback.findViewById(R.id.content_edit)).setText(text);
        ((EditText) feedback.findViewById(R.id.phoneinfo)).setText("13800000000");
        feedback.findViewById(R.id.commit).performClick();
        return feedback;
    }

    @Test
    public void feedbackReachesTheServer() throws Exception {
        assertTrue(commit("不能跳过").isFinishing());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // Closing and the toast come before the server has written the record, so the test waits
        // for the exact content/contact pair in the data file.
        waitFor(() -> LsTestServer.data().contains("\"content\":\"不能跳过\",\"contact\":\"13800000000\""));
    }

    @Test
    public void emptyFeedbackIsRefused() {
        assertFalse(commit("").isFinishing());
        assertEquals("反馈内容不能为空！", ShadowToast.getTextOfLatestToast());
        assertFalse(LsTestServer.data().contains("13800000000"));
    }
}
