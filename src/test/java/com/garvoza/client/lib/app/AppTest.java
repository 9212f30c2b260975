/*
 * Checks under Robolectric that the running application is App, that App.getMyString resolves a
 * string id from the base module's R, and that an AppCompatActivity built with setupActivity has
 * no support action bar.
 */
package com.garvoza.client.lib.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void appStartsWithItsThemeAndResources() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        assertEquals("出行", App.getMyString(com.garvoza.client.base.R.string.app_name));
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        // A null support action bar is the outcome the test name ties to the app's theme; an
        // activity that gets an action bar fails here.
        assertTrue(activity.getSupportActionBar() == null);
    }
}
