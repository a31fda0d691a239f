/*
 * Robolectric tests that build a fresh DashboardActivity before each test and drive it through its
 * views: they read the category grid's adapter, open the navigation drawer from the menu icon, and
 * run the search dialog once with a word and once with blank text. The click and search helpers
 * act on a view and then idle the main looper so that posted work has run. Checks whose results
 * are not there right after setup first pass their condition to the inherited await.
 */
package com.melrenix.goldenoffers.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;

import com.melrenix.goldenoffers.R;
import com.melrenix.goldenoffers.StandInTest;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest extends StandInTest {
    /**
     * Reassigned by openDashboard before every test, so no test sees another's activity state.
     */
    private DashboardActivity dashboard;

    @Before
    public void openDashboard() {
        // setup() takes the activity through create, start, resume and visible, so its views exist
        // and are attached when a test starts.
        dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
    }

    private void click(int id) {
        dashboard.findViewById(id).performClick();
        // Runs everything queued on the paused main looper, so work a click handler posts, such as
        // showing a dialog, is done before the caller looks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private AlertDialog search(String text) {
        click(R.id.iv_search);
        // Assumes the tap on iv_search showed an AlertDialog and that it is now the latest dialog;
        // any other dialog type fails the cast.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // The appcompat custom-view container; its first child is taken to be the text field.
        ViewGroup custom = ask.findViewById(android.support.v7.appcompat.R.id.custom);
        ((EditText) custom.getChildAt(0)).setText(text);
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Returned so the caller can tell this dialog apart from the ones shown after submitting.
        return ask;
    }

    @Test
    public void showsTheCategories() {
        await(() -> dashboard.gv_category.getAdapter() != null);
        ListAdapter categories = dashboard.gv_category.getAdapter();
        // Items are compared as strings, so the adapter's getItem must give the category name; in
        // BackendServer's seed, Food is first and Electronics third of three.
        assertEquals(3, categories.getCount());
        assertEquals("Food", categories.getItem(0));
        assertEquals("Electronics", categories.getItem(2));
    }

    @Test
    public void menuIconOpensTheDrawer() {
        click(R.id.iv_nav);
        // Advances the looper clock by one second so the opening animation's time passes;
        // computeScroll then has the DrawerLayout apply its scroller's position and the last idle
        // runs what that posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        dashboard.drawer_layout.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dashboard.drawer_layout.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void searchListsTheFoundOffersOrToastsTheRefusal() {
        AlertDialog ask = search("burger");
        await(() -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            // The results dialog must be a new AlertDialog; until it shows, the search dialog
            // itself is still the latest one.
            return latest instanceof AlertDialog && latest != ask;
        });
        ListAdapter found = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter();
        assertEquals(1, found.getCount());
        // In BackendServer's seed, "burger" occurs only in offer 4's title and description, so
        // exactly one row is expected.
        assertEquals("Burger Combo", found.getItem(0));

        // Clears recorded toasts, so the next check sees only a toast caused by the blank search.
        ShadowToast.reset();
        search(" ");
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Please enter a text to search", ShadowToast.getTextOfLatestToast());
    }
}
