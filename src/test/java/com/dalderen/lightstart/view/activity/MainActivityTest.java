/*
 * Checks MainActivity's navigation and its recents setting. Each entry view starts its screen,
 * with settings going through ActivityForFragmentLight with SettingsFrag in the "frag" extra. The
 * account entry opens login or the user detail screen depending on whether an openid is stored.
 * The saved hide-from-recents choice is applied to the app task each time MainActivity starts.
 */
package com.dalderen.lightstart.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import com.dalderen.lightstart.App;
import com.dalderen.lightstart.R;
import com.dalderen.lightstart.utils.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAppTask;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void eachEntryOpensItsScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Rows pair an entry view id with the activity class its click must start.
        Object[][] entries = {
                {R.id.main_create, CreateActivity.class},
                {R.id.main_settings, ActivityForFragmentLight.class},
                {R.id.main_howto, HowToActivity.class},
                {R.id.main_make_role_howto, MakeRoleHowToActivity.class},
                {R.id.main_use, UseActivity.class},
                {R.id.main_wxqq, WxqqActivity.class},
                {R.id.main_feedback, FeedbackActivity.class},
                {R.id.main_about, AboutActivity.class},
                {R.id.main_user, LoginActivity.class},
        };
        for (Object[] e : entries) {
            main.findViewById((Integer) e[0]).performClick();
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) e[1]).getName(), started.getComponent().getClassName());
            // Settings has no screen of its own; the host activity gets the fragment class name as
            // "frag".
            if (e[1] == ActivityForFragmentLight.class) {
                assertEquals("com.dalderen.lightstart.view.frag.SettingsFrag", started.getStringExtra("frag"));
            }
        }

        // A logged-in user's account entry opens the account screen instead of login.
        SpUtil.putString(main, "useropenid", "openid-1");
        // With an openid now stored, the same entry must open the account screen instead of login.
        main.findViewById(R.id.main_user).performClick();
        assertEquals(UserDetailActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void savedHideFromRecentsChoiceHoldsForANewTask() {
        App app = App.getInstance();
        // One fake AppTask is registered, so the activity finds exactly this task to update.
        ActivityManager.AppTask task = ShadowAppTask.newInstance();
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setAppTasks(Collections.singletonList(task));
        // Both values are tried, so a flag that always stays true or always stays false cannot
        // pass.
        for (boolean hide : new boolean[]{true, false}) {
            app.getSettingsPo().setmHideInRecent(hide);
            // The choice is saved before a new MainActivity is built, so it must be read from the
            // saved settings at startup.
            app.saveSettingsPo();
            Robolectric.buildActivity(MainActivity.class).setup();
            assertEquals(hide, shadowOf(task).isExcludedFromRecents());
        }
    }
}
