// Stand-in for the app's REST backend: the wallet (balance, records, orders), the coupons (the club's, the user's, those bought with the balance), the gift exchange and the delivery addresses.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Computed from data.json and the signed-in user's record. The user's "balance" is what gifts and
 * site coupons cost; its "unavailable" bonuses are the balance still pending. Its own lists:
 * "incomes" (kind earnings/expenditure, the earnings records; taskReward/fansReward, the rewards),
 * "identities" (delivery addresses), "coupons" (claimed coupon ids), "reminds", "exchanges" (gift
 * orders with their delivery) and "couponExchanges" (coupons bought). The club's "coupons",
 * "gifts", "siteCoupons" and "promotions" are shared.
 */
public class WalletRoutes {

    public static void register(Backend b) {
        // the wallet and its records
        b.routes.put("user/getWallet", r -> MeRoutes.signedIn(b, r, me -> {
            JsonObject wallet = new JsonObject();
            wallet.addProperty("balance", balance(me));
            wallet.addProperty("unavailableBalance", pending(b, me));
            wallet.add("products", gifts(b, null));
            return Backend.ok(wallet);
        }));
        b.routes.put("user/getIncomeList", r -> MeRoutes.signedIn(b, r, me -> incomes(me, r, "earnings", "expenditure")));
        b.routes.put("user/getIncomeByName", r -> MeRoutes.signedIn(b, r, me -> incomes(me, r, "taskReward", "fansReward")));
        // the user's shop orders, with the show-order post each one has
        b.routes.put("user/getCastRecords", r -> MeRoutes.signedIn(b, r, me -> {
            JsonArray records = new JsonArray();
            for (JsonElement each : b.data.getAsJsonArray("shopOrders")) {
                JsonObject order = each.getAsJsonObject();
                if (order.get("userId").getAsInt() != me.get("id").getAsInt()) continue;
                int siteId = order.has("siteId") ? order.get("siteId").getAsInt() : 0;
                JsonObject site = Routes.find(b.data.getAsJsonArray("sites"), siteId);
                JsonObject record = new JsonObject();
                record.add("dataId", order.get("id"));
                record.add("orderId", order.get("id"));
                record.addProperty("siteId", siteId);
                record.add("siteName", site == null ? null : site.get("name"));
                record.add("createdAt", order.get("createdAt"));
                record.addProperty("canShowOrder", 1);
                JsonObject post = null;
                for (JsonElement experience : b.data.getAsJsonArray("experiences")) {
                    JsonElement orderId = experience.getAsJsonObject().get("orderId");
                    if (orderId != null && orderId.getAsInt() == order.get("id").getAsInt()) post = experience.getAsJsonObject();
                }
                record.addProperty("showOrderId", post == null ? 0 : post.get("id").getAsInt());
                record.addProperty("showOrderStatus", post == null ? 0 : BuyExpRoutes.number(post, "status"));
                record.add("redirectUrl", site == null ? null : site.get("redirectUrl"));
                record.add("logisticsUrl", site == null ? null : site.get("redirectUrl"));
                records.add(record);
            }
            return Backend.ok(Backend.page(records, r));
        }));

        // the club's coupons (quantity: the percent claimed): the centre, claiming one (user/getShareCode), reminders, the user's own by tab
        b.routes.put("app/getMainCoupons", r -> {
            JsonObject me = b.user(r);
            JsonArray out = new JsonArray();
            for (JsonElement coupon : b.data.getAsJsonArray("coupons")) out.add(mainCoupon(b, me, coupon.getAsJsonObject()));
            return Backend.ok(Backend.page(out, r));
        });
        b.routes.put("user/getShareCode", r -> MeRoutes.signedIn(b, r, me -> {
            JsonObject coupon = Routes.find(b.data.getAsJsonArray("coupons"), r.getInt("code", 0));
            if (coupon == null) return Backend.reply(404, "no such coupon", null);
            if (coupon.get("grantDateEnd").getAsLong() < now()) return Backend.reply(1007, "coupon no longer granted", null);
            if (b.list(me, "coupons").contains(coupon.get("id"))) return Backend.reply(1009, "coupon already claimed", null);
            if (coupon.get("quantity").getAsInt() >= 100) return Backend.reply(1008, "coupon used up", null);
            b.list(me, "coupons").add(coupon.get("id"));
            JsonObject claimed = Routes.reward(0);
            claimed.add("shareUrl", coupon.get("shareUrl"));
            return Backend.ok(claimed);
        }));
        b.routes.put("app/submitAction", r -> MeRoutes.signedIn(b, r, me -> Routes.toggle(b.list(me, "reminds"), r.getInt("id", 0), true, null)));
        b.routes.put("app/cancelTask", r -> MeRoutes.signedIn(b, r, me -> Routes.toggle(b.list(me, "reminds"), r.getInt("id", 0), false, null)));
        // type 2 usable now, 3 not yet usable, 1 past its end
        b.routes.put("user/getCouponPage", r -> MeRoutes.signedIn(b, r, me -> {
            int type = r.getInt("type", 2);
            long now = now();
            JsonArray out = new JsonArray();
            for (JsonElement each : b.pick("coupons", b.list(me, "coupons"))) {
                JsonObject coupon = each.getAsJsonObject();
                long begin = coupon.get("expirationDateBegin").getAsLong();
                long end = coupon.get("expirationDateEnd").getAsLong();
                int state = end < now ? 1 : begin > now ? 3 : 2;
                if (state == type) out.add(myCoupon(b, coupon));
            }
            return Backend.ok(Backend.page(out, r));
        }));
        // a group-buy coupon's site: its group-buy record, with the store its products are in
        b.routes.put("user/getGroupBuySite", r -> {
            JsonObject site = GroupBuyRoutes.site(b, r.getInt("siteKey", 0));
            if (!site.has("siteId")) return Backend.reply(404, "no such site", null);
            JsonObject group = site.deepCopy();
            group.add("name", site.get("siteName"));
            return Backend.ok(group);
        });

        // promotions (the coupon detail) and the collected ones (collect type 2)
        b.routes.put("user/getCouponDetail", r -> {
            JsonObject promotion = promotion(b, r.getInt("coordinate", 0));
            if (promotion == null) return Backend.reply(404, "no such promotion", null);
            JsonObject me = b.user(r);
            JsonObject detail = promotion.deepCopy();
            detail.addProperty("serverAt", now());
            detail.addProperty("isCollected", me != null && b.list(me, "collects2").contains(promotion.get("dataId")) ? 1 : 0);
            detail.addProperty("shareUrl", System.getProperty("welritor.baseUrl") + "share/promotion/" + promotion.get("dataId").getAsInt());
            JsonArray goods = new JsonArray();
            JsonObject product = Routes.find(b.data.getAsJsonArray("goods"), promotion.has("productId") ? promotion.get("productId").getAsInt() : 0);
            if (product != null) goods.add(product);
            detail.add("goods", goods);
            // its comments (target type 1), the first three as the page lists them
            JsonArray comments = new JsonArray();
            for (JsonElement each : b.data.getAsJsonArray("comments")) {
                JsonObject comment = each.getAsJsonObject();
                if (promotion.get("dataId").getAsString().equals(Backend.string(comment, "targetId"))
                        && "1".equals(Backend.string(comment, "targetType")) && comments.size() < 3) comments.add(BuyExpRoutes.comment(b, r, comment));
            }
            detail.add("comments", comments);
            for (JsonElement site : b.data.getAsJsonArray("sites")) {
                JsonObject each = site.getAsJsonObject();
                if (!each.get("name").equals(promotion.get("siteName"))) continue;
                JsonObject info = new JsonObject();
                info.add("siteId", each.get("id"));
                info.add("siteName", each.get("name"));
                info.add("siteLogo", each.get("logo"));
                info.add("country", each.get("country"));
                info.add("followCount", each.get("followCount"));
                info.addProperty("isFollowed", me != null && b.list(me, "followSites").contains(each.get("id")) ? 1 : 0);
                detail.add("siteInfo", info);
                detail.add("redirectUrl", each.get("redirectUrl"));
            }
            return Backend.ok(detail);
        });
        b.routes.put("user/getCouponCollects", r -> MeRoutes.signedIn(b, r, me -> {
            JsonArray out = new JsonArray();
            for (JsonElement id : b.list(me, "collects2")) {
                JsonObject promotion = promotion(b, id.getAsInt());
                if (promotion == null) continue;
                JsonObject item = new JsonObject();
                item.add("promotionId", promotion.get("dataId"));
                item.add("promotionTitle", promotion.get("title"));
                item.add("promotionShortTitle", promotion.get("shortTitle"));
                item.add("promotionPicture", promotion.get("picture"));
                item.add("country", promotion.get("country"));
                item.add("siteName", promotion.get("siteName"));
                item.add("endAt", promotion.get("endAt"));
                item.add("isRecommended", promotion.get("isRecommended"));
                item.add("viewCount", promotion.get("viewCount"));
                out.add(item);
            }
            return Backend.ok(Backend.page(out, r));
        }));

        // coupons bought with the balance
        b.routes.put("user/getExchangeCoupon", r -> MeRoutes.signedIn(b, r, me -> {
            JsonObject exchange = new JsonObject();
            exchange.addProperty("amount", balance(me));
            JsonArray sites = new JsonArray();
            for (JsonElement each : b.data.getAsJsonArray("sites")) {
                JsonObject site = each.getAsJsonObject();
                if (siteCoupons(b, site.get("id").getAsInt()).size() == 0) continue;
                JsonObject item = new JsonObject();
                item.add("siteId", site.get("id"));
                item.add("siteName", site.get("name"));
                item.add("siteLogo", site.get("logo"));
                item.add("country", site.get("country"));
                item.add("redirectUrl", site.get("redirectUrl"));
                item.add("category", site.has("category") ? site.get("category") : new JsonArray());
                sites.add(item);
            }
            exchange.add("siteSelections", sites);
            return Backend.ok(exchange);
        }));
        b.routes.put("user/getSiteCoupons", r -> Backend.ok(siteCoupons(b, r.getInt("siteKey", 0))));
        // buys the coupon (its id comes as "type"): 1008 unknown or more than the balance
        b.routes.put("user/getJsonById", r -> MeRoutes.signedIn(b, r, me -> {
            JsonObject coupon = null;
            for (JsonElement each : b.data.getAsJsonArray("siteCoupons")) {
                if (each.getAsJsonObject().get("couponId").getAsInt() == r.getInt("type", 0)) coupon = each.getAsJsonObject();
            }
            if (coupon == null) return Backend.reply(1008, "no such coupon", null);
            double cost = coupon.get("consumeAmount").getAsDouble();
            if (cost > Double.parseDouble(balance(me))) return Backend.reply(1008, "balance too low", null);
            spend(me, cost, "Bought a " + coupon.get("currencySymbol").getAsString() + coupon.get("couponAmount").getAsInt() + " coupon");
            JsonObject record = new JsonObject();
            record.addProperty("couponName", coupon.get("currencySymbol").getAsString() + coupon.get("couponAmount").getAsInt() + " " + coupon.get("conditionDesc").getAsString());
            record.addProperty("couponAmount", coupon.get("couponAmount").getAsString());
            record.add("currencySymbol", coupon.get("currencySymbol"));
            record.add("amount", coupon.get("consumeAmount"));
            record.addProperty("createdAt", now());
            b.list(me, "couponExchanges").add(record);
            JsonObject answer = new JsonObject();
            answer.addProperty("amount", balance(me));
            return Backend.ok(answer);
        }));
        b.routes.put("user/getExchangeRecords", r -> MeRoutes.signedIn(b, r, me -> Backend.ok(Backend.page(newestFirst(b.list(me, "couponExchanges")), r))));

        // gifts: the list (keyword "+price"/"-price" orders it), one gift, the exchange, its orders and delivery
        b.routes.put("exchange/getExchangeGoodsList", r -> Backend.ok(Backend.page(gifts(b, r.get("keyword")), r)));
        b.routes.put("exchange/getGiftDetail", r -> {
            JsonObject gift = gift(b, r.getInt("id", 0));
            if (gift == null) return Backend.reply(404, "no such gift", null);
            JsonObject me = b.user(r);
            JsonObject detail = gift.deepCopy();
            detail.addProperty("walletAmount", me == null ? "0.00" : balance(me));
            return Backend.ok(detail);
        });
        // the exchange, sent as page (gift id), pageSize (count) and status (address id):
        // 1034 too few in stock, 1035 no such address for a delivered gift, 1036 balance too low
        b.routes.put("exchange/getExchangeRecordsByStatus", r -> MeRoutes.signedIn(b, r, me -> {
            JsonObject gift = gift(b, r.getInt("page", 0));
            int count = r.getInt("pageSize", 1);
            if (gift == null) return Backend.reply(404, "no such gift", null);
            if (count < 1 || count > gift.get("stock").getAsInt()) return Backend.reply(1034, "not enough in stock", null);
            JsonObject address = null;
            for (JsonElement each : b.list(me, "identities")) {
                if (String.valueOf(each.getAsJsonObject().get("dataId").getAsInt()).equals(r.get("status"))) address = each.getAsJsonObject();
            }
            if (gift.get("type").getAsInt() == 1 && address == null) return Backend.reply(1035, "no delivery address", null);
            double cost = gift.get("price").getAsDouble() * count;
            if (cost > Double.parseDouble(balance(me))) return Backend.reply(1036, "balance too low", null);
            spend(me, cost, "Exchanged " + gift.get("name").getAsString() + " x" + count);
            gift.addProperty("stock", gift.get("stock").getAsInt() - count);
            String number = "EX" + now() + b.random.nextInt(10);
            JsonObject order = new JsonObject();
            order.addProperty("orderNumber", number);
            order.addProperty("orderState", "Paid");
            order.add("orderType", gift.get("type"));
            order.addProperty("orderAmount", String.format("%.2f", cost));
            order.addProperty("createdAt", now());
            order.addProperty("showLogistics", address == null ? 0 : 1);
            JsonObject product = new JsonObject();
            product.add("productName", gift.get("name"));
            product.add("productPrice", gift.get("price"));
            product.addProperty("productCount", count);
            product.add("productPicture", gift.get("thumbnail"));
            order.add("productInfo", product);
            if (address != null) {
                JsonObject delivery = new JsonObject();
                delivery.add("deliveryUserName", address.get("name"));
                delivery.add("deliveryUserPhoneNumber", address.get("phoneNumber"));
                delivery.add("deliveryProvince", address.get("province"));
                delivery.add("deliveryCity", address.get("city"));
                delivery.add("deliveryArea", address.get("area"));
                delivery.add("deliveryAddress", address.get("address"));
                delivery.add("tracks", new JsonArray());
                order.add("logistics", delivery);
            }
            b.list(me, "exchanges").add(order);
            JsonObject answer = new JsonObject();
            answer.addProperty("orderNumber", number);
            return Backend.ok(answer);
        }));
        b.routes.put("exchange/getExchangeRecords", r -> MeRoutes.signedIn(b, r, me -> {
            JsonArray out = new JsonArray();
            for (JsonElement order : newestFirst(b.list(me, "exchanges"))) {
                JsonObject item = order.getAsJsonObject().deepCopy();
                item.remove("logistics");
                out.add(item);
            }
            return Backend.ok(Backend.page(out, r));
        }));
        b.routes.put("exchange/getLogistics", r -> MeRoutes.signedIn(b, r, me -> {
            for (JsonElement order : b.list(me, "exchanges")) {
                JsonObject each = order.getAsJsonObject();
                if (each.get("orderNumber").getAsString().equals(r.get("exchangeNo")) && each.has("logistics")) return Backend.ok(each.get("logistics"));
            }
            return Backend.reply(404, "no delivery for this order", null);
        }));

        // delivery addresses: the list, delete (postHideById), make default (postByKey), add and update
        b.routes.put("user/getIdentities", r -> MeRoutes.signedIn(b, r, me -> Backend.ok(b.list(me, "identities"))));
        b.routes.put("user/postHideById", r -> MeRoutes.signedIn(b, r, me -> {
            JsonObject identity = identity(me, r.getInt("id", 0));
            if (identity == null) return Backend.reply(404, "no such address", null);
            b.list(me, "identities").remove(identity);
            return Backend.ok(null);
        }));
        b.routes.put("user/postByKey", r -> MeRoutes.signedIn(b, r, me -> {
            if (identity(me, r.getInt("id", 0)) == null) return Backend.reply(404, "no such address", null);
            for (JsonElement each : b.list(me, "identities")) {
                JsonObject identity = each.getAsJsonObject();
                identity.addProperty("isDefault", identity.get("dataId").getAsInt() == r.getInt("id", 0) ? 1 : 0);
            }
            return Backend.ok(null);
        }));
        b.routes.put("user/addIdentity", r -> MeRoutes.signedIn(b, r, me -> {
            JsonArray identities = b.list(me, "identities");
            int id = 1;
            for (JsonElement each : identities) id = Math.max(id, each.getAsJsonObject().get("dataId").getAsInt() + 1);
            JsonObject identity = new JsonObject();
            identity.addProperty("dataId", id);
            identity.addProperty("name", r.get("name"));
            identity.addProperty("identityCard", r.get("identityCard"));
            fill(identity, r);
            identity.addProperty("isDefault", identities.size() == 0 ? 1 : 0);
            identity.addProperty("isInvalid", 0);
            identities.add(identity);
            return Backend.ok(Routes.reward(0));
        }));
        b.routes.put("user/updateIdentity", r -> MeRoutes.signedIn(b, r, me -> {
            JsonObject identity = identity(me, r.getInt("id", 0));
            if (identity == null) return Backend.reply(404, "no such address", null);
            fill(identity, r);
            return Backend.ok(Routes.reward(0));
        }));
    }

