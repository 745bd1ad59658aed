package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

/**
 * Builds styled text piece by piece: each colour, size or bold call styles the piece added last
 * (the starting text, then each appended one).
 */
public class SpanTextBuilder {

    protected SpanTextBuilder() {
    }

    public static SpanBuilder create(Context context, CharSequence text) {
        return new SpanBuilder(text);
    }

    public static SpanBuilder with(Context context, CharSequence text) {
        return create(context, text);
    }

    public static SpanBuilder from(Context context, CharSequence text) {
        return create(context, text);
    }

    /** Text under construction and where its last piece starts. */
    public static class Builder {
        private final SpannableStringBuilder text = new SpannableStringBuilder();
        private int start;

        Builder(CharSequence first) {
            append(first);
        }

        public Builder append(CharSequence piece) {
            start = text.length();
            if (piece != null) text.append(piece);
            return this;
        }

        private Builder style(Object span) {
            if (text.length() > start) {
                text.setSpan(span, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return this;
        }

        public Builder setColor(int color) {
            return style(new ForegroundColorSpan(color));
        }

        public Builder color(int color) {
            return setColor(color);
        }

        public Builder setForegroundColor(int color) {
            return setColor(color);
        }

        public Builder foregroundColor(int color) {
            return setColor(color);
        }

        /** Greys the last piece, as a label before its value. */
        public Builder applyLabelStyle() {
            return setColor(0xFF999999);
        }

        /** The last piece's text size in pixels. */
        public Builder setTextSize(int px) {
            return style(new AbsoluteSizeSpan(px));
        }

        public Builder bold() {
            return style(new StyleSpan(Typeface.BOLD));
        }

        public SpannableStringBuilder build() {
            return text;
        }
    }

    /** The builder under the name some pages give it. */
    public static class SpanBuilder extends Builder {
        SpanBuilder(CharSequence first) {
            super(first);
        }

        @Override
        public SpanBuilder append(CharSequence piece) {
            super.append(piece);
            return this;
        }

        @Override
        public SpanBuilder setColor(int color) {
            super.setColor(color);
            return this;
        }
    }
}
