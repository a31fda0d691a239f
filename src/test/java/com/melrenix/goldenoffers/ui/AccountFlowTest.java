/*
 * Drives the login, sign-up and verification screens against the test backend, from button clicks
 * through to the Dashboard. Helpers click a view and run the looper, wait for the next started
 * activity or for a toast, and start a screen through its full setup. Each test starts with a new
 * backend from StandInTest, so numbers have to be registered within the test before they can log
 * in. Other tests cover refused numbers and codes, an offline code entry, and the Back key on the
 * code screen.
 */
package com.melrenix.goldenoffers.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.melrenix.goldenoffers.R;
import com.melrenix.goldenoffers.StandInTest;
import com.melrenix.goldenoffers.utils.Const;
import com.melrenix.goldenoffers.utils.Pref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountFlowTest extends StandInTest {

    /** Clicks, then runs the looper so that ButterKnife's debouncing lets the next click through. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent next(Activity activity) {
        // Waits for a started activity, then pops it, so a second call waits for the next one.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String toast() {
        // Waits for any toast; callers reset ShadowToast first so that an older toast does not
        // satisfy the wait.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup runs the activity through create, start and resume, so ButterKnife has bound the
        // fields before the test uses them.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private SignupActivity signUp(String name, String mobile) {
        SignupActivity signup = start(SignupActivity.class, null);
        signup.et_name.setText(name);
        signup.et_mobile.setText(mobile);
        click(signup, R.id.btn_signup);
        // Returns while the request may still be in flight; callers wait on next or toast.
        return signup;
    }

    private void verifyOpensDashboard(Intent intent, String mobile) {
        // A rotation before the code is typed keeps the number.
        VerificationActivity verification = Robolectric.buildActivity(VerificationActivity.class, intent)
                .setup().recreate().get();
        // Setting the four digits fires the Pinview listener, which sends the code.
        verification.pinview.setText(backend.lastCode(mobile));
        assertEquals(DashboardActivity.class.getName(), next(verification).getComponent().getClassName());
        assertTrue(verification.isFinishing());
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(mobile, Pref.getStringValue(context, Const.PREF_USER_PHONENO, ""));
        // Both callers verify the first number registered on their backend, and the assertion
        // expects that user to have id 1.
        assertEquals(1, Pref.getIntValue(context, Const.PREF_USER_ID, 0));
    }

    @Test
    public void logInThenCodeOpensDashboard() {
        LoginActivity launcher = start(LoginActivity.class, null);
        // Sign-up opens SignupActivity without finishing the launcher.
        click(launcher, R.id.btn_signup);
        assertEquals(SignupActivity.class.getName(), next(launcher).getComponent().getClassName());
        // Waiting for the code screen confirms that registration finished before the number logs
        // in.
        next(signUp("Ann", "5550001"));

        LoginActivity login = start(LoginActivity.class, null);
        login.et_mobile.setText("5550001");
        click(login, R.id.btn_login);
        Intent intent = next(login);
        assertEquals(VerificationActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("5550001", intent.getStringExtra("phonenumber"));
        assertEquals("LoginActivity", intent.getStringExtra("caller"));
        // The login screen finishes once it hands over to the code screen.
        assertTrue(login.isFinishing());
        verifyOpensDashboard(intent, "5550001");
    }

    @Test
    public void signUpThenCodeOpensDashboard() {
        SignupActivity signup = signUp("Ben", "5550002");
        Intent intent = next(signup);
        assertEquals("5550002", intent.getStringExtra("phonenumber"));
        assertEquals("SignupActivity", intent.getStringExtra("caller"));
        assertTrue(signup.isFinishing());
        verifyOpensDashboard(intent, "5550002");
    }

    @Test
    public void refusedNumberOrCodeToastsAndStays() {
        LoginActivity login = start(LoginActivity.class, null);
        login.et_mobile.setText("5559999");
        click(login, R.id.btn_login);
        // An unregistered number produces the server's message as a toast, and the screen stays
        // open.
        assertEquals("Mobile number not registered", toast());
        assertFalse(login.isFinishing());

        next(signUp("Cy", "5550003"));
        // Clears the earlier toast so that toast() waits for the duplicate-number reply.
        ShadowToast.reset();
        SignupActivity again = signUp("Cy", "5550003");
        assertEquals("Mobile number already registered", toast());
        assertNull(shadowOf(again).getNextStartedActivity());

        ShadowToast.reset();
        VerificationActivity verification = start(VerificationActivity.class,
                new Intent().putExtra("phonenumber", "5550003"));
        // Picks a four-digit code that differs from the one issued, so verification is refused.
        verification.pinview.setText(backend.lastCode("5550003").equals("0000") ? "1111" : "0000");
        assertEquals("Invalid verification code", toast());
        assertNull(shadowOf(verification).getNextStartedActivity());
        assertFalse(verification.isFinishing());
    }

    @Test
    public void offlineCodeShowsSnackbarAndSendsNothing() {
        ConnectivityManager manager = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, Utils.isOnline returns false.
        shadowOf(manager).setActiveNetworkInfo(null);
        VerificationActivity verification = start(VerificationActivity.class,
                new Intent().putExtra("phonenumber", "5550004"));
        verification.pinview.setText("1234");
        // Runs the main looper so that the snackbar is shown before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        TextView snackbar = verification.findViewById(android.support.design.R.id.snackbar_text);
        assertEquals("No internet available", snackbar.getText().toString());
        // The check expects the screen never to create its API object while offline.
        assertNull(verification.api);
    }

    @Test
    public void backOpensTheCallersScreen() {
        for (Class<?> caller : new Class<?>[]{LoginActivity.class, SignupActivity.class}) {
            VerificationActivity verification = start(VerificationActivity.class,
                    new Intent().putExtra("caller", caller.getSimpleName()));
            verification.onBackPressed();
            // Back must start the screen named in the extra and finish the code screen.
            assertEquals(caller.getName(), shadowOf(verification).getNextStartedActivity().getComponent().getClassName());
            assertTrue(verification.isFinishing());
        }
    }
}
