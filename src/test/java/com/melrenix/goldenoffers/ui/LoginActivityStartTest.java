/*
 * Robolectric test that finds the app's launcher activity through the package manager's launch
 * intent rather than by class name, starts it with that intent, and checks that it shows a mobile
 * field and buttons labelled Log in and Sign up.
 */
package com.melrenix.goldenoffers.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;

import com.melrenix.goldenoffers.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityStartTest {

    @Test
    public void launcherShowsMobileFieldAndBothButtons() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // Gives null when no activity declares the main launcher filter, and the getComponent call
        // below then fails the test with a NullPointerException.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Loads the class named in the intent's component; asSubclass throws ClassCastException if
        // it is not an Activity.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        assertNotNull(activity.findViewById(R.id.et_mobile));
        // getText returns a CharSequence, so toString is needed for the equality with a String.
        assertEquals("Log in", ((Button) activity.findViewById(R.id.btn_login)).getText().toString());
        assertEquals("Sign up", ((Button) activity.findViewById(R.id.btn_signup)).getText().toString());
    }
}
