package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

/**
 * Base of the app's dialogs. onCreate sets the layout from getLayoutId(), keeps the window in
 * window, and runs initWindow() (size, gravity, animation) and initViews(). Button taps come to
 * onClick; subclasses pass them on to onClickListener.
 */
public abstract class BaseDialog extends Dialog implements View.OnClickListener {

    public Window window;
    public View.OnClickListener onClickListener;

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public abstract int getLayoutId();

    public abstract void initWindow();

    public abstract void initViews();

    public BaseDialog setOnClickListener(View.OnClickListener listener) {
        this.onClickListener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        window = getWindow();
        initWindow();
        initViews();
    }

    @Override
    public void onClick(View v) {
    }
}
