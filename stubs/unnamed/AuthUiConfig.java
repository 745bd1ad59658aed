// Stand-in for the one-key login SDK's authorization-page settings (the SDK is not served): the
// builder takes the settings the app gives; no carrier page is ever drawn here, so only the
// app's own custom view is kept.
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

public class AuthUiConfig {
    public final View customView;

    public AuthUiConfig(View customView) {
        this.customView = customView;
    }

    public static class Builder {
        private View customView;

        public Builder setActivityAnim(String enter, String exit) { return this; }
        public Builder setBackgroundColor(int color) { return this; }
        public Builder setDialogMode(boolean dialog) { return this; }
        public Builder setLogoDrawable(Drawable logo) { return this; }
        public Builder setBottomDialog(boolean bottom) { return this; }
        public Builder setFullScreenStatusBar(boolean full) { return this; }
        public Builder setFullScreenNavigationBar(boolean full) { return this; }
        public Builder setNumberColor(int color) { return this; }
        public Builder setNumberOffsetY(int dp) { return this; }
        public Builder setNumberTextSize(int sp) { return this; }
        public Builder setNumberOffsetX(int dp) { return this; }
        public Builder setButtonText(String text) { return this; }
        public Builder setButtonTextColor(int color) { return this; }
        public Builder setButtonDrawable(Drawable drawable) { return this; }
        public Builder setButtonTextSize(int sp) { return this; }
        public Builder setButtonHeight(int dp) { return this; }
        public Builder setButtonOffsetY(int dp) { return this; }
        public Builder setButtonWidth(int dp) { return this; }
        public Builder setFirstPrivacy(String name, String url) { return this; }
        public Builder setSecondPrivacy(String name, String url) { return this; }
        public Builder setPrivacyColors(int base, int link) { return this; }
        public Builder setPrivacyText(String before, String and, String sep1, String sep2, String after) { return this; }
        public Builder setPrivacyOffsetY(int dp) { return this; }
        public Builder setPrivacyChecked(boolean checked) { return this; }
        public Builder setPrivacyTextSize(int sp) { return this; }
        public Builder setCheckBoxHidden(boolean hidden) { return this; }
        public Builder setPrivacyQuoted(boolean quoted) { return this; }
        public Builder setSloganHidden(boolean hidden) { return this; }
        public Builder setSloganColor(int color) { return this; }
        public Builder setOperatorPrivacyLast(boolean last) { return this; }

        /**
         * Only the view is kept, and a later call replaces an earlier one; finishOnClick, type and
         * listener are dropped, so in this stub a click on the view neither closes a page nor
         * reaches the listener, whereas the SDK registers them with the view.
         */
        public Builder addCustomView(View view, boolean finishOnClick, boolean type, Object listener) {
            this.customView = view;
            return this;
        }

        public AuthUiConfig build() {
            return new AuthUiConfig(customView);
        }
    }
}