    public static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** The balance still pending: the sum of the user's "unavailable" bonuses. */
    public static String pending(Backend b, JsonObject me) {
        double pending = 0;
        for (JsonElement bonus : b.list(me, "bonuses")) {
            if ("unavailable".equals(Backend.string(bonus.getAsJsonObject(), "type"))) pending += bonus.getAsJsonObject().get("amount").getAsDouble();
        }
        return String.format("%.2f", pending);
    }

    public static String balance(JsonObject me) {
        return me.has("balance") ? Backend.string(me, "balance") : "0.00";
    }

    /** Takes the cost off the balance and keeps it as an expenditure record. */
    public static void spend(JsonObject me, double cost, String desc) {
        me.addProperty("balance", String.format("%.2f", Double.parseDouble(balance(me)) - cost));
        JsonObject record = new JsonObject();
        record.addProperty("kind", "expenditure");
        record.addProperty("amount", String.format("-%.2f", cost));
        record.addProperty("desc", desc);
        record.addProperty("createdAt", now());
        if (!me.has("incomes")) me.add("incomes", new JsonArray());
        me.getAsJsonArray("incomes").add(record);
    }

    /** A page of the user's records of the two kinds: "all" (or none) both, else the one named. */
    public static JsonElement incomes(JsonObject me, BackendServer.Request r, String kind1, String kind2) {
        String name = r.get("name");
        JsonArray out = new JsonArray();
        for (JsonElement each : newestFirst(me.has("incomes") ? me.getAsJsonArray("incomes") : new JsonArray())) {
            String kind = Backend.string(each.getAsJsonObject(), "kind");
            boolean ofType = kind1.equals(kind) || kind2.equals(kind);
            if (ofType && (name == null || "all".equals(name) || name.equals(kind))) out.add(each);
        }
        return Backend.ok(Backend.page(out, r));
    }

