// Stand-in for the DateUtils library (not available from any registry): the project only declares fields of this type.
package b4a.example;

/**
 * An empty class; the DateUtils library's class has date and period methods.
 */
public class dateutils {
}
