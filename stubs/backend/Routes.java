// Stand-in for the app's REST backend: the calls whose answers depend on what the app has posted (account, follows, collects, posts, comments, orders).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Iterator;

/**
 * The route table: path (and, where one path takes two methods, "#METHOD") to handler.
 */
public class Routes {

    public static void register(Backend b) {
        SearchRoutes.register(b);
        // SMS codes and sign-in
        b.routes.put("user/sendSmsCode", r -> send(b, r.get("mobile")));
        b.routes.put("user/sendVerifyCode", r -> send(b, r.get("phone")));
        b.routes.put("user/checkMobileRegistered", r -> b.findUser("phone", r.get("mobile")) != null
                ? Backend.reply(1005, "phone registered", null) : Backend.ok(null));
        // closing the account: a code to the account's phone, which the app sends as "code"
        b.routes.put("user/verifyCode", r -> send(b, r.get("code")));
        b.routes.put("user/registerWithCode", r -> register(b, r.get("mobile"), r.get("code"), null));
        b.routes.put("user/registerFull", r -> register(b, r.get("email"), r.get("pwd"), r.get("userName")));
        b.routes.put("user/loginWithSixFields", r -> codeLogin(b, r.get("phone"), r.get("verify")));
        b.routes.put("user/loginFull", r -> codeLogin(b, r.get("email"), r.get("pwd")));
        b.routes.put("user/loginSmsToken", r -> codeLogin(b, b.phoneOfCode(r.get("phone")), r.get("phone")));
        b.routes.put("user/loginWithSms", r -> {
            JsonObject user = b.findUser("phone", r.get("phone"));
            if (user == null) return Backend.reply(1001, "no such user", null);
            if (!b.smsCodes.containsKey(r.get("phone"))) return Backend.reply(1003, "no code sent", null);
            b.smsCodes.remove(r.get("phone"));
            return Backend.ok(b.signIn(user));
        });
        b.routes.put("user/loginWithPassword", r -> passwordLogin(b, r.get("phone"), r.get("password")));
        b.routes.put("user/loginByCode", r -> passwordLogin(b, r.get("account"), r.get("pw")));
        // a WeChat sign-in's code: the user bound to that WeChat account, else (1001) the WeChat token to bind one
        b.routes.put("user/loginWithToken", r -> {
            Integer id = b.tokens.get(r.get("code"));
            JsonObject user = id == null ? null : b.findUser("id", String.valueOf(id));
            if (user != null && r.get("code").equals(Backend.string(user, "token"))) return Backend.ok(b.signIn(user));
            String openId = "o" + Integer.toHexString(r.get("code").hashCode());
            JsonObject bound = AccountRoutes.boundUser(b, "weixin", openId);
            if (bound == null) bound = AccountRoutes.boundUser(b, "qq", r.get("code"));
            if (bound != null) return Backend.ok(b.signIn(bound));
            String token = "wx" + Integer.toHexString(b.random.nextInt());
            b.weixinTokens.put(token, openId);
            JsonObject wx = new JsonObject();
            wx.addProperty("wxAccessToken", token);
            wx.addProperty("wxOpenId", openId);
            return Backend.reply(1001, "no user for this WeChat account", wx);
        });
        b.routes.put("user/loginAfterReset", r -> {
            JsonObject user = b.user(r);
            if (user == null) return Backend.reply(1001, "no such user", null);
            user.addProperty("password", r.get("password"));
            return Backend.ok(b.signIn(user));
        });
        b.routes.put("user/submitBinding", r -> bind(b, r));
        b.routes.put("user/bindPhone", r -> bind(b, r));
        // "code": whether the phone the app sends there has an account (1005); "id": stops following that user.
        b.routes.put("user/deleteById", r -> {
            if (r.get("code") != null) return b.findUser("phone", r.get("code")) != null
                    ? Backend.reply(1005, "phone registered", null) : Backend.ok(null);
            JsonObject user = b.user(r);
            if (user == null) return Backend.reply(403, "please sign in", null);
            return toggle(b.list(user, "followUsers"), r.getInt("id", 0), false, null);
        });
        // the signed-in user
        b.routes.put("user/getUser", r -> Backend.ok(Backend.publicView(b.user(r))));
        // the float switch of the settings, answered back by user/getUser
        b.routes.put("user/postSiteFloat", r -> {
            b.user(r).addProperty("siteFloat", r.getInt("siteFloat", 0));
            return Backend.ok(null);
        });
        // follows, collects, likes, coupons: kept on the user's record, read back by the list calls
        b.routes.put("user/followSite", r -> toggle(b.list(b.user(r), "followSites"), r.getInt("id", 0), true, reward(1)));
        b.routes.put("user/cancelFollowSite", r -> toggle(b.list(b.user(r), "followSites"), r.getInt("id", 0), false, null));
        b.routes.put("user/collect", r -> toggle(b.list(b.user(r), "collects" + r.get("type")), r.getInt("id", 0), true, reward(1)));
        b.routes.put("user/cancelCollect", r -> toggle(b.list(b.user(r), "collects" + r.get("type")), r.getInt("id", 0), false, null));
        b.routes.put("user/likeExperience", r -> toggle(b.list(b.user(r), "likes"), r.getInt("id", 0), true, reward(1)));
        b.routes.put("user/postLikeById", r -> toggle(b.list(b.user(r), "likes"), r.getInt("id", 0), true, reward(1)));
        b.routes.put("user/getShareCard", r -> toggle(b.list(b.user(r), "likes"), r.getInt("space", 0), true, reward(1)));
        b.routes.put("user/cancelLikeExperience", r -> toggle(b.list(b.user(r), "likes"), r.getInt("id", 0), false, null));
        b.routes.put("user/claimCoupon", r -> toggle(b.list(b.user(r), "coupons"), r.getInt("id", 0), true, null));
        b.routes.put("user/getTrackList", r -> Backend.ok(b.pick("goods", b.list(b.user(r), "tracks"))));
        b.routes.put("user/deleteTrack", r -> toggle(b.list(b.user(r), "tracks"), r.getInt("id", 0), false, null));
        b.routes.put("user/deleteAllTracks", r -> {
            b.user(r).add("tracks", new JsonArray());
            return Backend.ok(null);
        });
        // Weibo's user lookup answers the user itself, not {code, msg, data}
        b.routes.put("2/users/show.json", r -> {
            // Weibo's own users/show.json needs an access_token and answers a numeric id next to
            // idstr, plus many more profile fields; this stub ignores any token, answers for
            // whatever uid is passed, puts the id in as a string and gives empty avatar URLs.
            JsonObject weiboUser = new JsonObject();
            weiboUser.addProperty("idstr", r.get("uid"));
            weiboUser.addProperty("id", r.get("uid"));
            weiboUser.addProperty("screen_name", "weibo" + r.get("uid"));
            weiboUser.addProperty("avatar_large", "");
            weiboUser.addProperty("avatar_hd", "");
            return weiboUser;
        });
        // WeChat sign-in: a code becomes a token, a token the WeChat user; they answer WeChat's own shape
        b.routes.put("sns/oauth2/access_token", r -> {
            // WeChat's own access_token endpoint also checks appid, secret and grant_type and
            // answers expires_in, refresh_token and scope as well; this stub reads only the code,
            // accepts any non-empty one and answers just access_token and openid, with the openid
            // taken from the code's hash rather than from the user who signed in.
            JsonObject answer = new JsonObject();
            String code = r.get("code");
            if (code == null || code.isEmpty()) {
                answer.addProperty("errcode", 40029);
                answer.addProperty("errmsg", "invalid code");
                return answer;
            }
            String token = "wx" + Integer.toHexString(b.random.nextInt());
            b.weixinTokens.put(token, "o" + Integer.toHexString(code.hashCode()));
            answer.addProperty("access_token", token);
            answer.addProperty("openid", b.weixinTokens.get(token));
            return answer;
        });
        b.routes.put("sns/userinfo", r -> {
            // WeChat's own sns/userinfo also answers sex, province, city, country and privilege,
            // with the user's real nickname and avatar URL; this stub answers only the openid, a
            // unionid and nickname made from it, and an empty headimgurl.
            JsonObject answer = new JsonObject();
            String openId = b.weixinTokens.get(r.get("access_token"));
            if (openId == null || !openId.equals(r.get("openid"))) {
                answer.addProperty("errcode", 40001);
                answer.addProperty("errmsg", "invalid access_token");
                return answer;
            }
            answer.addProperty("openid", openId);
            answer.addProperty("unionid", "u" + openId);
            answer.addProperty("nickname", "wx" + openId);
            answer.addProperty("headimgurl", "");
            return answer;
        });
        // image storage: a form upload with the token app/getUploadToken hands out; the file is kept by its key
        b.routes.put("#POST", r -> {
            JsonObject answer = new JsonObject();
            JsonElement issued = b.data.getAsJsonObject("app/getUploadToken").get("token");
            if (r.get("key") == null || !issued.getAsString().equals(r.get("token"))) {
                answer.addProperty("_status", 401);
                answer.addProperty("error", "bad token");
                return answer;
            }
            b.uploads.put(r.get("key"), r.get("_file"));
            answer.addProperty("key", r.get("key"));
            answer.addProperty("hash", Integer.toHexString(r.get("_file").hashCode()));
            return answer;
        });
        // buy-experience posts, drafts and comments
        b.routes.put("ugc/experience/drafts#POST", r -> {
            JsonObject draft = post(b, r, "drafts", r.getInt("draftId", 0));
            JsonObject answer = new JsonObject();
            answer.add("draftId", draft.get("id"));
            return Backend.ok(answer);
        });
        b.routes.put("user/postDraftById", r -> removed(b.data.getAsJsonArray("drafts"), r.getInt("draftId", 0)));
        b.routes.put("ugc/experiences#POST", r -> {
            JsonObject experience = post(b, r, "experiences", 0);
            removed(b.data.getAsJsonArray("drafts"), r.getInt("draftId", 0));
            JsonObject answer = new JsonObject();
            answer.add("experienceId", experience.get("id"));
            return Backend.ok(answer);
        });
        b.routes.put("ugc/experiences/{id}#PUT", r -> {
            JsonObject experience = find(b.data.getAsJsonArray("experiences"), Backend.pathId(r, "experiences"));
            if (experience == null) return Backend.reply(404, "no such post", null);
            return Backend.ok(post(b, r, "experiences", experience.get("id").getAsInt()));
        });
        b.routes.put("ugc/experiences/{id}#DELETE", r -> removed(b.data.getAsJsonArray("experiences"), Backend.pathId(r, "experiences")));
        b.routes.put("ugc/comments#POST", r -> {
            JsonObject comment = post(b, r, "comments", 0);
            return Backend.ok(comment);
        });
        b.routes.put("ugc/comments/{id}#DELETE", r -> removed(b.data.getAsJsonArray("comments"), Backend.pathId(r, "comments")));
        DetailRoutes.register(b);
        BuyExpRoutes.register(b);
        MeRoutes.register(b);
        WalletRoutes.register(b);
        GroupBuyRoutes.register(b);
        MediaRoutes.register(b);
        FeedRoutes.register(b);
        ChatRoutes.register(b);
    }