    public static JsonArray newestFirst(JsonArray items) {
        List<JsonElement> list = new ArrayList<>();
        items.forEach(list::add);
        list.sort(Comparator.comparingLong((JsonElement e) -> e.getAsJsonObject().get("createdAt").getAsLong()).reversed());
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }

    public static JsonArray gifts(Backend b, String order) {
        List<JsonElement> list = new ArrayList<>();
        b.data.getAsJsonArray("gifts").forEach(list::add);
        Comparator<JsonElement> byPrice = Comparator.comparingDouble(e -> e.getAsJsonObject().get("price").getAsDouble());
        if ("+price".equals(order)) list.sort(byPrice);
        if ("-price".equals(order)) list.sort(byPrice.reversed());
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }

    public static JsonObject gift(Backend b, int id) {
        for (JsonElement each : b.data.getAsJsonArray("gifts")) {
            if (each.getAsJsonObject().get("dataId").getAsInt() == id) return each.getAsJsonObject();
        }
        return null;
    }

    public static JsonObject promotion(Backend b, int id) {
        for (JsonElement each : b.data.getAsJsonArray("promotions")) {
            if (each.getAsJsonObject().get("dataId").getAsInt() == id) return each.getAsJsonObject();
        }
        return null;
    }

    public static JsonArray siteCoupons(Backend b, int siteId) {
        JsonArray out = new JsonArray();
        for (JsonElement each : b.data.getAsJsonArray("siteCoupons")) {
            if (each.getAsJsonObject().get("siteId").getAsInt() == siteId) out.add(each);
        }
        return out;
    }

