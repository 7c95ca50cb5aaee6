// Stand-in for the B4A runtime (not available from any registry): the cross-platform view wrapper (any View) and XUI.
package anywheresoftware.b4a.objects;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

public class B4XViewWrapper extends AbsObjectWrapper<Object> {
    private View view() {
        return (View) getObject();
    }

    public int getWidth() {
        return ViewWrapper.width(view());
    }

    public int getHeight() {
        return ViewWrapper.height(view());
    }

    /** Sets the bounds at once; the animation is left out. */
    public void SetLayoutAnimated(int ms, int left, int top, int width, int height) {
        ViewWrapper.setBounds(view(), left, top, width, height);
    }

    public void setText(CharSequence text) {
        ((TextView) view()).setText(text);
    }

    /** Background colour with a border of borderWidth px and corners of borderRadius px. */
    public void SetColorAndBorder(int backgroundColor, int borderWidth, int borderColor, int borderRadius) {
        GradientDrawable g = new GradientDrawable();
        g.setColor(backgroundColor);
        g.setStroke(borderWidth, borderColor);
        g.setCornerRadius(borderRadius);
        view().setBackground(g);
    }

    public void BringToFront() {
        view().bringToFront();
    }

    public void AddView(View child, int left, int top, int width, int height) {
        ViewGroupWrapper.addView((ViewGroup) view(), child, left, top, width, height);
    }

    public void LoadLayout(String layoutFile, BA ba) {
        LayoutBuilder.loadLayout(layoutFile, ba, (ViewGroup) view());
    }

    /** Static helpers; the project also calls them through instances made with new XUI(). */
    public static class XUI {
        public static final int DialogResponse_Positive = DialogInterface.BUTTON_POSITIVE;
        public static final int DialogResponse_Negative = DialogInterface.BUTTON_NEGATIVE;
        public static final int DialogResponse_Cancel = DialogInterface.BUTTON_NEUTRAL;

        /** A new panel (BALayout) whose events are raised as "<eventName>_..." ("" = none). */
        public static B4XViewWrapper CreatePanel(BA ba, String eventName) {
            BALayout panel = new BALayout(ba.context);
            ViewWrapper.hookEvents(ba, panel, eventName);
            return AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), panel);
        }

        /** The bitmap scaled to width x height px; with keepAspectRatio scaled to fit inside them. */
        public static B4XBitmapWrapper LoadBitmapResize(String dir, String fileName, int width, int height, boolean keepAspectRatio) throws IOException {
            Bitmap b = decode(dir, fileName);
            if (keepAspectRatio) {
                float scale = Math.min((float) width / b.getWidth(), (float) height / b.getHeight());
                width = Math.max(1, Math.round(b.getWidth() * scale));
                height = Math.max(1, Math.round(b.getHeight() * scale));
            }
            return AbsObjectWrapper.ConvertToWrapper(new B4XBitmapWrapper(), Bitmap.createScaledBitmap(b, width, height, true));
        }

        private static Bitmap decode(String dir, String fileName) throws IOException {
            try (InputStream in = File.OpenInput(dir, fileName).getObject()) {
                return BitmapFactory.decodeStream(in);
            }
        }

        public static B4XFont CreateDefaultBoldFont(float size) {
            B4XFont font = AbsObjectWrapper.ConvertToWrapper(new B4XFont(), Typeface.DEFAULT_BOLD);
            font.size = size;
            return font;
        }

        /** Shows a message box with OK; returns the sender of its "msgbox_result" event at once. */
        public static Object MsgboxAsync(BA ba, CharSequence message, CharSequence title) {
            return show(ba, message, title, "OK", "", "", null);
        }

        /** Cancel and negative buttons with empty text are left out; raises "msgbox_result" with the DialogResponse of the button. */
        public static Object Msgbox2Async(BA ba, CharSequence message, CharSequence title, String positive, String cancel, String negative, CanvasWrapper.BitmapWrapper icon) {
            return show(ba, message, title, positive, cancel, negative, icon.getObject());
        }

        private static Object show(final BA ba, CharSequence message, CharSequence title, String positive, String cancel, String negative, Bitmap icon) {
            final Object sender = new Object();
            final boolean[] answered = {false};
            DialogInterface.OnClickListener click = (d, which) -> {
                if (answered[0]) return;
                answered[0] = true;
                ba.raiseEvent(sender, "msgbox_result", which);
            };
            AlertDialog.Builder b = new AlertDialog.Builder(ba.context).setMessage(message);
            if (title.length() > 0) b.setTitle(title);
            if (icon != null) b.setIcon(new android.graphics.drawable.BitmapDrawable(ba.context.getResources(), icon));
            b.setPositiveButton(positive, click);
            if (cancel.length() > 0) b.setNeutralButton(cancel, click);
            if (negative.length() > 0) b.setNegativeButton(negative, click);
            // Closed without a button (back key, outside touch): Cancel.
            b.setOnDismissListener(d -> click.onClick(d, DialogResponse_Cancel));
            b.show();
            return sender;
        }
    }

    public static class B4XBitmapWrapper extends AbsObjectWrapper<Bitmap> {
    }

    /** A typeface with its size. */
    public static class B4XFont extends AbsObjectWrapper<Typeface> {
        float size;

        public float getSize() {
            return size;
        }
    }
}
