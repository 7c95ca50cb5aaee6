// Stand-in for the B4A runtime (not available from any registry): layout values passed to the designer scripts (they read none).
package anywheresoftware.b4a.keywords;

public class LayoutValues {
}
