// Stand-in for the app's REST backend: the detail pages of sites, goods, topics, themes and tags, computed from data.json and what the user has followed or collected.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * A site's goods and coupons are those whose "siteId" is the site's; a topic's goods are those of
 * its site; a tag holds the items its "tags" record names. Follow and collect state come from the
 * signed-in user's lists (followSites, collects1 for topics, collects3 for goods); collecting
 * itself is BuyExpRoutes' (user/postShareStat, user/postPairIds) and Routes' (user/collect).
 */
public class DetailRoutes {

    public static void register(Backend b) {
        b.routes.put("site/getSiteDetail", r -> {
            JsonObject site = Routes.find(b.data.getAsJsonArray("sites"), r.getInt("qualityId", 0));
            if (site == null) return Backend.reply(404, "no such site", null);
            JsonObject detail = new JsonObject();
            detail.add("siteInfo", siteInfo(b, r, site));
            detail.add("hotGoods", hotGoods(b, site.get("id").getAsInt()));
            return Backend.ok(detail);
        });
        b.routes.put("site/getHotGoods", r -> Backend.ok(Backend.page(hotGoods(b, r.getInt("id", 0)), r)));
        b.routes.put("site/getDiscounts", r -> {
            int siteId = r.getInt("id", 0);
            JsonObject site = Routes.find(b.data.getAsJsonArray("sites"), siteId);
            JsonArray out = new JsonArray();
            for (JsonObject coupon : ofSite(b, "coupons", siteId)) {
                JsonObject item = coupon.deepCopy();
                item.add("dataId", coupon.get("id"));
                if (site != null) {
                    item.add("siteName", site.get("name"));
                    item.add("country", site.get("country"));
                }
                out.add(item);
            }
            return Backend.ok(Backend.page(out, r));
        });
        // A site comment is a comment with target type 4; its parent comes in the second field.
        b.routes.put("site/postComment", r -> {
            r.params.put("targetId", r.get("id"));
            r.params.put("targetType", "4");
            r.params.put("parentId", r.get("pageIndex"));
            r.params.remove("id");
            r.params.remove("pageIndex");
            r.params.remove("pageSize");
            JsonObject comment = Routes.post(b, r, "comments", 0);
            comment.add("dataId", comment.get("id"));
            comment.add("username", comment.get("nickname"));
            JsonObject answer = new JsonObject();
            answer.add("commentId", comment.get("id"));
            answer.addProperty("exp", 0);
            return Backend.ok(answer);
        });
        b.routes.put("user/shareSite", r -> Backend.ok(Routes.reward(1)));
        // what the app keeps of each site for the way into it (SiteIntroduceBean)
        b.routes.put("site/getSiteIntroduces", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement each : b.data.getAsJsonArray("sites")) {
                JsonObject site = each.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.add("siteId", site.get("id"));
                item.add("name", site.get("name"));
                item.add("shortTitle", site.get("shortTitle"));
                item.add("slogan", site.get("summary"));
                item.add("picture", site.get("logo"));
                out.add(item);
            }
            return Backend.ok(out);
        });
        // The sites tab: every site with its goods and follow state, and the countries and
        // categories to filter by.
        b.routes.put("site/getSiteIndex", r -> {
            JsonArray sites = new JsonArray();
            JsonArray countries = new JsonArray();
            JsonArray categories = new JsonArray();
            for (JsonElement each : b.data.getAsJsonArray("sites")) {
                JsonObject site = siteInfo(b, r, each.getAsJsonObject());
                site.add("goods", hotGoods(b, site.get("siteId").getAsInt()));
                sites.add(site);
                if (!countries.contains(site.get("country"))) countries.add(site.get("country"));
                JsonElement category = site.get("category");
                if (category != null) {
                    for (JsonElement c : category.getAsJsonArray()) if (!categories.contains(c)) categories.add(c);
                }
            }
            JsonObject index = new JsonObject();
            index.add("allSite", sites);
            index.add("countries", countries);
            index.add("categories", categories);
            return Backend.ok(index);
        });
        // Following a site from the sites tab and the web pages, and taking it back.
        b.routes.put("user/getShareSite", r -> b.user(r) == null ? Backend.reply(403, "please sign in", null)
                : Routes.toggle(b.list(b.user(r), "followSites"), r.getInt("siteKey", 0), true, Routes.reward(1)));
        b.routes.put("user/postEnableById", r -> b.user(r) == null ? Backend.reply(403, "please sign in", null)
                : Routes.toggle(b.list(b.user(r), "followSites"), r.getInt("id", 0), false, null));
        // A site's web page shared from the app: kept in the user's shares, a point of experience each.
        b.routes.put("user/postShareItem", r -> MeRoutes.signedIn(b, r, me -> {
            b.list(me, "shares").add(String.valueOf(r.get("productType")));
            return Backend.ok(Routes.reward(1));
        }));
        b.routes.put("user/getTopicDetail", r -> {
            JsonObject topic = Routes.find(b.data.getAsJsonArray("topics"), r.getInt("topicId", 0));
            if (topic == null) return Backend.reply(404, "no such topic", null);
            JsonObject detail = topic.deepCopy();
            detail.add("dataId", topic.get("id"));
            detail.addProperty("isCollected", collected(b, r, "collects1", topic) ? 1 : 0);
            JsonElement siteId = topic.get("siteId");
            if (siteId != null) {
                JsonObject site = Routes.find(b.data.getAsJsonArray("sites"), siteId.getAsInt());
                if (site != null) detail.add("siteInfo", siteInfo(b, r, site));
                // "enter store" opens the topic's site
                if (site != null && !detail.has("redirectUrl")) detail.add("redirectUrl", site.get("redirectUrl"));
                JsonArray goods = new JsonArray();
                for (JsonObject item : ofSite(b, "goods", siteId.getAsInt())) goods.add(goodsItem(item));
                detail.add("goods", goods);
            }
            // the tags that hold it, its first comments (target type 2) and the page its body loads
            detail.add("tags", tags(b, "topics", topic.get("id")));
            JsonArray comments = BuyExpRoutes.comments(b, r, topic.get("id"), "2");
            detail.addProperty("commentCount", comments.size());
            while (comments.size() > 3) comments.remove(3);
            detail.add("comments", comments);
            detail.addProperty("h5Url", System.getProperty("welritor.baseUrl") + "topic/" + topic.get("id").getAsInt());
            detail.addProperty("shareUrl", System.getProperty("welritor.baseUrl") + "share/topic/" + topic.get("id").getAsInt());
            return Backend.ok(detail);
        });
        b.routes.put("app/loadGoodsDetail", r -> {
            JsonObject goods = Routes.find(b.data.getAsJsonArray("goods"), r.getInt("goodsId", 0));
            if (goods == null) return Backend.reply(404, "no such goods", null);
            JsonObject detail = goods.deepCopy();
            detail.addProperty("isCollected", collected(b, r, "collects3", goods) ? 1 : 0);
            JsonObject site = Routes.find(b.data.getAsJsonArray("sites"), goods.get("siteId").getAsInt());
            if (site != null) detail.add("siteInfo", siteInfo(b, r, site));
            JsonArray coupons = new JsonArray();
            for (JsonObject coupon : ofSite(b, "coupons", goods.get("siteId").getAsInt())) coupons.add(WalletRoutes.mainCoupon(b, b.user(r), coupon));
            detail.add("coupons", coupons);
            // its site's topics, its own promotions, the tags that hold it
            detail.add("topics", topics(b, ofSite(b, "topics", goods.get("siteId").getAsInt())));
            detail.add("promotions", SearchRoutes.promotions(b, "productId", goods.get("id").getAsInt()));
            detail.add("tags", tags(b, "goods", goods.get("id")));
            // a signed-in user's view of a goods is kept in the user's tracks, with when it was viewed
            if (b.user(r) != null && !b.list(b.user(r), "tracks").contains(goods.get("id"))) b.list(b.user(r), "tracks").add(goods.get("id"));
            if (b.user(r) != null) MeRoutes.trackedAt(b.user(r)).addProperty(goods.get("id").getAsString(), System.currentTimeMillis() / 1000);
            return Backend.ok(detail);
        });
        b.routes.put("ugc/themes/{id}", r -> {
            JsonObject theme = Routes.find(b.data.getAsJsonArray("ugc/themes"), Backend.pathId(r, "themes"));
            if (theme == null) return Backend.reply(404, "no such theme", null);
            JsonObject detail = theme.deepCopy();
            detail.add("dataId", theme.get("id"));
            detail.add("experiences", Backend.page(BuyExpRoutes.ofTheme(b, r, theme.get("id").getAsInt()), r));
            // the page that holds the theme's title and description
            detail.addProperty("detailUrl", System.getProperty("welritor.baseUrl") + "theme/" + theme.get("id").getAsInt());
            return Backend.ok(detail);
        });
        b.routes.put("ugc/themes/{id}/experiences", r -> Backend.ok(Backend.page(BuyExpRoutes.ofTheme(b, r, Backend.pathId(r, "themes")), r)));
        b.routes.put("app/getHotTags", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement tag : b.data.getAsJsonArray("tags")) {
                JsonObject item = new JsonObject();
                item.add("tagId", tag.getAsJsonObject().get("id"));
                item.add("tagName", tag.getAsJsonObject().get("tagName"));
                out.add(item);
            }
            return Backend.ok(out);
        });
        b.routes.put("app/getTagAll", r -> {
            JsonObject tag = Routes.find(b.data.getAsJsonArray("tags"), r.getInt("tagId", 0));
            if (tag == null) return Backend.reply(404, "no such tag", null);
            JsonObject all = new JsonObject();
            all.add("tagName", tag.get("tagName"));
            all.add("promotions", b.pick("coupons", tag.getAsJsonArray("coupons")));
            all.add("topics", b.pick("topics", tag.getAsJsonArray("topics")));
            all.add("experiences", b.pick("experiences", tag.getAsJsonArray("experiences")));
            JsonArray products = new JsonArray();
            for (JsonElement goods : b.pick("goods", tag.getAsJsonArray("goods"))) products.add(product(goods.getAsJsonObject()));
            all.add("products", products);
            return Backend.ok(all);
        });
        // a tag's coupon, topic and experience tabs: what the tag (by "type") names, as getTagAll
        b.routes.put("app/getMallPromotions", r -> {
            JsonObject tag = Routes.find(b.data.getAsJsonArray("tags"), r.getInt("type", 0));
            JsonArray promotions = new JsonArray();
            if (tag != null) {
                for (JsonElement coupon : b.pick("coupons", tag.getAsJsonArray("coupons"))) {
                    JsonObject item = coupon.getAsJsonObject().deepCopy();
                    item.add("dataId", coupon.getAsJsonObject().get("id"));
                    JsonObject site = Routes.find(b.data.getAsJsonArray("sites"), item.get("siteId").getAsInt());
                    if (site != null) {
                        item.add("siteName", site.get("name"));
                        item.add("country", site.get("country"));
                    }
                    promotions.add(item);
                }
            }
            return Backend.ok(Backend.page(promotions, r));
        });
        b.routes.put("app/getExperiences", r -> {
            JsonObject tag = Routes.find(b.data.getAsJsonArray("tags"), r.getInt("type", 0));
            return Backend.ok(Backend.page(tag == null ? new JsonArray() : b.pick("experiences", tag.getAsJsonArray("experiences")), r));
        });
        // "type" is a tag's id (its topic tab) or a goods' id (the goods page's topic list): the
        // call names no kind, so the answer holds the tag's topics and those of the goods' site;
        // 0 (the found tab) takes them all
        b.routes.put("app/getTopics", r -> {
            int id = r.getInt("type", 0);
            if (id == 0) return Backend.ok(Backend.page(topics(b, b.data.getAsJsonArray("topics")), r));
            JsonObject tag = Routes.find(b.data.getAsJsonArray("tags"), id);
            JsonArray topics = tag == null ? new JsonArray() : b.pick("topics", tag.getAsJsonArray("topics"));
            JsonObject goods = Routes.find(b.data.getAsJsonArray("goods"), id);
            if (goods != null) {
                for (JsonObject topic : ofSite(b, "topics", goods.get("siteId").getAsInt())) if (!topics.contains(topic)) topics.add(topic);
            }
            return Backend.ok(Backend.page(topics(b, topics), r));
        });
        // a tag's products tab: the goods the tag (by "type") holds
        b.routes.put("app/getProducts", r -> {
            JsonObject tag = Routes.find(b.data.getAsJsonArray("tags"), r.getInt("type", 0));
            JsonArray products = new JsonArray();
            if (tag != null) {
                for (JsonElement goods : b.pick("goods", tag.getAsJsonArray("goods"))) products.add(product(goods.getAsJsonObject()));
            }
            return Backend.ok(Backend.page(products, r));
        });
    }

    /** Topics as the lists show them (TopicBean), with their site's name. */
    public static JsonArray topics(Backend b, Iterable<? extends JsonElement> topics) {
        JsonArray out = new JsonArray();
        for (JsonElement each : topics) {
            JsonObject item = each.getAsJsonObject().deepCopy();
            JsonObject site = Routes.find(b.data.getAsJsonArray("sites"), item.get("siteId").getAsInt());
            if (site != null) item.add("siteName", site.get("name"));
            out.add(item);
        }
        return out;
    }

    /** The tags whose list of that kind ("goods", "topics") holds the id, as the detail pages read them (TagsBean). */
    public static JsonArray tags(Backend b, String kind, JsonElement id) {
        JsonArray tags = new JsonArray();
        for (JsonElement tag : b.data.getAsJsonArray("tags")) {
            if (!tag.getAsJsonObject().getAsJsonArray(kind).contains(id)) continue;
            JsonObject item = new JsonObject();
            item.add("tagId", tag.getAsJsonObject().get("id"));
            item.add("name", tag.getAsJsonObject().get("tagName"));
            tags.add(item);
        }
        return tags;
    }

    public static JsonObject siteInfo(Backend b, BackendServer.Request r, JsonObject site) {
        JsonObject info = site.deepCopy();
        boolean followed = collected(b, r, "followSites", site);
        info.add("siteId", site.get("id"));
        info.add("siteName", site.get("name"));
        info.addProperty("isFollowed", followed ? 1 : 0);
        info.addProperty("followCount", site.get("followCount").getAsInt() + (followed ? 1 : 0));
        return info;
    }

    public static JsonArray hotGoods(Backend b, int siteId) {
        JsonArray out = new JsonArray();
        for (JsonObject item : ofSite(b, "goods", siteId)) out.add(goodsItem(item));
        return out;
    }

    /** A goods as the lists show it: dataId, siteId, title, picture. */
    public static JsonObject goodsItem(JsonObject goods) {
        JsonObject item = goods.deepCopy();
        item.add("dataId", goods.get("id"));
        return item;
    }

    /** A goods as a tag's products tab shows it (ProductBean): productId, productName, currencySymbol. */
    public static JsonObject product(JsonObject goods) {
        JsonObject item = goods.deepCopy();
        item.add("productId", goods.get("id"));
        item.add("productName", goods.get("title"));
        item.add("currencySymbol", goods.get("currencySymbol"));
        return item;
    }

    public static java.util.List<JsonObject> ofSite(Backend b, String listKey, int siteId) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonElement item : b.data.getAsJsonArray(listKey)) {
            JsonElement id = item.getAsJsonObject().get("siteId");
            if (id != null && id.getAsInt() == siteId) out.add(item.getAsJsonObject());
        }
        return out;
    }

    /** Whether the signed-in user's list holds the item's id; false without a user. */
    public static boolean collected(Backend b, BackendServer.Request r, String listKey, JsonObject item) {
        JsonObject user = b.user(r);
        return user != null && b.list(user, listKey).contains(new JsonPrimitive(item.get("id").getAsInt()));
    }
}
