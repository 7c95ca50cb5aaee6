// Stand-in for the RichString library (not available from any registry): text with style, colour and strike-through spans.
package anywheresoftware.b4a.agraham.richstring;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;

import anywheresoftware.b4a.AbsObjectWrapper;

public class RichStringBuilder {

    public static class RichString extends AbsObjectWrapper<SpannableString> {

        public void Initialize(CharSequence text) {
            setObject(new SpannableString(text));
        }

        /** android.graphics.Typeface style (BOLD, NORMAL, ...) over [start, end). */
        public void Style(int style, int start, int end) {
            getObject().setSpan(new StyleSpan(style), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        /** Text colour over [start, end). */
        public void Color(int color, int start, int end) {
            getObject().setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        public void Strikethrough(int start, int end) {
            getObject().setSpan(new StrikethroughSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        public int getLength() {
            return getObject().length();
        }
    }
}