    public static JsonObject identity(JsonObject me, int id) {
        if (!me.has("identities")) return null;
        for (JsonElement each : me.getAsJsonArray("identities")) {
            if (each.getAsJsonObject().get("dataId").getAsInt() == id) return each.getAsJsonObject();
        }
        return null;
    }

    public static void fill(JsonObject identity, BackendServer.Request r) {
        for (String field : new String[]{"phoneNumber", "email", "province", "city", "area", "address", "postcode"}) {
            identity.addProperty(field, r.get(field));
        }
    }

    /** A coupon as the centre shows it, with whether the user holds it and asked to be reminded. */
    public static JsonObject mainCoupon(Backend b, JsonObject me, JsonObject coupon) {
        JsonObject item = coupon.deepCopy();
        item.add("dataId", coupon.get("id"));
        JsonObject site = Routes.find(b.data.getAsJsonArray("sites"), coupon.get("siteId").getAsInt());
        if (site != null) {
            item.add("siteName", site.get("name"));
            item.add("siteLogo", site.get("logo"));
            item.add("country", site.get("country"));
        }
        item.addProperty("isReceive", me != null && b.list(me, "coupons").contains(coupon.get("id")) ? 1 : 0);
        item.addProperty("isRemind", me != null && b.list(me, "reminds").contains(coupon.get("id")) ? 1 : 0);
        return item;
    }

    /** A coupon as the user's own list shows it (CouponBean's names). */
    public static JsonObject myCoupon(Backend b, JsonObject coupon) {
        JsonObject item = mainCoupon(b, null, coupon);
        item.add("couponAmount", coupon.get("amount"));
        item.add("couponCurrencySymbol", coupon.get("currencySymbol"));
        item.add("couponConditionDesc", coupon.get("conditionDesc"));
        return item;
    }
}
