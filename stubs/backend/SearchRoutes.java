// Stand-in for the app's REST backend: search (suggestions, results by section) and promotion lists, computed from data.json.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * A keyword matches an item whose title or name holds it, case aside. Where nothing matches, the
 * answer's "allSearching" holds every item instead. Some calls send their page and page size
 * under other names (as ApiManager's parameters are named); each handler reads the ones its call
 * sends.
 */
public class SearchRoutes {

    public static void register(Backend b) {
        b.routes.put("app/getSearchSuggestions", r -> {
            JsonArray out = new JsonArray();
            for (String list : new String[]{"goods", "sites", "topics", "promotions"}) {
                for (JsonElement item : matches(b, list, r.get("keyword"))) {
                    String text = text(item.getAsJsonObject());
                    if (out.size() < 10 && !out.contains(new com.google.gson.JsonPrimitive(text))) out.add(text);
                }
            }
            return Backend.ok(out);
        });
        b.routes.put("app/getSearchDetail", r -> Backend.ok(detail(b, r.get("key"))));
        b.routes.put("app/getProductDetail", r -> Backend.ok(products(b, r.get("id"))));
        // every goods row, shown in place of a search that matched nothing: each row names a word of its own goods
        b.routes.put("app/getGoodsList", r -> Backend.ok(slice(goodsBySite(b, null), r.getInt("categoryId", 1), r.getInt("categorySubType", 20))));
        b.routes.put("app/searchPromotions", r -> Backend.ok(found(matches(b, "promotions", r.get("keyword")),
                all(b, "promotions"), r.getInt("page", 1), r.getInt("pageSize", 20))));
        b.routes.put("app/getPromotionProducts", r -> Backend.ok(slice(all(b, "promotions"),
                r.getInt("page", 1), r.getInt("pageSize", 20))));
        b.routes.put("app/searchTopics", r -> Backend.ok(found(matches(b, "topics", r.get("keyword")),
                all(b, "topics"), r.getInt("localeType", 1), r.getInt("currencyType", 20))));
        b.routes.put("app/getSearchTopics", r -> Backend.ok(slice(all(b, "topics"),
                r.getInt("categoryId", 1), r.getInt("page", 20))));
        // id: a product's promotions (0 for all); couponId: a category's promotions (0 for all)
        b.routes.put("app/getPromotions", r -> Backend.ok(slice(r.getInt("id", 0) != 0
                ? promotions(b, "productId", r.getInt("id", 0)) : promotions(b, "cateId", r.getInt("couponId", 0)),
                r.getInt("localeType", 1), r.getInt("currencyType", 20))));
        b.routes.put("app/getPromotionCategories", r -> {
            int cateId = r.getInt("pid", 0);
            JsonObject answer = new JsonObject();
            for (JsonElement cate : all(b, "promotionCategories")) {
                if (cate.getAsJsonObject().get("dataId").getAsInt() == cateId) {
                    answer.add("title", cate.getAsJsonObject().get("name"));
                }
            }
            if (!answer.has("title")) return Backend.reply(404, "no such category", null);
            answer.add("lists", slice(promotions(b, "cateId", cateId), r.getInt("currencyType", 1),
                    r.getInt("localeType", 20)));
            return Backend.ok(answer);
        });
    }

    public static JsonArray all(Backend b, String list) {
        JsonElement items = b.data.get(list);
        return items != null && items.isJsonArray() ? items.getAsJsonArray() : new JsonArray();
    }

    /** The title, or else the name, of an item. */
    public static String text(JsonObject item) {
        String title = Backend.string(item, "title");
        return title != null ? title : String.valueOf(Backend.string(item, "name"));
    }

    /** The items of a list whose text holds the keyword, each with that keyword set on it. */
    public static JsonArray matches(Backend b, String list, String keyword) {
        JsonArray out = new JsonArray();
        if (keyword == null || keyword.trim().isEmpty()) return out;
        for (JsonElement element : all(b, list)) {
            JsonObject item = element.getAsJsonObject();
            if (text(item).toLowerCase().contains(keyword.trim().toLowerCase())) {
                JsonObject copy = item.deepCopy();
                copy.addProperty("keyword", keyword);
                out.add(copy);
            }
        }
        return out;
    }

    public static JsonArray slice(JsonArray all, int page, int size) {
        JsonArray out = new JsonArray();
        int from = (Math.max(page, 1) - 1) * size;
        for (int i = from; i < Math.min(all.size(), from + size); i++) out.add(all.get(i));
        return out;
    }

    /** {list: a page of the matches, allSearching: a page of all items when nothing matched}. */
    public static JsonObject found(JsonArray matched, JsonArray all, int page, int size) {
        JsonObject answer = new JsonObject();
        answer.add("list", slice(matched, page, size));
        answer.add("allSearching", matched.size() == 0 ? slice(all, page, size) : new JsonArray());
        answer.addProperty("total", matched.size());
        return answer;
    }

    /** Promotions whose field has the value; 0 takes them all. */
    public static JsonArray promotions(Backend b, String field, int value) {
        JsonArray out = new JsonArray();
        for (JsonElement item : all(b, "promotions")) {
            JsonElement held = item.getAsJsonObject().get(field);
            if (value == 0 || (held != null && held.getAsInt() == value)) out.add(item);
        }
        return out;
    }

    /** Goods grouped by their site (the app's goods rows), only goods holding the keyword when one is given. */
    public static JsonArray goodsBySite(Backend b, String keyword) {
        JsonArray goods = keyword == null ? all(b, "goods") : matches(b, "goods", keyword);
        JsonArray out = new JsonArray();
        for (JsonElement siteElement : all(b, "sites")) {
            JsonObject site = siteElement.getAsJsonObject();
            JsonArray items = new JsonArray();
            for (JsonElement element : goods) {
                JsonObject good = element.getAsJsonObject();
                if (good.get("siteId").getAsInt() != site.get("id").getAsInt()) continue;
                JsonObject item = new JsonObject();
                item.add("productName", good.get("title"));
                item.add("productImage", good.get("picture"));
                item.add("price", good.get("originalPrice"));
                item.add("finalPrice", good.get("price"));
                item.add("currencySymbol", good.get("currencySymbol"));
                items.add(item);
            }
            if (items.size() == 0) continue;
            JsonObject row = new JsonObject();
            row.add("siteId", site.get("id"));
            row.add("siteName", site.get("name"));
            row.add("siteLogo", site.get("logo"));
            row.add("siteCountry", site.get("country"));
            row.add("redirectUrl", site.get("redirectUrl"));
            row.addProperty("keyword", keyword == null ? word(items) : keyword);
            row.addProperty("productTotal", items.size());
            row.add("productItems", items);
            out.add(row);
        }
        return out;
    }

    /** A word of the first goods' name that every goods of the row holds; else its first word. */
    public static String word(JsonArray items) {
        String[] words = items.get(0).getAsJsonObject().get("productName").getAsString().split(" ");
        for (String word : words) {
            if (items.asList().stream().allMatch(item -> item.getAsJsonObject().get("productName").getAsString().contains(word))) return word;
        }
        return words[0];
    }

    public static JsonObject products(Backend b, String keyword) {
        JsonArray list = goodsBySite(b, keyword);
        JsonObject products = new JsonObject();
        products.addProperty("total", list.size());
        products.add("list", list);
        return products;
    }

    public static JsonObject section(JsonArray list) {
        JsonObject section = new JsonObject();
        section.addProperty("total", list.size());
        section.add("list", list);
        return section;
    }

    /** Every section of the results for a keyword; all goods under allSearching when nothing matched. */
    public static JsonObject detail(Backend b, String keyword) {
        JsonObject detail = new JsonObject();
        JsonObject products = products(b, keyword);
        JsonArray promotions = matches(b, "promotions", keyword);
        JsonArray topics = matches(b, "topics", keyword);
        JsonArray experiences = matches(b, "experiences", keyword);
        JsonArray sites = new JsonArray();
        for (JsonElement element : matches(b, "sites", keyword)) {
            JsonObject site = element.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.add("siteId", site.get("id"));
            item.add("name", site.get("name"));
            item.add("logo", site.get("logo"));
            item.add("redirectUrl", site.get("redirectUrl"));
            sites.add(item);
        }
        detail.add("products", products);
        detail.add("promotions", section(promotions));
        detail.add("topics", section(topics));
        detail.add("experiences", section(experiences));
        detail.add("siteItemBeans", sites);
        boolean none = products.get("total").getAsInt() + promotions.size() + topics.size()
                + experiences.size() + sites.size() == 0;
        detail.add("allSearching", none ? goodsBySite(b, null) : new JsonArray());
        return detail;
    }
}
