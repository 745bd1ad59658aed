// Stand-in for the app's REST backend: what a scanned code finds, and the feedback the app sends.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * A scanned code ("no") finds the goods whose "barcode" it is, each with its site; the feedback
 * is kept under "feedbacks" as the app sent it.
 */
public class MediaRoutes {

    public static void register(Backend b) {
        b.routes.put("app/getQrScanResults", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement each : b.data.getAsJsonArray("goods")) {
                JsonObject goods = each.getAsJsonObject();
                if (goods.has("barcode") && goods.get("barcode").getAsString().equals(r.get("no"))) {
                    JsonObject site = Routes.find(b.data.getAsJsonArray("sites"), goods.get("siteId").getAsInt());
                    JsonObject item = new JsonObject();
                    item.add("siteId", goods.get("siteId"));
                    item.add("productName", goods.get("title"));
                    item.add("productImage", goods.get("picture"));
                    item.add("price", goods.get("price"));
                    item.add("finalPrice", goods.get("price"));
                    item.add("originPrice", goods.get("originalPrice"));
                    if (site != null) {
                        item.add("siteName", site.get("name"));
                        item.add("siteLogo", site.get("logo"));
                        item.add("countryDesc", site.get("country"));
                        item.add("redirectUrl", site.get("redirectUrl"));
                    }
                    out.add(item);
                }
            }
            return Backend.ok(out);
        });
        b.routes.put("user/postWithList", r -> {
            if (!b.data.has("feedbacks")) b.data.add("feedbacks", new JsonArray());
            JsonObject feedback = new JsonObject();
            feedback.addProperty("type", r.get("key"));
            feedback.addProperty("content", r.get("title"));
            feedback.addProperty("email", r.get("productKey"));
            feedback.addProperty("images", r.get("productName"));
            b.data.getAsJsonArray("feedbacks").add(feedback);
            return Backend.ok(null);
        });
    }
}
