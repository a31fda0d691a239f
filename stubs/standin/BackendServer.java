/*
 * STAND-IN for the offers backend, which can't be had here. Not part of the app: a small server on
 * 127.0.0.1 that serves POST /api/<method> with the form fields that api/API sends and answers
 * {"status": true|false, "res": ...}, computed from its own seed data and from the users that
 * sign up. Sign-up and log-in make a 4-digit code per mobile and print it (the SMS stand-in).
 * Start by hand: see README.md.
 */
package standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class BackendServer {
    private final HttpServer server;
    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final Map<String, Map<String, Object>> users = new LinkedHashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final List<Map<String, Object>> categories = new ArrayList<>();
    private final List<Map<String, Object>> areas = new ArrayList<>();
    private final List<Map<String, Object>> offers = new ArrayList<>();

    public BackendServer(int port) throws IOException {
        String[] categoryNames = {"Food", "Fashion", "Electronics"};
        for (int i = 0; i < categoryNames.length; i++) {
            categories.add(record("cat_id", i + 1, "cat_name", categoryNames[i],
                    "cat_desc", categoryNames[i] + " offers", "cat_image", "images/cat" + (i + 1) + ".png",
                    "cat_icon", "images/cat_icon" + (i + 1) + ".png", "create_date", "2026-10-01"));
        }
        areas.add(record("area_id", 1, "area_name", "Downtown"));
        areas.add(record("area_id", 2, "area_name", "Riverside"));
        addOffer(1, "Pizza Half Price", "Luigi's Pizzeria", 1, "Downtown", "Every large pizza at half price", "2026-11-01");
        addOffer(2, "Winter Jackets 30% Off", "Northwear", 2, "Riverside", "All jackets and coats", "2026-11-10");
        addOffer(3, "Headphones Deal", "Sound Hub", 3, "Downtown", "Wireless headphones with a free case", "2026-11-20");
        addOffer(4, "Burger Combo", "Grill House", 1, "Riverside", "Burger, fries and a drink", "2026-12-01");

        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/", this::handle);
        server.start();
    }

    private void addOffer(int id, String title, String store, int catId, String area, String text, String date) {
        offers.add(record("offers_id", id, "image_id", 100 + id, "image_path", "images/offer" + id + ".png",
                "is_default", 1, "display_order", 1, "created_date", date, "offers_start_date", date,
                "offers_end_date", "2027-01-31", "area", area, "area_landmark", area + " square",
                "store_name", store, "cat_id", catId, "sub_cat_id", 0, "discription", text,
                "address", "1 " + area + " Road", "latitude", "0.0", "longitude", "0.0", "title", title));
    }

    private static Map<String, Object> record(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The last code made for a mobile: what the SMS would have carried. */
    public synchronized String lastCode(String mobile) {
        return codes.get(mobile);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        String method = exchange.getRequestURI().getPath().substring("/api/".length());
        Object[] reply;
        synchronized (this) {
            reply = answer(method, form);
        }
        byte[] out = gson.toJson(record("status", reply[0], "res", reply[1])).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(reply[0] == null ? 404 : 200, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    private Object[] answer(String method, Map<String, String> form) {
        String mobile = form.getOrDefault("user_mobile", "").trim();
        switch (method) {
            case "user_register": {
                String name = form.getOrDefault("user_name", "").trim();
                if (mobile.isEmpty() || name.isEmpty()) return fail("Name and mobile number are required");
                if (users.containsKey(mobile)) return fail("Mobile number already registered");
                users.put(mobile, record("user_id", users.size() + 1, "user_name", name, "user_email", "",
                        "user_mobile", mobile, "user_pwd", "", "user_otp", "", "create_date", "2026-12-18",
                        "is_active", 1));
                return ok(sendCode(mobile));
            }
            case "user_login":
                if (!users.containsKey(mobile)) return fail("Mobile number not registered");
                return ok(sendCode(mobile));
            case "user_verification":
                if (codes.get(mobile) == null || !codes.get(mobile).equals(form.get("user_otp"))) {
                    return fail("Invalid verification code");
                }
                return ok(List.of(users.get(mobile)));
            case "get_category": {
                List<Map<String, Object>> res = new ArrayList<>();
                for (Map<String, Object> category : categories) {
                    Map<String, Object> copy = new LinkedHashMap<>(category);
                    copy.put("total_offers", matching("cat_id", category.get("cat_id")).size());
                    res.add(copy);
                }
                return ok(res);
            }
            case "get_area_list":
                return ok(areas);
            case "get_banner": {
                List<Map<String, Object>> res = new ArrayList<>();
                for (Map<String, Object> offer : offers) {
                    res.add(record("offers_id", offer.get("offers_id"), "image_path", offer.get("image_path"),
                            "title", offer.get("title"), "address", offer.get("address")));
                }
                return ok(res);
            }
            case "get_main_page_offers": {
                List<Map<String, Object>> res = new ArrayList<>();
                for (Map<String, Object> category : categories) {
                    Map<String, Object> copy = new LinkedHashMap<>(category);
                    copy.put("main_offers", matching("cat_id", category.get("cat_id")));
                    res.add(copy);
                }
                return ok(res);
            }
            case "get_latest_offers": {
                List<Map<String, Object>> res = new ArrayList<>();
                for (Map<String, Object> offer : offers) {
                    res.add(record("image_id", offer.get("image_id"), "offers_id", offer.get("offers_id"),
                            "image_path", offer.get("image_path"), "is_default", 1, "display_order", 1,
                            "created_date", offer.get("created_date")));
                }
                res.sort(Comparator.comparing((Map<String, Object> m) -> (String) m.get("created_date")).reversed());
                return ok(res);
            }
            case "get_offers_by_category":
                return found(matching("cat_id", parseId(form.get("category_id"))), "No offers in this category");
            case "get_area_offers":
                return found(matching("area", form.getOrDefault("area_name", "")), "No offers in this area");
            case "get_offers_details":
                return found(matching("offers_id", parseId(form.get("offer_id"))), "Offer not found");
            case "applysearch": {
                String text = form.getOrDefault("search_string", "").trim().toLowerCase();
                if (text.isEmpty()) return fail("Please enter a text to search");
                List<Map<String, Object>> res = new ArrayList<>();
                for (Map<String, Object> offer : offers) {
                    String where = (offer.get("title") + " " + offer.get("store_name") + " " + offer.get("discription")).toLowerCase();
                    if (where.contains(text)) res.add(offer);
                }
                return found(res, "No offers found for " + text);
            }
            default:
                return new Object[]{null, "Unknown method " + method};
        }
    }

    private String sendCode(String mobile) {
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(mobile, code);
        System.out.println("SMS to " + mobile + ": your verification code is " + code);
        return "Verification code sent to " + mobile;
    }

    private static int parseId(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private List<Map<String, Object>> matching(String key, Object value) {
        List<Map<String, Object>> res = new ArrayList<>();
        for (Map<String, Object> offer : offers) {
            if (offer.get(key).equals(value)) res.add(offer);
        }
        return res;
    }

    private static Object[] found(List<Map<String, Object>> res, String none) {
        return res.isEmpty() ? fail(none) : ok(res);
    }

    private static Object[] ok(Object res) {
        return new Object[]{true, res};
    }

    private static Object[] fail(String message) {
        return new Object[]{false, message};
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in on http://127.0.0.1:" + server.getPort() + "/api/");
    }
}
