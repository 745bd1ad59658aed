package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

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

    /** Emits the chat configuration once it is ready. */
    public static Observable<KF5Entity> loadConfig() {
        return Observable.fromCallable(KF5Entity::new);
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
