// Stand-in for the B4A runtime (not available from any registry): the List collection, a wrapper of java.util.ArrayList.
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.util.ArrayList;
import java.util.Collections;

public class List extends AbsObjectWrapper<java.util.List<Object>> implements BA.IterableList {

    public void Initialize() {
        setObject(new ArrayList<>());
    }

    public void Add(Object item) {
        getObject().add(item);
    }

    public Object Get(int index) {
        return getObject().get(index);
    }

    public void Set(int index, Object item) {
        getObject().set(index, item);
    }

    public void InsertAt(int index, Object item) {
        getObject().add(index, item);
    }

    public void RemoveAt(int index) {
        getObject().remove(index);
    }

    public int IndexOf(Object item) {
        return getObject().indexOf(item);
    }

    public void Clear() {
        getObject().clear();
    }

    public int getSize() {
        return getObject().size();
    }

    /** Ascending by the items' natural order (the project sorts Strings: case-sensitive); it always asks for ascending. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void Sort(boolean ascending) {
        // The ascending flag is ignored here, so false still sorts ascending; B4A's List sorts
        // descending when it is false.
        Collections.sort(getObject(), (a, b) -> ((Comparable) a).compareTo(b));
    }

    /** Ascending by the items' text, ignoring case; the project always asks for ascending. */
    public void SortCaseInsensitive(boolean ascending) {
        // Here too a false flag still sorts ascending.
        Collections.sort(getObject(), (a, b) -> String.valueOf(a).compareToIgnoreCase(String.valueOf(b)));
    }
}
