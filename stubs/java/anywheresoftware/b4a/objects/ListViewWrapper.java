// Stand-in for the B4A runtime (not available from any registry): ListView with one-line and two-lines-and-bitmap items.
// The items and the two item templates live in the list's adapter, so every wrapper of the same ListView sees them.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsoluteLayout;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BALayout;

@SuppressWarnings("deprecation")
public class ListViewWrapper extends ViewWrapper<ListView> {
    @Override
    protected ListView createView(Context context) {
        ListView lv = new ListView(context);
        lv.setAdapter(new Items(context));
        return lv;
    }

    private Items items() {
        return (Items) getObject().getAdapter();
    }

    public void AddSingleLine2(CharSequence text, Object returnValue) {
        items().add(new Item(false, text, null, null, returnValue));
    }

    public void AddTwoLinesAndBitmap2(CharSequence text1, CharSequence text2, Bitmap bitmap, Object returnValue) {
        items().add(new Item(true, text1, text2, bitmap, returnValue));
    }

    public void Clear() {
        Items items = items();
        items.list.clear();
        items.notifyDataSetChanged();
    }

    /** The return value of the item. */
    public Object GetItem(int index) {
        return items().list.get(index).value;
    }

    public int getSize() {
        return items().list.size();
    }

    public SingleLineLayout getSingleLineLayout() {
        return items().single;
    }

    public TwoLinesAndBitmapLayout getTwoLinesAndBitmap() {
        return items().two;
    }

    public void setScrollingBackgroundColor(int color) {
        getObject().setCacheColorHint(color);
    }

    /** Template of the one-line items: its label's size, colour and gravity are copied into each row. */
    public static class SingleLineLayout {
        public LabelWrapper Label;
        int itemHeight;

        public void setItemHeight(int height) {
            itemHeight = height;
        }
    }

    /** Template of the two-line items with a bitmap. */
    public static class TwoLinesAndBitmapLayout {
        public LabelWrapper Label;
        public LabelWrapper SecondLabel;
        public ImageViewWrapper ImageView;
        int itemHeight;

        public void setItemHeight(int height) {
            itemHeight = height;
        }

        public int getItemHeight() {
            return itemHeight;
        }
    }

    private static class Item {
        final boolean twoLines;
        final CharSequence text1, text2;
        final Bitmap bitmap;
        final Object value;

        Item(boolean twoLines, CharSequence text1, CharSequence text2, Bitmap bitmap, Object value) {
            this.twoLines = twoLines;
            this.text1 = text1;
            this.text2 = text2;
            this.bitmap = bitmap;
            this.value = value;
        }
    }

    private static class Items extends BaseAdapter {
        final ArrayList<Item> list = new ArrayList<>();
        final SingleLineLayout single = new SingleLineLayout();
        final TwoLinesAndBitmapLayout two = new TwoLinesAndBitmapLayout();

        Items(Context context) {
            float d = context.getResources().getDisplayMetrics().density;
            single.itemHeight = Math.round(50 * d);
            single.Label = label(context, Math.round(5 * d), 0, single.itemHeight, 18);
            two.itemHeight = Math.round(60 * d);
            two.ImageView = AbsObjectWrapper.ConvertToWrapper(new ImageViewWrapper(), new ImageView(context));
            two.ImageView.getObject().setScaleType(ImageView.ScaleType.FIT_XY);
            two.ImageView.SetLayout(Math.round(5 * d), Math.round(5 * d), Math.round(50 * d), Math.round(50 * d));
            two.Label = label(context, Math.round(60 * d), 0, Math.round(35 * d), 18);
            two.SecondLabel = label(context, Math.round(60 * d), Math.round(35 * d), Math.round(25 * d), 14);
        }

        private static LabelWrapper label(Context context, int left, int top, int height, float textSize) {
            LabelWrapper l = AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), new TextView(context));
            l.SetLayout(left, top, ViewGroup.LayoutParams.MATCH_PARENT, height);
            l.setTextSize(textSize);
            l.setGravity(Gravity.CENTER_VERTICAL);
            return l;
        }

        void add(Item item) {
            list.add(item);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position).value;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Item item = list.get(position);
            Context context = parent.getContext();
            BALayout row = new BALayout(context);
            if (item.twoLines) {
                row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, two.itemHeight));
                ImageView image = new ImageView(context);
                ImageView t = two.ImageView.getObject();
                image.setScaleType(t.getScaleType());
                image.setImageBitmap(item.bitmap);
                image.setVisibility(t.getVisibility());
                image.setLayoutParams(copy(t));
                row.addView(image);
                row.addView(copy(context, two.Label.getObject(), item.text1));
                row.addView(copy(context, two.SecondLabel.getObject(), item.text2));
            } else {
                row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, single.itemHeight));
                row.addView(copy(context, single.Label.getObject(), item.text1));
            }
            return row;
        }

        private static TextView copy(Context context, TextView t, CharSequence text) {
            TextView v = new TextView(context);
            v.setText(text);
            v.setTextSize(TypedValue.COMPLEX_UNIT_PX, t.getTextSize());
            v.setTextColor(t.getTextColors());
            v.setGravity(t.getGravity());
            v.setTypeface(t.getTypeface());
            v.setVisibility(t.getVisibility());
            v.setLayoutParams(copy(t));
            return v;
        }

        private static AbsoluteLayout.LayoutParams copy(View template) {
            AbsoluteLayout.LayoutParams p = (AbsoluteLayout.LayoutParams) template.getLayoutParams();
            return new AbsoluteLayout.LayoutParams(p.width, p.height, p.x, p.y);
        }
    }
}
