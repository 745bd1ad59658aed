package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.dravirel.ui.R;

/**
 * Asks how the customer service went: satisfied or not. The chosen button goes to the click
 * listener and the dialog closes.
 */
public class CustomerSatisfactionDialog extends BaseDialog {

    public CustomerSatisfactionDialog(Context context) {
        super(context, R.style.common_dialog);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_customer_satisfaction;
    }

    @Override
    public void initWindow() {
        window.setLayout(LayoutUtils.scale(840), WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
    }

    @Override
    public void initViews() {
        findViewById(R.id.tv_satisfied).setOnClickListener(this);
        findViewById(R.id.tv_unsatisfied).setOnClickListener(this);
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
