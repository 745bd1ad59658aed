package unnamed;

import android.content.Context;

import com.welritor.club.R;

/**
 * Tells the user the experience points an action (a collect, comment, like or share, by its
 * type) just earned them. Nothing shows when the action earned none.
 */
public class ExpTypeLoader {

    protected ExpTypeLoader() {
    }

    public static void load(Context context, int exp, int type) {
        if (context == null || exp <= 0) return;
        ToastUtils.show(context, context.getString(R.string.exp_gained, exp));
    }

    public static void loadExpType(Context context, int exp, int type) {
        load(context, exp, type);
    }
}
