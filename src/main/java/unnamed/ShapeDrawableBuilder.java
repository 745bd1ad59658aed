/*
 * Builds view backgrounds in code through a fluent Builder whose setters store fill, corners,
 * outline and shape, and whose build turns them into a GradientDrawable. Setting a pressed or
 * disabled colour makes build return a StateListDrawable whose layers are the same shape with
 * different fills. The many setter names are aliases that end in the same few fields, and each
 * static factory returns a fresh DrawableBuilder.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

/**
 * Builds the rounded, filled and outlined backgrounds that the pages set in code; with a pressed
 * or disabled colour the background follows the view's state.
 */
public class ShapeDrawableBuilder {

    protected ShapeDrawableBuilder() {
    }

    public static DrawableBuilder create() {
        return new DrawableBuilder();
    }

    public static DrawableBuilder builder() {
        return create();
    }

    public static DrawableBuilder newBuilder() {
        return create();
    }

    /** A rectangle's fill, corner radius (pixels) and outline. */
    public static class Builder {
        /**
         * The default 0 is a fully transparent fill.
         */
        private int solidColor;
        private float radius;
        /**
         * Once set, it replaces the single radius in every drawable built.
         */
        private float[] radii;
        /**
         * 0 or less draws no outline.
         */
        private int strokeWidth;
        private int strokeColor;
        private int shape = GradientDrawable.RECTANGLE;
        /**
         * Boxed so that null means not set; any set value, even 0, turns on the state list.
         */
        private Integer pressedColor;
        private Integer disabledColor;

        public Builder setSolidColor(int color) {
            solidColor = color;
            return this;
        }

        public Builder setColor(int color) {
            return setSolidColor(color);
        }

        public Builder solidColor(int color) {
            return setSolidColor(color);
        }

        public Builder color(int color) {
            return setSolidColor(color);
        }

        public Builder setFillColor(int color) {
            return setSolidColor(color);
        }

        /** The fill while the view is enabled. */
        public Builder setEnabledColor(int color) {
            return setSolidColor(color);
        }

        public Builder setPressedColor(int color) {
            pressedColor = color;
            return this;
        }

        public Builder setDisabledColor(int color) {
            disabledColor = color;
            return this;
        }

        public Builder setCornerRadius(float px) {
            radius = px;
            return this;
        }

        public Builder setRadius(float px) {
            return setCornerRadius(px);
        }

        public Builder cornerRadius(float px) {
            return setCornerRadius(px);
        }

        public Builder radius(float px) {
            return setCornerRadius(px);
        }

        /** Radii of the top-left, top-right, bottom-right and bottom-left corners. */
        public Builder setCornerRadii(float topLeft, float topRight, float bottomRight,
                float bottomLeft) {
            // GradientDrawable takes an x and a y radius per corner, so each value is written
            // twice; e.g. 8, 8, 0, 0 rounds only the top corners.
            radii = new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight,
                    bottomLeft, bottomLeft};
            return this;
        }

        public Builder setStrokeWidth(int px) {
            strokeWidth = px;
            return this;
        }

        public Builder strokeWidth(int px) {
            return setStrokeWidth(px);
        }

        public Builder setStrokeColor(int color) {
            strokeColor = color;
            return this;
        }

        public Builder strokeColor(int color) {
            return setStrokeColor(color);
        }

        public Builder setStroke(int px, int color) {
            return setStrokeWidth(px).setStrokeColor(color);
        }

        /** GradientDrawable.RECTANGLE or OVAL. */
        public Builder setShape(int shape) {
            this.shape = shape;
            return this;
        }

        public Builder shape(int shape) {
            return setShape(shape);
        }

        public Drawable build() {
            // With neither state colour the plain shape is returned and no state list is made.
            if (pressedColor == null && disabledColor == null) return shapeOf(solidColor);
            StateListDrawable states = new StateListDrawable();
            // A StateListDrawable uses the first entry whose states match, so pressed is checked
            // before disabled.
            if (pressedColor != null) {
                states.addState(new int[]{android.R.attr.state_pressed}, shapeOf(pressedColor));
            }
            if (disabledColor != null) {
                states.addState(new int[]{-android.R.attr.state_enabled}, shapeOf(disabledColor));
            }
            // The empty state set matches any state, so it has to go last; added first, it would
            // hide the pressed and disabled layers.
            states.addState(new int[0], shapeOf(solidColor));
            return states;
        }

        /**
         * Each call makes a new GradientDrawable, so the state layers share settings but no
         * drawable instance.
         */
        private Drawable shapeOf(int color) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(shape);
            drawable.setColor(color);
            if (radii != null) {
                drawable.setCornerRadii(radii);
            } else {
                drawable.setCornerRadius(radius);
            }
            if (strokeWidth > 0) drawable.setStroke(strokeWidth, strokeColor);
            return drawable;
        }

        /**
         * Another name for build; each call returns a new drawable.
         */
        public Drawable create() {
            return build();
        }

        /** Builds the drawable as the view's background. */
        public void into(View view) {
            // A new drawable is built on each call, so setter calls made afterwards do not reach a
            // background already set.
            view.setBackground(build());
        }
    }

    /** The builder under the name some pages give it. */
    public static class DrawableBuilder extends Builder {
    }
}
