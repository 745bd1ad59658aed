package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.kf5.sdk.im.ui.KF5ChatActivity;
import com.welritor.club.bean.KF5Entity;
import com.welritor.club.ui.activity.CustomChatActivity;

import rx.Observable;

/**
 * The customer-service chat: its configuration (what the chat needs before it opens) and the
 * chat page.
 */
public class ChatManager {

    protected ChatManager() {
    }

    /** The chat needs nothing set up at start; its configuration is asked for when it opens. */
    public static void init(Context context) {
    }

    /**
     * Asks the backend for the chat configuration (the user the chat runs as), sets the chat up
     * for that user and emits it. An answer other than success (no signed-in user) is an error.
     */
    public static Observable<KF5Entity> loadConfig() {
        return RetrofitClient.create().getDefaultService().create(ApiService2.class).getChatConfig().map(result -> {
            if (result.getCode() != 0) {
                throw new IllegalStateException(result.getMsg());
            }
            KF5ChatActivity.chatAs(AppContext.getBaseUrl(), UserManager.getToken(), result.getData().nickname);
            return result.getData();
        });
    }

    public static Observable<KF5Entity> initChat() {
        return loadConfig();
    }

    public static Observable<KF5Entity> getKf5Observable() {
        return loadConfig();
    }

    public static void openChat(Activity activity) {
        activity.startActivity(new Intent(activity, CustomChatActivity.class));
        ActivityNavigator.applyEnterAnimation(activity);
    }

    public static void openKf5Chat(Activity activity) {
        openChat(activity);
    }
}
