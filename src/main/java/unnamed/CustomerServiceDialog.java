package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.dravirel.ui.R;

/**
 * Customer service panel: the online service entry with its hours, and cancel. A tap on either
 * goes to the click listener and closes the panel.
 */
public class CustomerServiceDialog extends BaseDialog {

    public CustomerServiceDialog(Context context) {
        super(context, R.style.common_dialog);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_customer_service;
    }

    @Override
    public void initWindow() {
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
    }

    @Override
    public void initViews() {
        findViewById(R.id.tv_online_service).setOnClickListener(this);
        findViewById(R.id.tv_service_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (onClickListener != null) {
            onClickListener.onClick(v);
        }
        dismiss();
    }
}
