// Stand-in for the app's REST backend: the group buy (its sites, their stores' products, and the orders the user opens).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Computed from data.json's "groupBuySites", "groupBuyProducts" and "groupBuyHotWords", and the
 * "orders" the app posts. An order is open (state 0) for a day after it is made; a cancelled one
 * has state 6. Products go back as the app sent them: productCount, storeProductId, productName,
 * productPicture, currency, price and referencePrice.
 */
public class GroupBuyRoutes {

    public static final long OPEN_SECONDS = 24 * 3600;

    public static void register(Backend b) {
        b.routes.put("groupbuy/getSelectSites", r -> Backend.ok(b.data.getAsJsonArray("groupBuySites")));
        b.routes.put("groupbuy/getMenu", r -> {
            JsonObject menu = new JsonObject();
            menu.addProperty("showWelfareThree", 1);
            menu.add("products", page(products(b, null, null, null, ""), 1, 20));
            return Backend.ok(menu);
        });
        b.routes.put("groupbuy/getProducts", r -> Backend.ok(page(products(b, null, null, null, ""),
                r.getInt("pageNo", 1), r.getInt("pageSize", 20))));
        // a store's products: by keyword (else the first hot word that has some), warehouse and sort
        b.routes.put("groupbuy/getSelectShops", r -> {
            String keyword = r.get("keyword");
            String storeId = r.get("storeId");
            JsonObject answer = new JsonObject();
            List<JsonObject> found = products(b, storeId, keyword, r.get("warehouseId"), r.get("sort"));
            if (found.isEmpty() && keyword != null && !keyword.isEmpty()) {
                for (JsonElement word : b.data.getAsJsonArray("groupBuyHotWords")) {
                    found = products(b, storeId, word.getAsString(), r.get("warehouseId"), r.get("sort"));
                    if (!found.isEmpty()) {
                        answer.add("recommendWord", word);
                        break;
                    }
                }
            }
            JsonArray warehouses = new JsonArray();
            List<String> seen = new ArrayList<>();
            for (JsonObject product : products(b, storeId, null, null, "")) {
                String id = Backend.string(product, "warehouseId");
                if (seen.contains(id)) continue;
                seen.add(id);
                JsonObject warehouse = new JsonObject();
                warehouse.addProperty("warehouseId", id);
                warehouse.add("warehouseName", product.get("warehouseName"));
                warehouses.add(warehouse);
            }
            answer.add("warehouses", warehouses);
            answer.add("products", page(found, r.getInt("page", 1), r.getInt("pageSize", 20)));
            return Backend.ok(answer);
        });
        // suggestions: names of the store's products that hold what is typed
        b.routes.put("groupbuy/getStringList", r -> {
            JsonArray names = new JsonArray();
            for (JsonObject product : products(b, r.get("storeId"), r.get("keyword"), null, "")) {
                if (names.size() < 10) names.add(product.get("productName"));
            }
            return Backend.ok(names);
        });
        b.routes.put("groupbuy/getIdList", r -> Backend.ok(b.data.getAsJsonArray("groupBuyHotWords")));

        // the user's orders
        b.routes.put("groupbuy/saveOrder", r -> MeRoutes.signedIn(b, r, me -> {
            JsonObject order = Routes.post(b, r, "orders", 0);
            order.addProperty("pdId", String.valueOf(order.get("id").getAsInt()));
            order.addProperty("orderNumber", order.get("pdId").getAsString());
            order.addProperty("state", 0);
            order.addProperty("expireAt", order.get("createdAt").getAsLong() + OPEN_SECONDS);
            JsonObject created = new JsonObject();
            created.add("pdId", order.get("pdId"));
            return Backend.ok(created);
        }));
        b.routes.put("groupbuy/getMyOrders", r -> MeRoutes.signedIn(b, r, me -> {
            JsonArray views = new JsonArray();
            JsonArray mine = Routes.mine(b, r, "orders");
            for (int i = mine.size() - 1; i >= 0; i--) views.add(listView(b, mine.get(i).getAsJsonObject()));
            return Backend.ok(Backend.page(views, r));
        }));
        b.routes.put("groupbuy/getOrderDetail", r -> withOrder(b, r, order -> Backend.ok(detailView(b, order))));
        b.routes.put("groupbuy/getOrderEdit", r -> withOrder(b, r, order -> Backend.ok(editView(b, order))));
        b.routes.put("groupbuy/getBill", r -> withOrder(b, r, order -> Backend.ok(billView(b, order))));
        b.routes.put("groupbuy/getLogistics", r -> withOrder(b, r, order -> {
            JsonObject me = b.user(r);
            JsonObject logistics = new JsonObject();
            logistics.add("deliveryUserName", me.get("nickname"));
            logistics.add("deliveryUserPhoneNumber", me.get("phone"));
            logistics.addProperty("logisticsCompany", Backend.string(order, "logisticsCompany"));
            logistics.addProperty("trackNumber", Backend.string(order, "trackNumber"));
            logistics.add("tracks", b.list(order, "tracks"));
            return Backend.ok(logistics);
        }));
        b.routes.put("groupbuy/cancelOrder", r -> withOrder(b, r, order -> {
            if (order.get("state").getAsInt() != 0) return Backend.reply(1012, "order not open", null);
            order.addProperty("state", 6);
            order.addProperty("cancelledAt", System.currentTimeMillis() / 1000);
            return Backend.ok(null);
        }));
        b.routes.put("groupbuy/updateOrderProducts", r -> withOrder(b, r, order -> {
            if (order.get("state").getAsInt() != 0) return Backend.reply(1012, "order not open", null);
            order.add("products", Backend.parse(r.get("products")));
            return Backend.ok(null);
        }));
        b.routes.put("groupbuy/updateAmountReminder", r -> withOrder(b, r, order -> {
            order.addProperty("amountReminderValue", r.get("amountReminderValue"));
            return Backend.ok(null);
        }));
        b.routes.put("groupbuy/submitReview", r -> withOrder(b, r, order -> {
            order.addProperty("evaluateScores", r.get("evaluateScores"));
            return Backend.ok(null);
        }));
        // where the user settles on the site (the club's own page, with the user's token)
        b.routes.put("groupbuy/getRedirectUrl", r -> MeRoutes.signedIn(b, r, me -> {
            JsonObject url = new JsonObject();
            url.addProperty("url", "https://m.shop.example/#/groupbuy/cart?token=" + r.get("token"));
            return Backend.ok(url);
        }));
    }

