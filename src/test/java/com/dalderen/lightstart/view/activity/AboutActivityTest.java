/*
 * Checks the About screen's two links. For each row of view id, target screen and expected phrase,
 * the test clicks the view and reads the intent it started. It builds the target activity from
 * that intent and requires the phrase in its text1.
 */
package com.dalderen.lightstart.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.dalderen.lightstart.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void aboutOpensTermsAndPrivacyWhichShowTheirText() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // Rows hold the view id, the activity class expected in the started intent, and a phrase
        // that screen's text1 must contain.
        Object[][] links = {
                {R.id.text3, FuwuActivity.class, "本条款"},
                {R.id.text4, YinsiActivity.class, "个人信息"},
        };
        for (Object[] link : links) {
            about.findViewById((Integer) link[0]).performClick();
            Intent started = shadowOf(about).getNextStartedActivity();
            assertEquals(((Class<?>) link[1]).getName(), started.getComponent().getClassName());

            @SuppressWarnings("unchecked")
            Activity screen = Robolectric.buildActivity((Class<Activity>) link[1], started).setup().get();
            TextView text1 = screen.findViewById(R.id.text1);
            assertTrue(text1.getText().toString().contains((String) link[2]));
        }
    }
}
