// Stand-in for the B4A runtime (not available from any registry): a wrapper around one native object.
package anywheresoftware.b4a;

public interface ObjectWrapper<T> {
    T getObject();

    void setObject(T object);
}