    public static JsonElement send(Backend b, String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) return Backend.reply(1004, "wrong phone number", null);
        b.issueCode(phone);
        return Backend.ok(null);
    }

    public static JsonElement register(Backend b, String phone, String code, String name) {
        if (!b.codeMatches(phone, code)) return Backend.reply(1003, "wrong code", null);
        if (b.findUser("phone", phone) != null) return Backend.reply(1005, "phone registered", null);
        b.smsCodes.remove(phone);
        JsonObject user = b.newUser(phone);
        if (name != null && !name.isEmpty()) user.addProperty("nickname", name);
        return Backend.ok(b.signIn(user));
    }

    /** Signs in with the code sent to the phone; a phone not yet known becomes a new user. */
    public static JsonElement codeLogin(Backend b, String phone, String code) {
        if (!b.codeMatches(phone, code)) return Backend.reply(1003, "wrong code", null);
        b.smsCodes.remove(phone);
        JsonObject user = b.findUser("phone", phone);
        return Backend.ok(b.signIn(user != null ? user : b.newUser(phone)));
    }

    public static JsonElement passwordLogin(Backend b, String phone, String password) {
        JsonObject user = b.findUser("phone", phone);
        if (user == null) return Backend.reply(1001, "no such user", null);
        if (!b.secretMatches(Backend.string(user, "password"), password)) return Backend.reply(1002, "wrong password", null);
        return Backend.ok(b.signIn(user));
    }

    public static JsonElement bind(Backend b, BackendServer.Request r) {
        String phone = r.get("phone");
        if (!b.codeMatches(phone, r.get("code"))) return Backend.reply(1003, "wrong code", null);
        JsonObject owner = b.findUser("phone", phone);
        JsonObject user = b.user(r);
        if (owner != null && owner != user) return Backend.reply(1005, "phone registered", null);
        b.smsCodes.remove(phone);
        user.addProperty("phone", phone);
        return Backend.ok(null);
    }

    public static JsonObject reward(int exp) {
        JsonObject share = new JsonObject();
        share.addProperty("exp", exp);
        return share;
    }

    /** Adds or removes the id; adding answers the reward, only the first time. */
    public static JsonElement toggle(JsonArray ids, int id, boolean add, JsonObject reward) {
        JsonPrimitive value = new JsonPrimitive(id);
        boolean had = ids.contains(value);
        if (add && !had) ids.add(value);
        if (!add) ids.remove(value);
        return Backend.ok(add && !had ? reward : null);
    }

    /** Stores what the app posted under the list (replacing the item with the given id), with its author. */
    public static JsonObject post(Backend b, BackendServer.Request r, String listKey, int replaceId) {
        JsonArray list = b.data.getAsJsonArray(listKey);
        JsonObject item = replaceId > 0 ? find(list, replaceId) : null;
        if (item == null) {
            item = new JsonObject();
            item.addProperty("id", b.nextId++);
            list.add(item);
        }
        for (String key : r.params.keySet()) {
            String value = r.get(key);
            JsonElement parsed = value.startsWith("[") || value.startsWith("{") ? Backend.parse(value) : new JsonPrimitive(value);
            item.add(key, parsed);
        }
        JsonObject user = b.user(r);
        if (user != null) {
            item.add("userId", user.get("id"));
            item.add("nickname", user.get("nickname"));
            item.add("avatar", user.get("avatar"));
        }
        item.addProperty("createdAt", System.currentTimeMillis() / 1000);
        return item;
    }

    public static JsonArray mine(Backend b, BackendServer.Request r, String listKey) {
        JsonArray out = new JsonArray();
        JsonElement me = b.user(r).get("id");
        for (JsonElement item : b.data.getAsJsonArray(listKey)) {
            if (me.equals(item.getAsJsonObject().get("userId"))) out.add(item);
        }
        return out;
    }

    public static JsonObject find(JsonArray list, int id) {
        for (JsonElement item : list) {
            JsonElement itemId = item.getAsJsonObject().get("id");
            if (itemId != null && itemId.getAsInt() == id) return item.getAsJsonObject();
        }
        return null;
    }

    public static JsonObject order(Backend b, BackendServer.Request r) {
        for (JsonElement item : mine(b, r, "orders")) {
            if (r.get("orderNumber").equals(Backend.string(item.getAsJsonObject(), "orderNumber"))) return item.getAsJsonObject();
        }
        return null;
    }

    public static JsonElement found(JsonObject item) {
        return item == null ? Backend.reply(404, "not found", null) : Backend.ok(item);
    }

    public static JsonElement update(JsonObject item, String field, JsonElement value) {
        if (item == null) return Backend.reply(404, "not found", null);
        item.add(field, value);
        return Backend.ok(null);
    }

    public static JsonElement removed(JsonArray list, int id) {
        for (Iterator<JsonElement> it = list.iterator(); it.hasNext(); ) {
            JsonElement itemId = it.next().getAsJsonObject().get("id");
            if (itemId != null && itemId.getAsInt() == id) {
                it.remove();
                return Backend.ok(null);
            }
        }
        return Backend.reply(404, "not found", null);
    }
}