    interface OrderHandler {
        JsonElement answer(JsonObject order);
    }

    /** The signed-in user's order named by orderNumber. */
    public static JsonElement withOrder(Backend b, BackendServer.Request r, OrderHandler handler) {
        return MeRoutes.signedIn(b, r, me -> {
            JsonObject order = Routes.order(b, r);
            return order == null ? Backend.reply(404, "no such order", null) : handler.answer(order);
        });
    }

    public static JsonObject site(Backend b, int siteId) {
        for (JsonElement site : b.data.getAsJsonArray("groupBuySites")) {
            if (site.getAsJsonObject().get("siteId").getAsInt() == siteId) return site.getAsJsonObject();
        }
        return new JsonObject();
    }

    /** The group-buy products, each with its site's name, flag and currency, filtered and sorted. */
    public static List<JsonObject> products(Backend b, String storeId, String keyword, String warehouseId, String sort) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement element : b.data.getAsJsonArray("groupBuyProducts")) {
            JsonObject product = element.getAsJsonObject().deepCopy();
            if (storeId != null && !storeId.isEmpty() && !storeId.equals(Backend.string(product, "storeId"))) continue;
            if (warehouseId != null && !warehouseId.isEmpty() && !warehouseId.equals(Backend.string(product, "warehouseId"))) continue;
            if (keyword != null && !Backend.string(product, "productName").toLowerCase(Locale.ROOT)
                    .contains(keyword.trim().toLowerCase(Locale.ROOT))) continue;
            JsonObject site = site(b, product.get("siteId").getAsInt());
            product.add("siteName", site.get("siteName"));
            product.add("nationalFlag", site.get("nationalFlag"));
            product.add("currency", site.get("currencySymbol"));
            product.addProperty("productCount", 1);
            out.add(product);
        }
        if ("sv_d".equals(sort)) {
            out.sort(Comparator.comparingInt((JsonObject p) -> p.get("salesVolume").getAsInt()).reversed());
        } else if ("p_a".equals(sort)) {
            out.sort(Comparator.comparingDouble(p -> p.get("price").getAsDouble()));
        } else if ("p_d".equals(sort)) {
            out.sort(Comparator.comparingDouble((JsonObject p) -> p.get("price").getAsDouble()).reversed());
        }
        return out;
    }

    public static JsonArray page(List<JsonObject> all, int page, int size) {
        JsonArray out = new JsonArray();
        for (int i = (Math.max(page, 1) - 1) * size; i < Math.min(all.size(), Math.max(page, 1) * size); i++) out.add(all.get(i));
        return out;
    }

    /** The order's state: an open order whose day has passed without settling counts as cancelled (7). */
    public static int state(JsonObject order) {
        int state = order.get("state").getAsInt();
        return state == 0 && order.get("expireAt").getAsLong() < System.currentTimeMillis() / 1000 ? 7 : state;
    }

    public static JsonObject common(Backend b, JsonObject order) {
        JsonObject view = new JsonObject();
        JsonObject site = site(b, order.get("siteId").getAsInt());
        view.add("pdId", order.get("pdId"));
        view.add("siteId", order.get("siteId"));
        view.add("siteName", site.get("siteName"));
        view.add("nationalFlag", site.get("nationalFlag"));
        view.add("currency", site.get("currencySymbol"));
        view.add("warehouseName", order.get("warehouseName"));
        view.addProperty("state", state(order));
        view.addProperty("memberType", 1);
        return view;
    }

    /** The opener's own products, as the one member the order has. */
    public static JsonArray members(JsonObject order, boolean self) {
        JsonObject member = new JsonObject();
        member.add("nickname", order.get("nickname"));
        member.add("avatar", order.get("avatar"));
        member.addProperty("memberType", 1);
        if (self) member.addProperty("isSelf", 1);
        member.add("products", order.get("products"));
        JsonArray members = new JsonArray();
        members.add(member);
        return members;
    }

    public static JsonObject listView(Backend b, JsonObject order) {
        JsonObject view = common(b, order);
        view.add("logo", site(b, order.get("siteId").getAsInt()).get("logo"));
        view.addProperty("expireAt", Math.max(0, order.get("expireAt").getAsLong() * 1000 - System.currentTimeMillis()));
        JsonObject share = new JsonObject();
        JsonArray products = order.getAsJsonArray("products");
        share.add("picture", products.size() > 0 ? products.get(0).getAsJsonObject().get("productPicture") : null);
        share.addProperty("text", "Join my group buy on " + Backend.string(view, "siteName"));
        view.add("shareInfo", share);
        JsonArray members = new JsonArray();
        JsonObject member = new JsonObject();
        member.add("avatar", order.get("avatar"));
        member.addProperty("isSelf", 1);
        members.add(member);
        view.add("members", members);
        return view;
    }

    public static JsonObject detailView(Backend b, JsonObject order) {
        JsonObject view = listView(b, order);
        view.remove("members");
        String reminder = Backend.string(order, "amountReminderValue");
        view.addProperty("amountReminderValue", reminder == null || reminder.isEmpty() ? 0 : (int) Double.parseDouble(reminder));
        view.add("createdAt", order.get("createdAt"));
        view.add("cancelledAt", order.get("cancelledAt"));
        view.add("memberProducts", members(order, false));
        view.add("excludedProducts", new JsonArray());
        return view;
    }

    public static JsonObject editView(Backend b, JsonObject order) {
        JsonObject view = common(b, order);
        view.add("storeId", order.get("storeId"));
        view.add("warehouseId", order.get("warehouseId"));
        view.add("memberProducts", members(order, true));
        return view;
    }

    public static JsonObject billView(Backend b, JsonObject order) {
        JsonObject view = common(b, order);
        view.add("siteLogo", site(b, order.get("siteId").getAsInt()).get("logo"));
        double total = 0;
        for (JsonElement product : order.getAsJsonArray("products")) {
            JsonObject p = product.getAsJsonObject();
            total += p.get("price").getAsDouble() * p.get("productCount").getAsInt();
        }
        view.addProperty("totalAmount", total);
        JsonArray members = members(order, false);
        JsonObject member = members.get(0).getAsJsonObject();
        member.add("currency", view.get("currency"));
        member.addProperty("totalShippingAmount", "0.00");
        member.addProperty("totalTaxAmount", "0.00");
        member.addProperty("totalDiscountAmount", "0.00");
        member.addProperty("needPaidAmount", String.format(Locale.ROOT, "%.2f", total));
        view.add("memberProducts", members);
        return view;
    }
}
