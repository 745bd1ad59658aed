/*
 * Shows a full-width panel docked at the bottom of the window and turns each tapped row into a
 * numeric share type for the listener, closing after every tap. The three optional rows are shown
 * or hidden only in initViews, from the flags that setShareClickListener stores, so those flags
 * must be set before initViews runs; changing them later does not change what is visible.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dravirel.ui.R;

/**
 * Bottom share panel. A tap hands its share type to the ShareListener, then dismisses:
 * 1 WeChat friend, 2 WeChat moments, 3 copy link, 4 refresh, 5 share image (poster with QR code).
 * Copy, refresh and image show only when asked for.
 */
@NBSInstrumented
public class ClientShareDialog extends BaseDialog {

    public ShareListener shareListener;
    /**
     * All three start false, so the copy, refresh and image rows stay hidden unless a caller turns
     * them on.
     */
    public boolean isNeedRefresh, isNeedCopy, isNeedBarcode;

    public ClientShareDialog(Context context) {
        this(context, R.style.common_dialog);
    }

    public ClientShareDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public ClientShareDialog setShareClickListener(ShareListener listener, boolean isLogin,
                                                   boolean isNeedRefresh, boolean isNeedCopy, boolean isNeedBarcode) {
        this.shareListener = listener;
        this.isNeedRefresh = isNeedRefresh;
        this.isNeedCopy = isNeedCopy;
        this.isNeedBarcode = isNeedBarcode;
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_client_share;
    }

    @Override
    public void initWindow() {
        // Width fills the screen and height fits the rows; with bottom gravity the panel sits at
        // the bottom edge.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
    }

    @Override
    public void initViews() {
        findViewById(R.id.tv_share_wechat).setOnClickListener(this);
        findViewById(R.id.tv_share_moments).setOnClickListener(this);
        View copy = findViewById(R.id.tv_share_copy);
        View refresh = findViewById(R.id.tv_share_refresh);
        View image = findViewById(R.id.tv_share_image);
        // GONE rather than INVISIBLE, so a hidden row also gives up its space in the layout.
        copy.setVisibility(isNeedCopy ? View.VISIBLE : View.GONE);
        refresh.setVisibility(isNeedRefresh ? View.VISIBLE : View.GONE);
        image.setVisibility(isNeedBarcode ? View.VISIBLE : View.GONE);
        copy.setOnClickListener(this);
        refresh.setOnClickListener(this);
        image.setOnClickListener(this);
        findViewById(R.id.tv_share_cancel).setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        super.onClick(v);
        int id = v.getId();
        // Cancel and any other view map to 0, which skips the listener but still dismisses.
        int type = id == R.id.tv_share_wechat ? 1
                : id == R.id.tv_share_moments ? 2
                : id == R.id.tv_share_copy ? 3
                : id == R.id.tv_share_refresh ? 4
                : id == R.id.tv_share_image ? 5 : 0;
        if (type != 0 && shareListener != null) {
            shareListener.shareType(type);
        }
        // Runs after the listener, so the share action starts before the panel closes; a cancel
        // tap ends here too.
        dismiss();
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
