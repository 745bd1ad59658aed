package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welritor.club.R;
import com.welritor.club.bean.SearchProductBean;

/**
 * The actions on one product of a search: its name, and the button that inserts it into the
 * post. The button carries the product as its tag and reports its tap to the screen.
 */
public class ProductActionDialog extends Dialog {

    public ProductActionDialog(Activity activity, SearchProductBean product, LoadErrorView listener) {
        super(activity);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        int padding = LayoutUtils.scale(48);
        content.setPadding(padding, padding, padding, padding);

        TextView name = new TextView(activity);
        name.setText(product.getProductName());
        content.addView(name);

        TextView insert = new TextView(activity);
        insert.setId(R.id.tv_dialog_insert);
        insert.setGravity(Gravity.CENTER);
        insert.setPadding(0, padding, 0, 0);
        insert.setText(R.string.confirm);
        insert.setTag(product);
        insert.setOnClickListener(v -> {
            dismiss();
            listener.onDialogViewClick(v);
        });
        content.addView(insert);
        setContentView(content);
    }
}
