package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welritor.club.R;
import com.welritor.club.bean.GoodsBean;

import java.util.List;

/**
 * The goods a post names, as a side panel: one row per goods (picture and title, id llGoods,
 * tagged with its GoodsBean, handed to the click listener; the picture, id view_item, likewise, to
 * open the goods itself) and a "more" row that runs the given action (which opens the add-on URL
 * where the caller has one).
 */
public class GoodsPopup extends LinearLayout {

    public GoodsPopup(Activity activity, List<GoodsBean> goods, String addOnUrl, Runnable moreAction,
                      View.OnClickListener listener) {
        super(activity);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        int padding = LayoutUtils.scale(30);
        for (GoodsBean bean : goods) {
            LinearLayout row = new LinearLayout(activity);
            row.setId(R.id.llGoods);
            row.setTag(bean);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(padding, padding / 2, padding, padding / 2);
            ImageView picture = new ImageView(activity);
            picture.setId(R.id.view_item);
            picture.setTag(bean);
            picture.setOnClickListener(listener);
            row.addView(picture, new LayoutParams(LayoutUtils.scale(150), LayoutUtils.scale(150)));
            ImageLoader3.load(bean.getPicture(), picture, ColorPalette.placeholderColors[0]);
            TextView title = new TextView(activity);
            title.setText(bean.getTitle());
            title.setMaxLines(2);
            title.setPadding(padding, 0, 0, 0);
            row.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            row.setOnClickListener(listener);
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        TextView more = new TextView(activity);
        more.setText(R.string.more);
        more.setGravity(Gravity.CENTER);
        more.setPadding(padding, padding, padding, padding);
        more.setOnClickListener(v -> moreAction.run());
        addView(more, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
