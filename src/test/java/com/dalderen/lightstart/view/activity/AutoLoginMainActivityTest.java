/*
 * Covers the auto-login screen. The WeChat and QQ switches stay on only while the "isvip"
 * preference marks a VIP, and each kept change is written to the settings file. The help path
 * leads from the how-to screen to feedback, which refuses blank text and finishes once real text
 * is sent.
 */
package com.dalderen.lightstart.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.dalderen.lightstart.App;
import com.dalderen.lightstart.R;
import com.dalderen.lightstart.po.SettingsPo;
import com.dalderen.lightstart.utils.SpUtil;
import com.dalderen.lightstart.view.ui.SwitchButton.SwitchButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AutoLoginMainActivityTest {

    private final App app = App.getInstance();

    @Test
    public void switchesRefuseNonVipAndSaveForVip() {
        // "0" marks a non-VIP. setChecked runs the switch listeners, which must undo the change
        // and toast.
        SpUtil.putString(app, "isvip", "0");
        AutoLoginMainActivity activity = Robolectric.buildActivity(AutoLoginMainActivity.class).setup().get();
        SwitchButton wx = activity.findViewById(R.id.switch_wx);
        SwitchButton qq = activity.findViewById(R.id.switch_qq);
        wx.setChecked(true);
        qq.setChecked(true);
        assertEquals("免费版不能使用该功能", ShadowToast.getTextOfLatestToast());
        assertFalse(wx.isChecked() || qq.isChecked());
        // Neither flag reached the in-memory settings.
        assertFalse(app.getSettingsPo().ismAutoLoginWx() || app.getSettingsPo().ismAutoLoginQQ());

        // The same activity is reused, so the VIP check is made at each toggle and not only when
        // the screen is built.
        SpUtil.putString(app, "isvip", "1");
        wx.setChecked(true);
        qq.setChecked(true);
        // Reading the file back shows the switches saved both flags to disk.
        SettingsPo saved = (SettingsPo) SettingsPo.loadFromFile(app);
        assertTrue(saved.ismAutoLoginWx() && saved.ismAutoLoginQQ());

        // Turning a switch off is persisted too.
        qq.setChecked(false);
        assertFalse(((SettingsPo) SettingsPo.loadFromFile(app)).ismAutoLoginQQ());
    }

    @Test
    public void howToOpensAndFeedbackRefusesBlankContent() {
        AutoLoginMainActivity main = Robolectric.buildActivity(AutoLoginMainActivity.class).setup().get();
        main.findViewById(R.id.tv_howto).performClick();
        AutoLoginHowToActivity howto = Robolectric.buildActivity(AutoLoginHowToActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // A positive height shows the screen sized the image when laying it out.
        assertTrue(howto.findViewById(R.id.img_wx).getLayoutParams().height > 0);

        howto.findViewById(R.id.tv_feedback).performClick();
        MakeRoleFeedBackActivity feedback = Robolectric.buildActivity(MakeRoleFeedBackActivity.class,
                shadowOf(howto).getNextStartedActivity()).setup().get();
        ((EditText) feedback.findViewById(R.id.et_content)).setText("   ");
        feedback.findViewById(R.id.btn_submit).performClick();
        // Idle so anything the submit click posted runs before the toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入反馈内容（240字以内）", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());

        ((EditText) feedback.findViewById(R.id.et_content)).setText("登录页没有自动确认");
        feedback.findViewById(R.id.btn_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Real text is accepted and the screen closes.
        assertTrue(feedback.isFinishing());
    }
}
