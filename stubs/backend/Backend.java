// Stand-in for the app's REST backend: what it holds (data.json and what the app posts) and how each call is answered.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Function;

/**
 * Answers {code, msg, data}: 0 on success; 403 when a call that needs a signed-in user has no
 * valid token, 402 when the token was replaced by a later sign-in elsewhere; 1001 an unknown
 * user or token, 1002 a wrong password, 1003 a wrong SMS code, 1005 a phone already registered.
 */
public class Backend {

    public final JsonObject data;
    public final Map<String, Function<BackendServer.Request, JsonElement>> routes = new HashMap<>();
    /** SMS codes issued, by phone. */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** Every token issued, with its user's id; a user's newest token is the one in "token" of its record. */
    public final Map<String, Integer> tokens = new HashMap<>();
    /** Uploaded files, by key. */
    public final Map<String, String> uploads = new HashMap<>();
    /** WeChat access tokens issued, with their openid. */
    public final Map<String, String> weixinTokens = new HashMap<>();
    public final Random random = new Random();
    public int nextId = 1000;

    /** Calls that need a signed-in user. */
    public static final Set<String> SIGNED_IN = new HashSet<>(java.util.Arrays.asList(
            "user/getUser", "user/getUserHomeSelf", "user/getWallet", "user/getMyLevel",
            "user/getTracks", "user/getTrackList", "user/deleteTrack", "user/deleteAllTracks", "user/getCouponPage",
            "user/getExchangeRecords", "user/getDraftList", "user/getDraftDetail", "user/postDraftById", "user/postSiteFloat",
            "user/getProductCollects", "user/getSubjectCollects", "user/getCouponCollects", "user/getFansPage",
            "user/getIncomeList", "user/getIncomeByName", "user/getBonus", "user/getCastRecords", "user/getExpInfo",
            "user/getThirdPartyAccounts", "user/getIdentities", "user/followSite", "user/cancelFollowSite",
            "user/getFollowSites", "user/getFollowUsers", "user/collect", "user/cancelCollect", "user/likeExperience", "user/postLikeById", "user/getShareCard",
            "user/cancelLikeExperience", "user/claimCoupon", "user/claimShareReward", "user/submitBinding",
            "user/bindPhone", "user/postByName", "user/postEncoded", "user/postWithFour", "user/postWithTimestamp",
            "user/postNoArgs", "user/postWithIdAndList", "user/postTriple", "user/postNamed", "user/getExchangeCoupon", "app/getAddressList",
            "app/getUnread", "groupbuy/saveOrder", "groupbuy/getMyOrders", "groupbuy/cancelOrder",
            "groupbuy/getOrderDetail", "groupbuy/getBill", "groupbuy/submitReview", "groupbuy/updateOrderProducts",
            "exchange/getExchangeRecords", "exchange/getExchangeRecordsByStatus", "ugc/comments#POST",
            "ugc/experiences#POST", "ugc/experience/drafts#POST"));

    public Backend(JsonObject data) {
        this.data = data;
        for (String key : new String[]{"users", "comments", "experiences", "drafts", "orders", "tracks"}) {
            if (!data.has(key)) data.add(key, new JsonArray());
        }
        for (JsonElement user : data.getAsJsonArray("users")) {
            nextId = Math.max(nextId, user.getAsJsonObject().get("id").getAsInt() + 1);
        }
        Routes.register(this);
        AccountRoutes.register(this);
    }

