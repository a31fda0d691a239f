/*
 * Sends each kind of API call to the test backend and checks the outcome and JSON handed to the
 * listener, as well as the toast shown for refused, unreachable and unreadable replies. Replies
 * arrive asynchronously, so the listener files each one under its method name, and reply waits on
 * that map through StandInTest.await. One test swaps Const.API_HOST to a small local HTTP server
 * to produce bodies that cannot be parsed.
 */
package com.melrenix.goldenoffers.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.melrenix.goldenoffers.StandInTest;
import com.melrenix.goldenoffers.utils.Const;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class APITest extends StandInTest {
    /**
     * Each entry maps a method name to {outcome, JSON}; a later reply for the same method replaces
     * the earlier one, so each test calls each method only once.
     */
    private final Map<String, Object[]> replies = new HashMap<>();
    private API api;

    @Before
    public void createApi() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The listener ignores the boolean and records the outcome and JSON under the method name
        // the API reports.
        api = new API(activity, (result, method, outcome, ok) -> replies.put(method, new Object[]{outcome, result}));
    }

    private JSONObject reply(String method, Const.API_RESULT expected) {
        // Runs the main looper until that method's reply has been recorded, or fails after ten
        // seconds.
        await(() -> replies.containsKey(method));
        // The method name is the assertion message, so a failure shows which call went wrong.
        assertEquals(method, expected, replies.get(method)[0]);
        return (JSONObject) replies.get(method)[1];
    }

    private JSONArray res(String method) {
        // Checks for SUCCESS before returning the "res" array.
        return reply(method, Const.API_RESULT.SUCCESS).optJSONArray("res");
    }

    @Test
    public void signupLoginAndVerificationHandBackTheUser() throws Exception {
        api.executeSignup(Const.user_register, "5550001", "Ann");
        // Registration must finish before login, since login is refused for an unregistered
        // number.
        reply(Const.user_register, Const.API_RESULT.SUCCESS);
        api.executeLogin(Const.user_login, "5550001");
        reply(Const.user_login, Const.API_RESULT.SUCCESS);

        // lastCode gives the code the backend issued for that number, which is the one the login
        // call just asked for.
        api.executeVerification(Const.user_verification, "5550001", backend.lastCode("5550001"));
        JSONObject user = res(Const.user_verification).getJSONObject(0);
        assertEquals("Ann", user.getString("user_name"));
        assertEquals("5550001", user.getString("user_mobile"));
    }

    @Test
    public void lookupsBringTheMatchingOffers() throws Exception {
        // The four requests run at once and may answer in any order; the map keyed by method keeps
        // them apart.
        api.executebyArea(Const.get_area_offers, "Riverside");
        api.executebyCategory(Const.get_offers_by_category, 3);
        api.executebyOffer(Const.get_offers_details, 1);
        api.executeSearch(Const.applysearch, "jacket");

        // The counts and values expect the backend's sample offers for this area, category, offer
        // id and search word.
        assertEquals(2, res(Const.get_area_offers).length());
        assertEquals("Riverside", res(Const.get_area_offers).getJSONObject(1).getString("area"));
        assertEquals("Headphones Deal", res(Const.get_offers_by_category).getJSONObject(0).getString("title"));
        assertEquals("Pizza Half Price", res(Const.get_offers_details).getJSONObject(0).getString("title"));
        assertEquals(1, res(Const.applysearch).length());
        assertEquals("Winter Jackets 30% Off", res(Const.applysearch).getJSONObject(0).getString("title"));
    }

    @Test
    public void executeBringsListsByMethodName() throws Exception {
        // Each of these methods goes through execute with no arguments beyond the method name.
        for (String method : new String[]{Const.get_category, Const.get_area_list, Const.get_banner,
                Const.get_main_page_offers, Const.get_latest_offers}) {
            api.execute(method);
        }
        JSONObject food = res(Const.get_category).getJSONObject(0);
        assertEquals("Food", food.getString("cat_name"));
        assertEquals(2, food.getInt("total_offers"));
        assertEquals("Downtown", res(Const.get_area_list).getJSONObject(0).getString("area_name"));
        assertEquals(4, res(Const.get_banner).length());
        assertEquals(2, res(Const.get_main_page_offers).getJSONObject(0).getJSONArray("main_offers").length());
        assertEquals(4, res(Const.get_latest_offers).getJSONObject(0).getInt("offers_id"));
    }

    @Test
    public void refusedCallToastsTheServersMessage() {
        api.executeLogin(Const.user_login, "5559999");
        // A refused call still hands over the server's JSON, unlike the failures below, where the
        // JSON is null.
        assertNotNull(reply(Const.user_login, Const.API_RESULT.FAIL));
        assertEquals("Mobile number not registered", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unreachableServerToastsServerDown() {
        // Stopping the backend first makes the connection fail, which exercises the IOException
        // path.
        backend.stop();
        api.execute(Const.get_category);
        // The listener gets FAIL with no JSON, and the toast shows Const.SERVER_NOT_RESPONDING.
        assertNull(reply(Const.get_category, Const.API_RESULT.FAIL));
        assertEquals(Const.SERVER_NOT_RESPONDING, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyOrNonJsonBodyFails() throws Exception {
        // Port 0 lets the system choose a free port on the loopback address.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // The banner path gets a non-JSON text body; every other path gets an empty body.
            byte[] body = exchange.getRequestURI().getPath().endsWith(Const.get_banner)
                    ? "not json".getBytes(StandardCharsets.UTF_8) : new byte[0];
            // A length of -1 tells the JDK server to send no body at all.
            exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // Points the app at this server instead of the backend; the backend is still stopped after
        // the test.
        Const.API_HOST = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        try {
            api.execute(Const.get_category);
            assertNull(reply(Const.get_category, Const.API_RESULT.FAIL));
            // An empty 200 reply fails with no JSON and an empty toast.
            assertEquals("", ShadowToast.getTextOfLatestToast());

            api.execute(Const.get_banner);
            assertNull(reply(Const.get_banner, Const.API_RESULT.FAIL));
            // A non-JSON body fails, and its toast text starts with "Exception".
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Exception"));
        } finally {
            // Stopped with no delay in finally, so a failed assertion does not leave the port
            // open.
            server.stop(0);
        }
    }
}
