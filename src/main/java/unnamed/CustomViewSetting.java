/*
 * Holds the layout settings for one custom view: four margins, width and height, two
 * RelativeLayout rule constants for alignment, two flags, the view itself and a ViewAttacher.
 * Every field is public with a default, and each getter returns its field unchanged. Nothing in
 * this class applies the settings to a layout.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.RelativeLayout;

/**
 * 自定义布局属性的bean
 */
public class CustomViewSetting {

    public int marginLeft = 0;          //布局距离左边距距离
    public int marginRight = 0;         //布局距离右边距距离
    public int marginTop = 0;           //布局距离顶部距离
    public int marginBottom = 0;        //布局距离底部距离
    /**
     * Width and height both default to MATCH_PARENT, so a view left unset fills its parent in each
     * direction.
     */
    public int width = LayoutParams.MATCH_PARENT;        //控件的宽，可自行设置
    public int height = LayoutParams.MATCH_PARENT;        //控件的高，可自行设置
    /**
     * These hold RelativeLayout rule constants, not pixel values; by default the view is pinned to
     * the parent's top and centred horizontally.
     */
    public int verticalRule = RelativeLayout.ALIGN_PARENT_TOP;    //竖直方向对齐方式
    public int horizontalRule = RelativeLayout.CENTER_HORIZONTAL;//水平方向对齐方式
    /**
     * Both flags start false and are only exposed through isFinish() and isType(); this class
     * never changes them.
     */
    public boolean isFinish = false;      //自定部分配置是否结束
    public boolean type = false;

    public int getMarginLeft() {
        return marginLeft;
    }

    public int getMarginRight() {
        return marginRight;
    }

    public int getMarginTop() {
        return marginTop;
    }

    public int getMarginBottom() {
        return marginBottom;
    }

    public int getHeight() {
        return height;
    }

    public int getVerticalRule() {
        return verticalRule;
    }

    public int getHorizontalRule() {
        return horizontalRule;
    }

    public boolean isFinish() {
        return isFinish;
    }

    public boolean isType() {
        return type;
    }

    /**
     * Null until a caller assigns it, and getView returns it as is, so readers must expect null.
     */
    public View view = null;

    public View getView() {
        return view;
    }

    public ViewAttacher shanYanCustomInterface = null;

    public ViewAttacher getShanYanCustomInterface() {
        return shanYanCustomInterface;
    }

    public int getWidth() {
        return width;
    }

    /**
     * Prints every field, with the view and attacher shown through their own toString.
     */
    @Override
    public String toString() {
        return "CLCustomViewSetting{" +
                "marginLeft=" + marginLeft +
                ", marginRight=" + marginRight +
                ", marginTop=" + marginTop +
                ", marginBottom=" + marginBottom +
                ", width=" + width +
                ", height=" + height +
                ", verticalRule=" + verticalRule +
                ", horizontalRule=" + horizontalRule +
                ", isFinish=" + isFinish +
                ", type=" + type +
                ", view=" + view +
                ", shanYanCustomInterface=" + shanYanCustomInterface +
                '}';
    }

}