    public static JsonObject reply(int code, String msg, JsonElement payload) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        answer.add("data", payload == null ? JsonNull.INSTANCE : payload);
        return answer;
    }

    public static JsonObject ok(JsonElement payload) {
        return reply(0, "ok", payload);
    }

    public synchronized JsonElement answer(BackendServer.Request request) {
        String key = normalize(request.path);
        boolean needsUser = SIGNED_IN.contains(key) || SIGNED_IN.contains(key + "#" + request.method);
        if (needsUser && user(request) == null) {
            Integer owner = request.token == null ? null : tokens.get(request.token);
            return owner != null ? reply(402, "signed in on another device", null) : reply(403, "please sign in", null);
        }
        Function<BackendServer.Request, JsonElement> route = routes.get(key + "#" + request.method);
        if (route == null) route = routes.get(key);
        if (route != null) return route.apply(request);
        JsonElement stored = data.get(key);
        if (stored == null) {
            // An action with nothing more to keep is taken; a read of nothing held is not found.
            return "GET".equals(request.method) ? reply(404, "no such call: " + request.path, null) : ok(null);
        }
        if (stored.isJsonArray()) return ok(page(stored.getAsJsonArray(), request));
        JsonObject object = stored.getAsJsonObject();
        if (object.has("_by")) {
            // {"_by": "id", "1": {...}, "2": {...}}: the item named by that field of the call
            JsonElement item = object.get(String.valueOf(request.get(object.get("_by").getAsString())));
            return item == null ? reply(404, "not found", null) : ok(item);
        }
        return ok(object);
    }

    /** The path with its number segments as {id}: ugc/themes/3 becomes ugc/themes/{id}. */
    public static String normalize(String path) {
        return path.replaceAll("/\\d+(?=/|$)", "/{id}");
    }

    /** The number in the path segment after the given one, as in ugc/themes/3. */
    public static int pathId(BackendServer.Request request, String after) {
        String[] parts = request.path.split("/");
        for (int i = 0; i + 1 < parts.length; i++) {
            if (parts[i].equals(after)) return Integer.parseInt(parts[i + 1]);
        }
        return -1;
    }

    /** One page of a list, by whichever paging fields the call sends. */
    public static JsonArray page(JsonArray all, BackendServer.Request request) {
        int size = first(request, -1, "pageSize", "perPage", "limit", "num");
        if (size <= 0) return all;
        int offset = first(request, -1, "offset");
        if (offset < 0) {
            int page = first(request, 1, "page", "pageIndex", "pageNumber", "poPage", "pageNo", "index");
            offset = (Math.max(page, 1) - 1) * size;
        }
        JsonArray out = new JsonArray();
        for (int i = offset; i < Math.min(all.size(), offset + size); i++) out.add(all.get(i));
        return out;
    }

    public static int first(BackendServer.Request request, int fallback, String... keys) {
        for (String key : keys) {
            int value = request.getInt(key, Integer.MIN_VALUE);
            if (value != Integer.MIN_VALUE) return value;
        }
        return fallback;
    }

    /** The signed-in user of the call, when its token is the user's newest one. */
    public JsonObject user(BackendServer.Request request) {
        if (request.token == null) return null;
        Integer id = tokens.get(request.token);
        if (id == null) return null;
        JsonObject user = findUser("id", String.valueOf(id));
        return user != null && request.token.equals(string(user, "token")) ? user : null;
    }

    public JsonObject findUser(String field, String value) {
        if (value == null) return null;
        for (JsonElement element : data.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            if (value.equals(string(user, field))) return user;
        }
        return null;
    }

    public static String string(JsonObject object, String field) {
        JsonElement value = object.get(field);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /** Issues a six-digit code for the phone; it stands until it is used. */
    public String issueCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("backend stand-in: SMS code for " + phone + " is " + code);
        return code;
    }

    /** Whether the code sent (as typed, or as the app's Encryptor makes it) is the one issued to the phone. */
    public boolean codeMatches(String phone, String sent) {
        String issued = phone == null ? null : smsCodes.get(phone);
        return issued != null && sent != null && (sent.equals(issued) || sent.equals(encrypted(issued)));
    }

    public boolean secretMatches(String stored, String sent) {
        return stored != null && sent != null && (sent.equals(stored) || sent.equals(encrypted(stored)) || stored.equals(encrypted(sent)));
    }

    public static String encrypted(String plain) {
        try {
            return (String) Class.forName("unnamed.Encryptor").getMethod("encrypt", String.class).invoke(null, plain);
        } catch (Throwable e) {
            return plain;
        }
    }

    /** The phone a still-unused code was issued to. */
    public String phoneOfCode(String code) {
        for (Map.Entry<String, String> entry : smsCodes.entrySet()) {
            if (codeMatches(entry.getKey(), code)) return entry.getKey();
        }
        return null;
    }

    public JsonObject newUser(String phone) {
        JsonObject user = new JsonObject();
        int id = nextId++;
        user.addProperty("id", id);
        user.addProperty("userId", id);
        user.addProperty("phone", phone);
        user.addProperty("nickname", "user" + id);
        user.addProperty("balance", "0.00");
        data.getAsJsonArray("users").add(user);
        return user;
    }

    /** Signs the user in: a new token replaces the user's earlier one, whose calls then get 402. */
    public JsonObject signIn(JsonObject user) {
        String token = "tk" + user.get("id").getAsInt() + "x" + Integer.toHexString(random.nextInt());
        user.addProperty("token", token);
        tokens.put(token, user.get("id").getAsInt());
        JsonObject bean = new JsonObject();
        bean.addProperty("token", token);
        bean.addProperty("userId", user.get("id").getAsInt());
        // the experience a sign-in earns, which the app toasts as "+exp"; signing in earns none here
        bean.addProperty("exp", 0);
        return bean;
    }

    /** The user's record as the app reads it: everything but the password and token. */
    public static JsonObject publicView(JsonObject user) {
        JsonObject view = user.deepCopy();
        view.remove("password");
        view.remove("token");
        view.add("phoneNumber", user.get("phone"));
        return view;
    }

    public JsonArray list(JsonObject owner, String field) {
        if (!owner.has(field)) owner.add(field, new JsonArray());
        return owner.getAsJsonArray(field);
    }

    /** The items of a data.json list whose "id" is in the ids. */
    public JsonArray pick(String listKey, JsonArray ids) {
        JsonArray out = new JsonArray();
        JsonElement all = data.get(listKey);
        if (all == null || !all.isJsonArray()) return out;
        for (JsonElement item : all.getAsJsonArray()) {
            JsonElement id = item.getAsJsonObject().get("id");
            if (id != null && ids.contains(id)) out.add(item);
        }
        return out;
    }

    public static JsonElement parse(String json) {
        try {
            return json == null ? JsonNull.INSTANCE : JsonParser.parseString(json);
        } catch (RuntimeException e) {
            return JsonNull.INSTANCE;
        }
    }
}
