// Stand-in for the app's REST backend: the account calls (closing the account, resetting and changing the password, the phone and third-party bindings, the profile).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The account screens' calls, registered beside {@link Routes}. A wrapper method's name is its
 * path, so the path says little: each handler says what the app asks of it.
 */
public class AccountRoutes {

    public static void register(Backend b) {
        // an SMS code to the phone: resetting the password (postById), changing it (postByText)
        b.routes.put("user/postById", r -> Routes.send(b, r.get("assetId")));
        b.routes.put("user/postByText", r -> Routes.send(b, r.get("text")));
        // resetting the password: the phone must have an account, then its code, then the new password
        b.routes.put("user/postByValue", r -> b.findUser("phone", r.get("value")) != null
                ? Backend.ok(null) : Backend.reply(1001, "no such user", null));
        b.routes.put("user/postPair", r -> b.codeMatches(r.get("phone"), r.get("verify"))
                ? Backend.ok(null) : Backend.reply(1003, "wrong code", null));
        b.routes.put("user/postTripleEncoded", r -> {
            if (!b.codeMatches(r.get("first"), r.get("second"))) return Backend.reply(1003, "wrong code", null);
            JsonObject user = b.findUser("phone", r.get("first"));
            if (user == null) return Backend.reply(1001, "no such user", null);
            b.smsCodes.remove(r.get("first"));
            user.addProperty("password", r.get("secret"));
            return Backend.ok(null);
        });
        // the signed-in user's password: checked before changing the phone, set with a code
        b.routes.put("user/postEncoded", r -> b.secretMatches(Backend.string(b.user(r), "password"), r.get("md5"))
                ? Backend.ok(null) : Backend.reply(1002, "wrong password", null));
        b.routes.put("user/postWithFour", r -> {
            JsonObject user = b.user(r);
            if (!b.codeMatches(r.get("id"), r.get("type")) || !r.get("id").equals(Backend.string(user, "phone"))) {
                return Backend.reply(1003, "wrong code", null);
            }
            b.smsCodes.remove(r.get("id"));
            user.addProperty("password", r.get("tags"));
            user.addProperty("isSetPassword", 1);
            return Backend.ok(null);
        });
        // the profile: nickname, avatar key, gender, birthday; empty or 0 leaves a field as it is
        b.routes.put("user/postWithTimestamp", r -> {
            JsonObject user = b.user(r);
            if (!r.get("name").isEmpty()) user.addProperty("nickname", r.get("name"));
            if (!r.get("name2").isEmpty()) user.addProperty("avatar", r.get("name2"));
            if (r.getInt("id", 0) != 0) user.addProperty("gender", r.getInt("id", 0));
            long birthday = Long.parseLong(r.get("timeStamp"));
            if (birthday != 0) user.addProperty("birthday", birthday);
            return Backend.ok(null);
        });
        // closing the account: a balance still held stops it (1051); the request closes it
        b.routes.put("user/postNoArgs", r -> Double.parseDouble(b.user(r).has("balance") ? Backend.string(b.user(r), "balance") : "0") > 0
                ? Backend.reply(1051, "balance not used up", null) : Backend.ok(null));
        b.routes.put("user/postWithIdAndList", r -> {
            JsonObject user = b.user(r);
            b.data.getAsJsonArray("users").remove(user);
            b.tokens.remove(r.token);
            return Backend.ok(null);
        });
        // SMS login: the phone's code signs its user in, or registers a phone that has none
        b.routes.put("user/registerWithCode", r -> Routes.codeLogin(b, r.get("mobile"), r.get("code")));
        // QQ sign-in by openid, Weibo sign-in by uid: the user bound to that account, else 1001 to bind a phone
        b.routes.put("user/loginWithSms", r -> boundSignIn(b, "qq", r.get("phone")));
        b.routes.put("user/loginSmsToken", r -> boundSignIn(b, "weibo", r.get("phone")));
        // the SMS login page hands its WeChat code here, as "mobile"
        b.routes.put("user/checkAccount", r -> {
            r.params.put("code", r.get("mobile"));
            return b.routes.get("user/loginWithToken").apply(r);
        });
        // a phone and its code after a third-party sign-in that had no account: the phone's
        // account (a new one if it has none) is bound to that third party and signed in
        // (the bind page sends the SMS code last: as "userName", "osname" or "os")
        b.routes.put("user/registerFull", r -> bindSignIn(b, r.get("email"), r.get("userName"), "weixin", r.get("mid"), r.get("eid")));
        b.routes.put("user/loginFull", r -> bindSignIn(b, r.get("email"), r.get("osname"), "qq", r.get("mid"), r.get("eid")));
        b.routes.put("user/loginWithSixFields", r -> bindSignIn(b, r.get("phone"), r.get("os"), "weibo", r.get("model"), r.get("uuid")));
        // third-party accounts bound to the user: bind (postTriple: uid, name, type), unbind (postNamed)
        b.routes.put("user/getThirdPartyAccounts", r -> {
            JsonObject bindings = bindings(b.user(r));
            JsonObject answer = new JsonObject();
            for (String type : new String[]{"weixin", "qq", "weibo"}) {
                JsonObject info = new JsonObject();
                JsonElement bound = bindings.get(type);
                info.addProperty("state", bound == null ? 0 : 1);
                if (bound != null) info.add("nickname", bound.getAsJsonObject().get("nickname"));
                answer.add(type, info);
            }
            return Backend.ok(answer);
        });
        b.routes.put("user/postTriple", r -> {
            JsonObject bound = new JsonObject();
            // WeChat hands the app a code; its account is the openid that code stands for
            bound.addProperty("uid", "weixin".equals(r.get("pwd")) ? "o" + Integer.toHexString(r.get("name").hashCode()) : r.get("name"));
            bound.addProperty("nickname", r.get("phone"));
            bindings(b.user(r)).add(r.get("pwd"), bound);
            return Backend.ok(null);
        });
        b.routes.put("user/postNamed", r -> {
            bindings(b.user(r)).remove(r.get("type"));
            return Backend.ok(null);
        });
    }

    /** The third-party accounts bound to the user, by type. */
    public static JsonObject bindings(JsonObject user) {
        if (!user.has("bindings")) user.add("bindings", new JsonObject());
        return user.getAsJsonObject("bindings");
    }

    public static JsonElement bindSignIn(Backend b, String phone, String code, String type, String uid, String nickname) {
        if (!b.codeMatches(phone, code)) return Backend.reply(1003, "wrong code", null);
        b.smsCodes.remove(phone);
        JsonObject user = b.findUser("phone", phone);
        if (user == null) user = b.newUser(phone);
        JsonObject bound = new JsonObject();
        bound.addProperty("uid", uid);
        bound.addProperty("nickname", nickname);
        bindings(user).add(type, bound);
        return Backend.ok(b.signIn(user));
    }

    /** The user bound to that third-party account, or null. */
    public static JsonObject boundUser(Backend b, String type, String uid) {
        for (JsonElement each : b.data.getAsJsonArray("users")) {
            JsonObject bound = bindings(each.getAsJsonObject()).getAsJsonObject(type);
            if (bound != null && uid != null && uid.equals(Backend.string(bound, "uid"))) return each.getAsJsonObject();
        }
        return null;
    }

    public static JsonElement boundSignIn(Backend b, String type, String uid) {
        JsonObject user = boundUser(b, type, uid);
        return user == null ? Backend.reply(1001, "no user for this account", null) : Backend.ok(b.signIn(user));
    }
}
