// Stand-in for the app's REST backend: the "me" pages (my page, a user's home, fans and follows, collects, tracks, level, experience, bonus, task centre) and the messages.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Comparator;
import java.util.Iterator;

/**
 * Computed from data.json and the signed-in user's record: follows are its "followUsers",
 * "followSites" and "followTags", a user's fans are the users whose "followUsers" hold it, collects
 * are "collects1" (topics), "collects3" (goods) and "collects4" (experiences), tracks are "tracks" (goods)
 * and "trackedAt" (goods id to when it was last viewed, in seconds). The user's own
 * records are "expRecords", "bonuses" and "taskStates" (task id to state: 1 to do, 2 reward ready,
 * 3 done) and its daily sign-in ("signedInOn", "signInContinuousDays"); "grades", "tasks" and the sign-in
 * rewards of a cycle ("signInCycle") are the club's. A message of "messages" belongs to its "userId"; its
 * "category" is the message centre's kind (1 promotion, 2 asset, 3 follow, 4 system).
 */
public class MeRoutes {

    public static void register(Backend b) {
        // the signed-in user's own pages
        // a guest's page has no user; a token no longer valid is refused as on the signed-in calls
        b.routes.put("user/getMyPage", r -> {
            JsonObject me = b.user(r);
            if (me == null && r.token != null) {
                return b.tokens.containsKey(r.token) ? Backend.reply(402, "signed in on another device", null) : Backend.reply(403, "please sign in", null);
            }
            JsonObject page = new JsonObject();
            if (me != null) page.add("userInfo", userInfo(b, me));
            // the club's goods, as products
            JsonArray goods = new JsonArray();
            for (JsonElement item : SearchRoutes.all(b, "goods")) goods.add(DetailRoutes.product(item.getAsJsonObject()));
            page.add("recommendGoodsList", goods);
            return Backend.ok(page);
        });
        b.routes.put("user/getUserHomeSelf", r -> signedIn(b, r, me -> Backend.ok(userHome(b, r, me))));
        b.routes.put("user/getUserHome", r -> {
            JsonObject user = b.findUser("id", String.valueOf(r.getInt("userKey", 0)));
            return user == null ? Backend.reply(404, "no such user", null) : Backend.ok(userHome(b, r, user));
        });
        // a user's posts (userId), or the signed-in user's collected ones
        b.routes.put("user/getExperienceList", r -> {
            JsonArray cards = new JsonArray();
            if (r.get("userId") == null) {
                JsonObject me = b.user(r);
                if (me == null) return Backend.reply(403, "please sign in", null);
                for (JsonElement post : b.pick("experiences", b.list(me, "collects4"))) cards.add(BuyExpRoutes.card(b, r, post.getAsJsonObject()));
            } else {
                for (JsonElement post : posts(b, r.get("userId"))) cards.add(BuyExpRoutes.card(b, r, post.getAsJsonObject()));
            }
            return Backend.ok(Backend.page(cards, r));
        });
        // follows: the users one follows, one's followers, the signed-in user's sites and tags
        b.routes.put("user/getFollowList", r -> followPage(b, r, following(b, r.getInt("userId", 0))));
        b.routes.put("user/getFollowPageByType", r -> followPage(b, r, fans(b, r.getInt("userId", 0))));
        b.routes.put("user/getFollowUsers", r -> signedIn(b, r, me -> {
            JsonArray users = new JsonArray();
            for (JsonObject user : following(b, me.get("id").getAsInt())) users.add(followUser(b, r, user));
            return Backend.ok(Backend.page(users, r));
        }));
        b.routes.put("user/getFollowSites", r -> signedIn(b, r, me -> {
            JsonArray sites = new JsonArray();
            for (JsonElement site : b.pick("sites", b.list(me, "followSites"))) {
                JsonObject item = new JsonObject();
                item.add("siteId", site.getAsJsonObject().get("id"));
                item.add("name", site.getAsJsonObject().get("name"));
                item.add("logo", site.getAsJsonObject().get("logo"));
                item.add("country", site.getAsJsonObject().get("country"));
                item.addProperty("isFollowed", 1);
                sites.add(item);
            }
            return Backend.ok(Backend.page(sites, r));
        }));
        b.routes.put("user/getFollowTags", r -> signedIn(b, r, me -> {
            JsonArray tags = new JsonArray();
            for (JsonElement tag : b.pick("tags", b.list(me, "followTags"))) {
                JsonObject item = new JsonObject();
                item.add("tagId", tag.getAsJsonObject().get("id"));
                item.add("name", tag.getAsJsonObject().get("tagName"));
                item.addProperty("isFollowed", 1);
                tags.add(item);
            }
            return Backend.ok(Backend.page(tags, r));
        }));
        b.routes.put("user/getShareInfo", r -> signedIn(b, r, me -> Routes.toggle(b.list(me, "followTags"), r.getInt("postId", 0), true, Routes.reward(1))));
        b.routes.put("user/postVisitById", r -> signedIn(b, r, me -> Routes.toggle(b.list(me, "followTags"), r.getInt("type", 0), false, null)));
        b.routes.put("user/getFansPage", r -> signedIn(b, r, me -> {
            JsonArray records = new JsonArray();
            for (JsonObject fan : fans(b, me.get("id").getAsInt())) {
                JsonObject record = new JsonObject();
                record.add("fansId", fan.get("id"));
                record.add("fansName", fan.get("nickname"));
                record.add("fansAvatar", fan.get("avatar"));
                record.addProperty("contribution", "0.00");
                records.add(record);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("fansCount", String.valueOf(records.size()));
            answer.add("records", Backend.page(records, r));
            answer.add("gradeRewardTerm", new JsonArray());
            return Backend.ok(answer);
        }));
        // collects and tracks, as their lists read them
        b.routes.put("user/getSubjectCollects", r -> signedIn(b, r, me -> {
            JsonArray out = new JsonArray();
            for (JsonElement topic : b.pick("topics", b.list(me, "collects1"))) {
                JsonObject item = new JsonObject();
                item.add("topicId", topic.getAsJsonObject().get("id"));
                item.add("topicTitle", topic.getAsJsonObject().get("title"));
                item.add("topicPicture", topic.getAsJsonObject().get("picture"));
                item.add("viewCount", topic.getAsJsonObject().get("viewCount"));
                out.add(item);
            }
            return Backend.ok(Backend.page(out, r));
        }));
        b.routes.put("user/getProductCollects", r -> signedIn(b, r, me -> Backend.ok(Backend.page(goods(b, b.list(me, "collects3"), null), r))));
        b.routes.put("user/getTracks", r -> signedIn(b, r, me -> {
            JsonArray tracks = goods(b, b.list(me, "tracks"), trackedAt(me));
            tracks.asList().sort(Comparator.comparingInt(track -> -BuyExpRoutes.number(track.getAsJsonObject(), "createdAt")));
            return Backend.ok(tracks);
        }));
        // level, experience, bonus
        b.routes.put("user/getMyLevel", r -> signedIn(b, r, me -> {
            JsonObject level = new JsonObject();
            JsonArray grades = new JsonArray();
            int gradeId = gradeInfo(b, me).get("gradeId").getAsInt();
            for (JsonElement grade : b.data.getAsJsonArray("grades")) {
                JsonObject item = new JsonObject();
                item.add("gradeId", grade.getAsJsonObject().get("gradeId"));
                JsonArray privileges = new JsonArray();
                for (JsonElement privilege : BuyExpRoutes.list(grade.getAsJsonObject(), "privileges")) {
                    JsonObject copy = privilege.getAsJsonObject().deepCopy();
                    copy.addProperty("isActivated", grade.getAsJsonObject().get("gradeId").getAsInt() <= gradeId ? 1 : 0);
                    privileges.add(copy);
                }
                item.add("privileges", privileges);
                grades.add(item);
            }
            level.add("grades", grades);
            level.add("userGradeInfo", gradeInfo(b, me));
            return Backend.ok(level);
        }));
        b.routes.put("user/getExpInfo", r -> signedIn(b, r, me -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("exp", BuyExpRoutes.number(me, "exp"));
            answer.add("records", Backend.page(BuyExpRoutes.list(me, "expRecords"), r));
            return Backend.ok(answer);
        }));
        // the records of one kind, newest first, older than createDate when it is given
        b.routes.put("user/getBonus", r -> signedIn(b, r, me -> {
            String after = r.get("createDate");
            double total = 0;
            JsonArray records = new JsonArray();
            for (JsonElement bonus : BuyExpRoutes.list(me, "bonuses")) {
                JsonObject record = bonus.getAsJsonObject();
                if (!String.valueOf(r.get("rewardType")).equals(Backend.string(record, "type"))) continue;
                total += record.get("amount").getAsDouble();
                if (after == null || after.isEmpty() || record.get("createdAt").getAsLong() < Long.parseLong(after)) records.add(record);
            }
            JsonArray page = new JsonArray();
            int size = r.getInt("pageSize", 20);
            for (int i = 0; i < Math.min(size, records.size()); i++) page.add(records.get(i));
            JsonArray ratios = new JsonArray();
            for (JsonElement grade : b.data.getAsJsonArray("grades")) {
                JsonObject ratio = new JsonObject();
                ratio.add("gradeName", grade.getAsJsonObject().get("gradeName"));
                ratio.add("rewardRatio", grade.getAsJsonObject().get("rewardRatio"));
                ratios.add(ratio);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("totalAmount", String.format("%.2f", total));
            answer.add("records", page);
            answer.add("gradeRewardRatio", ratios);
            return Backend.ok(answer);
        }));
        // the task centre: the club's tasks in their groups with the user's state of each
        b.routes.put("user/getTaskCenter", r -> signedIn(b, r, me -> {
            JsonObject groups = new JsonObject();
            for (JsonElement task : b.data.getAsJsonArray("tasks")) {
                JsonObject item = new JsonObject();
                item.add("taskId", task.getAsJsonObject().get("taskId"));
                item.addProperty("taskState", taskState(me, task.getAsJsonObject()));
                String group = Backend.string(task.getAsJsonObject(), "group");
                if (!groups.has(group)) groups.add(group, new JsonArray());
                groups.getAsJsonArray(group).add(item);
            }
            JsonObject center = new JsonObject();
            // the first load of a day signs the user in: that day of the cycle's reward is paid and answered
            JsonArray cycle = b.data.getAsJsonArray("signInCycle");
            java.time.LocalDate today = java.time.LocalDate.now();
            if (!today.toString().equals(Backend.string(me, "signedInOn"))) {
                boolean running = today.minusDays(1).toString().equals(Backend.string(me, "signedInOn"));
                int days = running ? BuyExpRoutes.number(me, "signInContinuousDays") + 1 : 1;
                JsonObject reward = cycle.get((days - 1) % cycle.size()).getAsJsonObject();
                me.addProperty("signedInOn", today.toString());
                me.addProperty("isSignedIn", 1);
                me.addProperty("signInContinuousDays", days);
                me.addProperty("exp", BuyExpRoutes.number(me, "exp") + reward.get("exp").getAsInt());
                double balance = Double.parseDouble(me.has("balance") ? Backend.string(me, "balance") : "0");
                me.addProperty("balance", String.format("%.2f", balance + reward.get("amount").getAsInt()));
                center.add("signInAmount", reward.get("amount"));
                center.add("signInExp", reward.get("exp"));
            }
            JsonArray signIns = new JsonArray();
            int done = (BuyExpRoutes.number(me, "signInContinuousDays") - 1) % cycle.size() + 1;
            for (int day = 1; day <= cycle.size(); day++) {
                JsonObject item = new JsonObject();
                item.addProperty("state", day <= done ? 1 : 0);
                item.addProperty("time", day);
                signIns.add(item);
            }
            center.add("signInCycle", signIns);
            center.add("balance", me.get("balance"));
            center.addProperty("unavailableBalance", WalletRoutes.pending(b, me));
            center.addProperty("continuousSignInDays", BuyExpRoutes.number(me, "signInContinuousDays"));
            center.add("userGradeInfo", gradeInfo(b, me));
            center.add("tasks", groups);
            return Backend.ok(center);
        }));
        // a reward ready (state 2) is paid into the balance once; anything else is refused (1030)
        b.routes.put("user/receiveReward", r -> signedIn(b, r, me -> {
            for (JsonElement task : b.data.getAsJsonArray("tasks")) {
                JsonObject item = task.getAsJsonObject();
                if (item.get("taskId").getAsInt() != r.getInt("taskId", 0)) continue;
                if (taskState(me, item) != 2) break;
                if (!me.has("taskStates")) me.add("taskStates", new JsonObject());
                me.getAsJsonObject("taskStates").addProperty(item.get("taskId").getAsString(), 3);
                double balance = Double.parseDouble(me.has("balance") ? Backend.string(me, "balance") : "0");
                me.addProperty("balance", String.format("%.2f", balance + item.get("amount").getAsDouble()));
                JsonObject answer = new JsonObject();
                answer.add("amount", item.get("amount"));
                return Backend.ok(answer);
            }
            return Backend.reply(1030, "no reward to claim", null);
        }));
        // messages: a page of one kind (read once listed), the latest of each kind, removing one
        b.routes.put("app/getMessageCenter", r -> signedIn(b, r, me -> {
            JsonArray list = new JsonArray();
            for (JsonObject message : messages(b, me, r.getInt("type", 0))) list.add(message);
            JsonArray page = Backend.page(list, r);
            for (JsonElement message : page) message.getAsJsonObject().addProperty("isRead", 1);
            JsonObject answer = new JsonObject();
            answer.add("messages", page);
            answer.addProperty("isFollowed", b.list(me, "followUsers").size() + b.list(me, "followSites").size() > 0 ? 1 : 0);
            return Backend.ok(answer);
        }));
        b.routes.put("app/getMyMessages", r -> signedIn(b, r, me -> {
            JsonObject answer = new JsonObject();
            String[] kinds = {"", "promotion", "asset", "follow", "system"};
            for (int kind = 1; kind < kinds.length; kind++) {
                int unread = 0;
                JsonObject latest = null;
                for (JsonObject message : messages(b, me, kind)) {
                    if (BuyExpRoutes.number(message, "isRead") == 0) unread++;
                    if (latest == null || message.get("createdAt").getAsLong() > latest.get("createdAt").getAsLong()) latest = message;
                }
                answer.addProperty(kinds[kind] + "Count", unread);
                if (latest != null) {
                    answer.add(kinds[kind] + "Title", latest.get("title"));
                    answer.add(kinds[kind] + "CreatedAt", latest.get("createdAt"));
                }
            }
            return Backend.ok(answer);
        }));
        b.routes.put("app/requestTask", r -> signedIn(b, r, me -> removeMessage(b, me, r.getInt("id", 0))));
        b.routes.put("app/getMessageDetail", r -> signedIn(b, r, me -> removeMessage(b, me, r.getInt("id", 0))));
        // a gift message claimed by its link id or by its time; a second claim is refused (1023)
        b.routes.put("app/getReceiveGift", r -> signedIn(b, r, me -> claim(b, me, "linkId", r.get("id"))));
        b.routes.put("app/receiveGiftById", r -> signedIn(b, r, me -> claim(b, me, "createdAt", r.get("id"))));
    }

    public interface Handler {
        JsonElement answer(JsonObject me);
    }

    public static JsonElement signedIn(Backend b, BackendServer.Request r, Handler handler) {
        JsonObject me = b.user(r);
        return me == null ? Backend.reply(403, "please sign in", null) : handler.answer(me);
    }

    /** The profile with its counts as they stand. */
    public static JsonObject userInfo(Backend b, JsonObject user) {
        JsonObject info = Backend.publicView(user);
        info.addProperty("followCount", b.list(user, "followUsers").size() + b.list(user, "followSites").size());
        info.addProperty("fansCount", fans(b, user.get("id").getAsInt()).size());
        info.addProperty("collectCount", b.list(user, "collects1").size() + b.list(user, "collects3").size() + b.list(user, "collects4").size());
        info.addProperty("trailCount", b.list(user, "tracks").size());
        return info;
    }

    /** A user's home page (UserHomeBean): "self" when it is the signed-in user's. */
    public static JsonObject userHome(Backend b, BackendServer.Request r, JsonObject user) {
        JsonObject me = b.user(r);
        JsonObject data = new JsonObject();
        data.add("userId", user.get("id"));
        data.add("userName", user.get("nickname"));
        data.add("userAvatar", user.get("avatar"));
        data.addProperty("followUserCount", b.list(user, "followUsers").size());
        data.addProperty("followerCount", fans(b, user.get("id").getAsInt()).size());
        JsonArray posts = posts(b, user.get("id").getAsString());
        int flowers = 0;
        int likes = 0;
        JsonArray cards = new JsonArray();
        for (JsonElement post : posts) {
            flowers += BuyExpRoutes.number(post.getAsJsonObject(), "flowerCount");
            likes += BuyExpRoutes.count(b, "likes", post.getAsJsonObject().get("id"));
            cards.add(BuyExpRoutes.card(b, r, post.getAsJsonObject()));
        }
        data.addProperty("flowerCount", flowers);
        data.addProperty("experienceLikeTotalCount", likes);
        data.addProperty("followState", BuyExpRoutes.has(me, "followUsers", user.get("id")) ? 1 : 0);
        data.addProperty("shareUrl", "user/" + user.get("id").getAsInt());
        BackendServer.Request first = new BackendServer.Request("GET", r.path, new java.util.HashMap<>(), r.token);
        first.params.put("pageSize", "20");
        data.add("experiences", Backend.page(cards, first));
        JsonObject home = new JsonObject();
        home.addProperty("template", me != null && me.get("id").equals(user.get("id")) ? "self" : "other");
        home.add("pageData", data);
        return home;
    }

    public static JsonArray posts(Backend b, String userId) {
        JsonArray out = new JsonArray();
        for (JsonElement post : b.data.getAsJsonArray("experiences")) {
            if (userId.equals(Backend.string(post.getAsJsonObject(), "userId"))) out.add(post);
        }
        return out;
    }

    public static java.util.List<JsonObject> following(Backend b, int userId) {
        JsonObject user = b.findUser("id", String.valueOf(userId));
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        if (user == null) return out;
        for (JsonElement each : b.data.getAsJsonArray("users")) {
            if (b.list(user, "followUsers").contains(each.getAsJsonObject().get("id"))) out.add(each.getAsJsonObject());
        }
        return out;
    }

    public static java.util.List<JsonObject> fans(Backend b, int userId) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonElement each : b.data.getAsJsonArray("users")) {
            if (BuyExpRoutes.has(each.getAsJsonObject(), "followUsers", new JsonPrimitive(userId))) out.add(each.getAsJsonObject());
        }
        return out;
    }

    /** A user of a follow list (FollowUserBean); followState is whether the signed-in user follows it. */
    public static JsonObject followUser(Backend b, BackendServer.Request r, JsonObject user) {
        JsonObject me = b.user(r);
        JsonObject item = new JsonObject();
        item.add("userId", user.get("id"));
        item.add("userName", user.get("nickname"));
        item.add("userAvatar", user.get("avatar"));
        item.addProperty("experienceCount", posts(b, user.get("id").getAsString()).size());
        item.addProperty("followerCount", fans(b, user.get("id").getAsInt()).size());
        item.addProperty("followState", BuyExpRoutes.has(me, "followUsers", user.get("id")) ? 1 : 0);
        item.addProperty("isSelf", me != null && me.get("id").equals(user.get("id")) ? 1 : 0);
        return item;
    }

    /** A page of users as FollowBean: "self" when the list is the signed-in user's own. */
    public static JsonElement followPage(Backend b, BackendServer.Request r, java.util.List<JsonObject> users) {
        JsonArray list = new JsonArray();
        for (JsonObject user : users) list.add(followUser(b, r, user));
        JsonObject me = b.user(r);
        JsonObject answer = new JsonObject();
        answer.addProperty("template", me != null && me.get("id").getAsInt() == r.getInt("userId", 0) ? "self" : "other");
        answer.add("list", Backend.page(list, r));
        return Backend.ok(answer);
    }

    /** Goods as the collect list (CollectProductBean) or, given when each was viewed, the track list (TrackBean) reads them. */
    public static JsonArray goods(Backend b, JsonArray ids, JsonObject trackedAt) {
        JsonArray out = new JsonArray();
        for (JsonElement each : b.pick("goods", ids)) {
            JsonObject goods = each.getAsJsonObject();
            JsonObject item = new JsonObject();
            if (trackedAt != null) {
                item.add("dataId", goods.get("id"));
                item.add("targetId", goods.get("id"));
                item.addProperty("targetType", 3);
                item.add("title", goods.get("title"));
                item.add("picture", goods.get("picture"));
                item.add("createdAt", trackedAt.get(goods.get("id").getAsString()));
            } else {
                item.add("goodsId", goods.get("id"));
                item.add("goodsTitle", goods.get("title"));
                item.add("goodsPicture", goods.get("picture"));
                item.add("siteId", goods.get("siteId"));
                item.add("redirectUrl", goods.get("redirectUrl"));
            }
            out.add(item);
        }
        return out;
    }

    /** The user's "trackedAt", made when it has none. */
    public static JsonObject trackedAt(JsonObject user) {
        if (!user.has("trackedAt")) user.add("trackedAt", new JsonObject());
        return user.getAsJsonObject("trackedAt");
    }

    /** The grade the user's experience reaches, with the thresholds of it and of the next. */
    public static JsonObject gradeInfo(Backend b, JsonObject user) {
        int exp = BuyExpRoutes.number(user, "exp");
        JsonObject info = new JsonObject();
        info.addProperty("exp", exp);
        info.addProperty("nextGradeExp", 0);
        for (JsonElement each : b.data.getAsJsonArray("grades")) {
            JsonObject grade = each.getAsJsonObject();
            if (grade.get("exp").getAsInt() <= exp) {
                info.add("gradeId", grade.get("gradeId"));
                info.add("gradeName", grade.get("gradeName"));
                info.add("currentGradeExp", grade.get("exp"));
            } else {
                info.add("nextGradeExp", grade.get("exp"));
                break;
            }
        }
        return info;
    }

    public static int taskState(JsonObject user, JsonObject task) {
        JsonElement state = user.has("taskStates") ? user.getAsJsonObject("taskStates").get(task.get("taskId").getAsString()) : null;
        return state == null ? 1 : state.getAsInt();
    }

    /** The user's messages of a kind, newest first. */
    public static java.util.List<JsonObject> messages(Backend b, JsonObject user, int category) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonElement each : b.data.getAsJsonArray("messages")) {
            JsonObject message = each.getAsJsonObject();
            if (user.get("id").equals(message.get("userId")) && BuyExpRoutes.number(message, "category") == category) out.add(message);
        }
        out.sort((x, y) -> Long.compare(y.get("createdAt").getAsLong(), x.get("createdAt").getAsLong()));
        return out;
    }

    public static JsonElement removeMessage(Backend b, JsonObject user, int messageId) {
        for (Iterator<JsonElement> it = b.data.getAsJsonArray("messages").iterator(); it.hasNext(); ) {
            JsonObject message = it.next().getAsJsonObject();
            if (user.get("id").equals(message.get("userId")) && BuyExpRoutes.number(message, "messageId") == messageId) {
                it.remove();
                return Backend.ok(null);
            }
        }
        return Backend.reply(404, "no such message", null);
    }

    public static JsonElement claim(Backend b, JsonObject user, String field, String value) {
        for (JsonElement each : b.data.getAsJsonArray("messages")) {
            JsonObject message = each.getAsJsonObject();
            if (!user.get("id").equals(message.get("userId")) || !message.has("gift") || !String.valueOf(value).equals(Backend.string(message, field))) continue;
            if (BuyExpRoutes.number(message, "claimed") == 1) return Backend.reply(1023, "gift claimed already", null);
            message.addProperty("claimed", 1);
            return Backend.ok(message.get("gift"));
        }
        return Backend.reply(404, "no such gift", null);
    }
}
