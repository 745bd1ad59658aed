// Stand-in for the app's REST backend: the home tabs' feeds (home, its further pages, the follow feed), computed from data.json and the signed-in user's follows and likes.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The feed is RecommendBean items {type, body}: one "sites" card of all sites, one "users" card of
 * the other users, then the topics and the experiences, each flagged by what the signed-in user
 * follows and likes. The home pager's tabs are the follow feed, the home feed, then the promotion
 * categories.
 */
public class FeedRoutes {

    public static void register(Backend b) {
        b.routes.put("app/getHome", r -> {
            JsonObject home = b.data.getAsJsonObject("app/getHome").deepCopy();
            JsonArray tabs = new JsonArray();
            tabs.add(tab(0, "Following"));
            tabs.add(tab(1, "For you"));
            tabs.addAll(SearchRoutes.all(b, "promotionCategories"));
            home.add("promotionCategories", tabs);
            home.add("recommends", SearchRoutes.slice(feed(b, r), 1, 20));
            return Backend.ok(home);
        });
        b.routes.put("app/getRecommendList", r -> Backend.ok(SearchRoutes.slice(feed(b, r), r.getInt("id", 1), r.getInt("num", 20))));
        // the experiences of the users the signed-in user follows
        b.routes.put("app/getRecommendFeed", r -> MeRoutes.signedIn(b, r, me -> {
            JsonArray out = new JsonArray();
            for (JsonElement post : SearchRoutes.all(b, "experiences")) {
                if (BuyExpRoutes.has(me, "followUsers", post.getAsJsonObject().get("userId"))) out.add(experience(b, r, post.getAsJsonObject()));
            }
            return Backend.ok(SearchRoutes.slice(out, r.getInt("pid", 1), r.getInt("pageSize", 20)));
        }));
    }

    public static JsonObject tab(int id, String name) {
        JsonObject tab = new JsonObject();
        tab.addProperty("dataId", id);
        tab.addProperty("name", name);
        return tab;
    }

    public static JsonObject item(String type, JsonObject body) {
        JsonObject item = new JsonObject();
        item.addProperty("type", type);
        item.add("body", body);
        return item;
    }

    public static JsonArray feed(Backend b, BackendServer.Request r) {
        JsonObject me = b.user(r);
        JsonArray sites = new JsonArray();
        for (JsonElement element : SearchRoutes.all(b, "sites")) {
            JsonObject site = element.getAsJsonObject(), card = new JsonObject();
            card.add("siteId", site.get("id"));
            card.add("name", site.get("name"));
            card.add("logo", site.get("logo"));
            card.add("country", site.get("country"));
            card.addProperty("isFollowed", BuyExpRoutes.has(me, "followSites", site.get("id")) ? 1 : 0);
            sites.add(card);
        }
        JsonArray users = new JsonArray();
        for (JsonElement element : b.data.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject(), card = new JsonObject();
            if (me != null && me.get("id").equals(user.get("id"))) continue;
            card.add("userId", user.get("id"));
            card.add("userName", user.get("nickname"));
            card.add("userAvatar", user.get("avatar"));
            card.addProperty("isFollowed", BuyExpRoutes.has(me, "followUsers", user.get("id")) ? 1 : 0);
            users.add(card);
        }
        JsonArray feed = new JsonArray();
        JsonObject body = new JsonObject();
        body.add("siteList", sites);
        feed.add(item("sites", body));
        for (JsonElement post : SearchRoutes.all(b, "experiences")) feed.add(experience(b, r, post.getAsJsonObject()));
        body = new JsonObject();
        body.add("userList", users);
        feed.add(item("users", body));
        for (JsonElement element : SearchRoutes.all(b, "topics")) {
            JsonObject topic = element.getAsJsonObject().deepCopy();
            topic.add("dataId", topic.get("id"));
            feed.add(item("topic", topic));
        }
        return feed;
    }

    /** A post as a feed item: its card, with its author and text. */
    public static JsonObject experience(Backend b, BackendServer.Request r, JsonObject post) {
        JsonObject body = BuyExpRoutes.card(b, r, post);
        body.add("userId", post.get("userId"));
        body.add("userName", body.get("authorName"));
        body.add("userAvatar", body.get("authorAvatar"));
        body.add("content", post.get("content"));
        body.add("images", BuyExpRoutes.list(post, "pictures"));
        return item("experience", body);
    }
}
