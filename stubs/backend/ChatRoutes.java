// Stand-in for the customer-service chat's server (KF5's, which can't be had): the chat's configuration and each user's conversation.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Both calls are the signed-in user's: kf5/config answers the user the chat runs as; kf5/messages
 * answers the user's conversation, kept on the user's record under "chatMessages", after adding
 * the message a POST sends ("content").
 */
public class ChatRoutes {

    public static void register(Backend b) {
        b.routes.put("kf5/config", r -> {
            JsonObject user = b.user(r);
            if (user == null) return Backend.reply(403, "please sign in", null);
            JsonObject config = new JsonObject();
            config.add("userId", user.get("id"));
            config.add("nickname", user.get("nickname"));
            return Backend.ok(config);
        });
        b.routes.put("kf5/messages", r -> {
            JsonObject user = b.user(r);
            if (user == null) return Backend.reply(403, "please sign in", null);
            JsonArray messages = b.list(user, "chatMessages");
            if ("POST".equals(r.method)) {
                JsonObject message = new JsonObject();
                message.addProperty("content", r.get("content"));
                messages.add(message);
            }
            return Backend.ok(messages);
        });
    }
}
