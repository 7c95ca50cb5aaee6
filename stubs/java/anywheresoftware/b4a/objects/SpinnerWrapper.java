// Stand-in for the B4A runtime (not available from any registry): Spinner (drop-down list of strings).
// ItemClick is raised when the user picks an item, not for selections made by the code.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class SpinnerWrapper extends ViewWrapper<SpinnerWrapper.B4ASpinner> {
    public void AddAll(List items) {
        ArrayAdapter<Object> adapter = getObject().items();
        for (int i = 0; i < items.getSize(); i++) adapter.add(items.Get(i));
    }

    /** Selects from code (raises no ItemClick); a negative index changes nothing. */
    public void setSelectedIndex(int index) {
        getObject().selectFromCode(index);
    }

    public void setDropdownBackgroundColor(int color) {
        getObject().setPopupBackgroundDrawable(new ColorDrawable(color));
    }

    public static class B4ASpinner extends Spinner {
        private ArrayAdapter<Object> adapter;
        /** The selection the code knows of: the one it made, or the last one reported. */
        private int known = 0;

        public B4ASpinner(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        ArrayAdapter<Object> items() {
            if (adapter == null) {
                adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                setAdapter(adapter);
            }
            return adapter;
        }

        void selectFromCode(int index) {
            if (index < 0) return;
            known = index;
            setSelection(index);
        }

        void hookItemClick(final BA ba, final String event) {
            setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (position == known) return;
                    known = position;
                    ba.raiseEvent(B4ASpinner.this, event, position, getItemAtPosition(position));
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }
    }
}
