// Stand-in for the app's REST backend: the buy-experience posts as the app reads them (lists, detail, drafts, comments, likes, follows, collects, flowers), computed from what it holds.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Locale;

/**
 * The buy-experience calls. A post ("experiences" in data.json, or as the app publishes it) keeps
 * its author's id, title, content, pictures, products, themes and tags (and, rejected, its editor's
 * "state" 2 and "rejectReason"); likes, follows, collects
 * (type 4) and flowers are kept on the users' records, and each answer is computed from them.
 */
public class BuyExpRoutes {

    public static void register(Backend b) {
        Backend.SIGNED_IN.addAll(java.util.Arrays.asList("user/postRemoveById", "user/getShareLink", "user/postCouponById",
                "user/postShareStat", "user/postPairIds"));
        // lists of posts
        b.routes.put("app/getExperienceList", r -> {
            JsonObject answer = new JsonObject();
            int typeId = r.getInt("typeId", 0);
            JsonArray posts = new JsonArray();
            for (JsonElement post : b.data.getAsJsonArray("experiences")) {
                if (typeId == 0 || number(post.getAsJsonObject(), "classificationId") == typeId) {
                    posts.add(card(b, r, post.getAsJsonObject()));
                }
            }
            answer.add("experiences", Backend.page(posts, r));
            answer.add("featuredExperiences", new JsonArray());
            return Backend.ok(answer);
        });
        b.routes.put("site/getExperiences", r -> {
            JsonArray posts = new JsonArray();
            for (JsonElement post : b.data.getAsJsonArray("experiences")) {
                if (onSite(post.getAsJsonObject(), r.getInt("id", 0))) posts.add(card(b, r, post.getAsJsonObject()));
            }
            return Backend.ok(Backend.page(posts, r));
        });
        b.routes.put("app/searchExperience", r -> {
            String keyword = r.get("keyword") == null ? "" : r.get("keyword").toLowerCase(Locale.ROOT);
            JsonArray found = new JsonArray();
            JsonArray all = new JsonArray();
            for (JsonElement post : b.data.getAsJsonArray("experiences")) {
                JsonObject item = searchItem(b, r, post.getAsJsonObject());
                all.add(item);
                String text = (Backend.string(post.getAsJsonObject(), "title") + " "
                        + Backend.string(post.getAsJsonObject(), "content")).toLowerCase(Locale.ROOT);
                if (!keyword.isEmpty() && text.contains(keyword)) found.add(item);
            }
            JsonObject answer = new JsonObject();
            answer.add("list", found);
            answer.add("allSearching", found.size() == 0 ? all : new JsonArray());
            answer.addProperty("total", found.size());
            return Backend.ok(answer);
        });
        b.routes.put("app/getSearchExperience", r -> {
            JsonArray all = new JsonArray();
            for (JsonElement post : b.data.getAsJsonArray("experiences")) all.add(searchItem(b, r, post.getAsJsonObject()));
            return Backend.ok(all);
        });
        // the themes and the picker's themes, each with the count of the posts filed under it
        for (String list : new String[]{"ugc/themes", "ugc/themes/selection"}) {
            b.routes.put(list, r -> {
                JsonArray themes = new JsonArray();
                for (JsonElement theme : b.data.getAsJsonArray(list)) {
                    JsonObject item = theme.getAsJsonObject().deepCopy();
                    item.addProperty("experienceCount", ofTheme(b, r, number(item, "id")).size());
                    themes.add(item);
                }
                return Backend.ok(Backend.page(themes, r));
            });
        }
        // one post
        b.routes.put("ugc/experiences/{id}/view", r -> {
            JsonObject post = Routes.find(b.data.getAsJsonArray("experiences"), Backend.pathId(r, "experiences"));
            return post == null ? Backend.reply(404, "no such post", null) : Backend.ok(detail(b, r, post));
        });
        b.routes.put("ugc/experiences/{id}/edit", r -> {
            JsonObject post = Routes.find(b.data.getAsJsonArray("experiences"), Backend.pathId(r, "experiences"));
            if (post == null) return Backend.reply(404, "no such post", null);
            JsonObject answer = editable(post, 0, post.get("id").getAsInt());
            answer.addProperty("template", "edit");
            return Backend.ok(answer);
        });
        b.routes.put("ugc/experiences/{id}/giveFlower#POST", r -> {
            JsonObject post = Routes.find(b.data.getAsJsonArray("experiences"), Backend.pathId(r, "experiences"));
            JsonObject user = b.user(r);
            if (post == null) return Backend.reply(404, "no such post", null);
            if (user == null) return Backend.reply(403, "please sign in", null);
            if (user.get("id").equals(post.get("userId"))) return Backend.reply(1038, "own post", null);
            JsonArray given = b.list(user, "flowers");
            if (given.contains(post.get("id"))) return Backend.reply(1037, "flower given", null);
            given.add(post.get("id"));
            post.addProperty("flowerCount", number(post, "flowerCount") + 1);
            return Backend.ok(null);
        });
        // comments of a post (targetType 3) or a topic
        b.routes.put("ugc/comments#GET", r -> {
            JsonArray matching = new JsonArray();
            for (JsonElement element : b.data.getAsJsonArray("comments")) {
                JsonObject comment = element.getAsJsonObject();
                if (r.get("targetId").equals(Backend.string(comment, "targetId"))
                        && r.get("targetType").equals(Backend.string(comment, "targetType"))) {
                    matching.add(comment(b, r, comment));
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("total", matching.size());
            answer.add("list", Backend.page(matching, r));
            answer.add("comments", Backend.page(matching, r));
            answer.add("hotComments", new JsonArray());
            return Backend.ok(answer);
        });
        b.routes.put("ugc/comments/{id}/fav#POST", r -> {
            JsonObject user = b.user(r);
            if (user == null) return Backend.reply(403, "please sign in", null);
            return Routes.toggle(b.list(user, "commentLikes"), Backend.pathId(r, "comments"), true, Routes.reward(1));
        });
        // likes, follows and collects (by type: 1 topics, 4 posts), on the user's record
        b.routes.put("user/postRemoveById", r -> Routes.toggle(b.list(b.user(r), "likes"), r.getInt("id", 0), false, null));
        b.routes.put("user/getShareLink", r -> Routes.toggle(b.list(b.user(r), "followUsers"), r.getInt("postId", 0), true, Routes.reward(1)));
        b.routes.put("user/postCouponById", r -> Routes.toggle(b.list(b.user(r), "followUsers"), r.getInt("couponId", 0), false, null));
        b.routes.put("user/postShareStat", r -> Routes.toggle(b.list(b.user(r), "collects" + r.get("type")), r.getInt("postId", 0), true, Routes.reward(1)));
        b.routes.put("user/postPairIds", r -> Routes.toggle(b.list(b.user(r), "collects" + r.get("productId")), r.getInt("userId", 0), false, null));
        // drafts
        b.routes.put("user/getDraftList", r -> {
            JsonArray drafts = new JsonArray();
            for (JsonElement draft : Routes.mine(b, r, "drafts")) {
                JsonObject item = new JsonObject();
                JsonObject record = draft.getAsJsonObject();
                item.add("dataId", record.get("id"));
                item.add("title", record.get("title"));
                item.add("content", record.get("content"));
                item.addProperty("coverPicture", first(record, "pictures"));
                item.add("createdAt", record.get("createdAt"));
                drafts.add(item);
            }
            return Backend.ok(Backend.page(drafts, r));
        });
        b.routes.put("user/getDraftDetail", r -> {
            JsonObject draft = Routes.find(b.data.getAsJsonArray("drafts"), r.getInt("draftId", 0));
            if (draft == null) return Backend.reply(404, "not found", null);
            JsonObject answer = editable(draft, draft.get("id").getAsInt(), number(draft, "experienceId"));
            answer.add("draftId", draft.get("id"));
            answer.add("title", draft.get("title"));
            answer.add("content", draft.get("content"));
            answer.addProperty("template", "edit");
            return Backend.ok(answer);
        });
        // products a post can show: by keyword, or those of an order
        b.routes.put("ugc/search/products", r -> {
            String keyword = r.get("keyword") == null ? "" : r.get("keyword").toLowerCase(Locale.ROOT);
            JsonArray found = new JsonArray();
            for (JsonElement goods : b.data.getAsJsonArray("goods")) {
                String title = Backend.string(goods.getAsJsonObject(), "title");
                if (title != null && title.toLowerCase(Locale.ROOT).contains(keyword)) found.add(product(b, goods.getAsJsonObject()));
            }
            return Backend.ok(found);
        });
        b.routes.put("ugc/order/{id}/products", r -> {
            JsonObject order = Routes.find(b.data.getAsJsonArray("shopOrders"), Backend.pathId(r, "order"));
            if (order == null) return Backend.reply(404, "no such order", null);
            JsonArray products = new JsonArray();
            for (JsonElement goods : b.pick("goods", order.getAsJsonArray("goods"))) products.add(product(b, goods.getAsJsonObject()));
            return Backend.ok(products);
        });
    }

    /** The post as a card of a list (ExperienceBean). */
    public static JsonObject card(Backend b, BackendServer.Request r, JsonObject post) {
        JsonObject card = new JsonObject();
        JsonObject user = b.user(r);
        JsonObject author = b.findUser("id", Backend.string(post, "userId"));
        card.add("dataId", post.get("id"));
        card.add("experienceId", post.get("id"));
        card.add("title", post.get("title"));
        card.add("status", post.get("status"));
        card.addProperty("coverPicture", first(post, "pictures"));
        card.add("authorId", post.get("userId"));
        card.addProperty("authorName", author == null ? Backend.string(post, "nickname") : Backend.string(author, "nickname"));
        card.addProperty("authorAvatar", author == null ? "" : Backend.string(author, "avatar"));
        card.addProperty("favCount", count(b, "likes", post.get("id")));
        card.addProperty("flowerCount", number(post, "flowerCount"));
        card.addProperty("isFav", has(user, "likes", post.get("id")) ? 1 : 0);
        card.addProperty("isFollowAuthor", has(user, "followUsers", post.get("userId")) ? 1 : 0);
        card.addProperty("isFollowed", has(user, "followUsers", post.get("userId")) ? 1 : 0);
        card.addProperty("canFollow", user == null || !user.get("id").equals(post.get("userId")));
        return card;
    }

    /** The post as its detail page reads it (DetailBuyExpBean). */
    public static JsonObject detail(Backend b, BackendServer.Request r, JsonObject post) {
        JsonObject user = b.user(r);
        JsonObject author = b.findUser("id", Backend.string(post, "userId"));
        JsonElement id = post.get("id");
        boolean self = user != null && user.get("id").equals(post.get("userId"));
        JsonObject detail = new JsonObject();
        detail.add("dataId", id);
        detail.add("title", post.get("title"));
        detail.add("content", post.get("content"));
        detail.add("userId", post.get("userId"));
        detail.addProperty("username", author == null ? Backend.string(post, "nickname") : Backend.string(author, "nickname"));
        detail.addProperty("userAvatar", author == null ? "" : Backend.string(author, "avatar"));
        detail.addProperty("createdAt", number(post, "createdAt"));
        detail.add("pictures", list(post, "pictures"));
        detail.add("products", list(post, "products"));
        detail.add("themes", list(post, "themes"));
        detail.add("tags", list(post, "tags"));
        detail.addProperty("flowerCount", number(post, "flowerCount"));
        detail.addProperty("hasGiveFlower", has(user, "flowers", id) ? 1 : 0);
        detail.addProperty("favCount", count(b, "likes", id));
        detail.addProperty("isFav", has(user, "likes", id) ? 1 : 0);
        detail.addProperty("collectCount", count(b, "collects4", id));
        detail.addProperty("isCollected", has(user, "collects4", id) ? 1 : 0);
        detail.addProperty("isSelf", self ? 1 : 0);
        detail.addProperty("showFollowButton", self ? 0 : 1);
        detail.addProperty("followState", has(user, "followUsers", post.get("userId")) ? 1 : 0);
        JsonArray comments = comments(b, r, id, "3");
        detail.addProperty("commentCount", comments.size());
        JsonArray shown = new JsonArray();
        for (int i = 0; i < Math.min(3, comments.size()); i++) shown.add(comments.get(i));
        detail.add("comments", shown);
        JsonArray others = new JsonArray();
        for (JsonElement other : b.data.getAsJsonArray("experiences")) {
            if (!id.equals(other.getAsJsonObject().get("id"))) others.add(card(b, r, other.getAsJsonObject()));
        }
        detail.add("recommendExperiences", others);
        JsonObject share = new JsonObject();
        share.addProperty("url", System.getProperty("welritor.baseUrl") + "experience/" + id.getAsInt());
        share.add("title", post.get("title"));
        share.add("description", post.get("content"));
        share.addProperty("picture", first(post, "pictures"));
        detail.add("shareInfo", share);
        return detail;
    }

    /** The comments on a post (target type 3) or a topic (2), as the app reads them. */
    public static JsonArray comments(Backend b, BackendServer.Request r, JsonElement id, String targetType) {
        JsonArray comments = new JsonArray();
        for (JsonElement element : b.data.getAsJsonArray("comments")) {
            JsonObject comment = element.getAsJsonObject();
            if (id.getAsString().equals(Backend.string(comment, "targetId")) && targetType.equals(Backend.string(comment, "targetType"))) {
                comments.add(comment(b, r, comment));
            }
        }
        return comments;
    }

    /** The posts that name the theme among theirs, as cards. */
    public static JsonArray ofTheme(Backend b, BackendServer.Request r, int themeId) {
        JsonArray posts = new JsonArray();
        for (JsonElement post : b.data.getAsJsonArray("experiences")) {
            for (JsonElement theme : list(post.getAsJsonObject(), "themes")) {
                if (theme.isJsonObject() && number(theme.getAsJsonObject(), "themeId") == themeId) {
                    posts.add(card(b, r, post.getAsJsonObject()));
                    break;
                }
            }
        }
        return posts;
    }

    /** A comment as the app reads it (BuyExpCommentBean). */
    public static JsonObject comment(Backend b, BackendServer.Request r, JsonObject comment) {
        JsonObject user = b.user(r);
        JsonObject item = comment.deepCopy();
        item.add("dataId", comment.get("id"));
        item.add("username", comment.get("nickname"));
        item.add("userAvatar", comment.get("avatar"));
        item.addProperty("favCount", count(b, "commentLikes", comment.get("id")));
        item.addProperty("isFav", has(user, "commentLikes", comment.get("id")) ? 1 : 0);
        item.addProperty("isSelf", user != null && user.get("id").equals(comment.get("userId")) ? 1 : 0);
        // a reply names the comment it answers, or that it was deleted
        int parentId = number(comment, "parentId");
        if (parentId != 0) {
            JsonObject parent = Routes.find(b.data.getAsJsonArray("comments"), parentId);
            item.addProperty("parentIsDeleted", parent == null ? 1 : 0);
            if (parent != null) {
                item.add("parentUsername", parent.get("nickname"));
                item.add("parentContent", parent.get("content"));
            }
        }
        return item;
    }

    /** A post or draft as the editor opens it (EditShareBuyExpBean): its info. */
    public static JsonObject editable(JsonObject record, int draftId, int experienceId) {
        JsonObject info = new JsonObject();
        info.addProperty("dataId", experienceId);
        info.addProperty("draftId", draftId);
        info.addProperty("orderId", number(record, "orderId"));
        info.add("title", record.get("title"));
        info.add("content", record.get("content"));
        info.addProperty("state", number(record, "state"));
        info.add("rejectReason", record.get("rejectReason"));
        info.add("pictures", list(record, "pictures"));
        info.add("products", list(record, "products"));
        info.add("themes", list(record, "themes"));
        info.add("tags", list(record, "tags"));
        JsonObject answer = new JsonObject();
        answer.add("info", info);
        return answer;
    }

    /** A post in the search of posts (SearchExperienceBean.ListBean). */
    public static JsonObject searchItem(Backend b, BackendServer.Request r, JsonObject post) {
        JsonObject card = card(b, r, post);
        JsonObject item = new JsonObject();
        item.add("experienceId", post.get("id"));
        item.add("title", post.get("title"));
        item.add("content", post.get("content"));
        item.add("picture", card.get("coverPicture"));
        item.add("userId", post.get("userId"));
        item.add("userName", card.get("authorName"));
        item.add("userAvatar", card.get("authorAvatar"));
        item.add("favCount", card.get("favCount"));
        item.add("isFav", card.get("isFav"));
        item.add("flowerCount", card.get("flowerCount"));
        return item;
    }

    /** Goods as a product a post can show (SearchProductBean). */
    public static JsonObject product(Backend b, JsonObject goods) {
        JsonObject product = new JsonObject();
        product.add("productId", goods.get("id"));
        product.add("productName", goods.get("title"));
        product.add("productImage", goods.get("picture"));
        product.addProperty("productSku", "SKU" + goods.get("id").getAsInt());
        product.add("siteId", goods.get("siteId"));
        JsonObject site = Routes.find(b.data.getAsJsonArray("sites"), number(goods, "siteId"));
        if (site != null) {
            product.add("siteName", site.get("name"));
            product.add("siteCountry", site.get("country"));
            product.add("siteLogo", site.get("logo"));
        }
        return product;
    }

    public static boolean onSite(JsonObject post, int siteId) {
        for (JsonElement product : list(post, "products")) {
            if (product.isJsonObject() && number(product.getAsJsonObject(), "siteId") == siteId) return true;
        }
        return false;
    }

    public static boolean has(JsonObject user, String field, JsonElement id) {
        return user != null && user.has(field) && user.getAsJsonArray(field).contains(new JsonPrimitive(id.getAsInt()));
    }

    /** How many users hold the id in the field. */
    public static int count(Backend b, String field, JsonElement id) {
        int count = 0;
        for (JsonElement user : b.data.getAsJsonArray("users")) {
            if (has(user.getAsJsonObject(), field, id)) count++;
        }
        return count;
    }

    public static int number(JsonObject object, String field) {
        try {
            return object.get(field).getAsInt();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public static JsonArray list(JsonObject object, String field) {
        JsonElement value = object.get(field);
        return value != null && value.isJsonArray() ? value.getAsJsonArray() : new JsonArray();
    }

    public static String first(JsonObject object, String field) {
        JsonArray values = list(object, field);
        return values.size() > 0 && values.get(0).isJsonPrimitive() ? values.get(0).getAsString() : "";
    }
}
