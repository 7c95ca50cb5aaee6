// Stand-in for the XUI Views utilities module (not available from any registry): the project only declares fields of this type.
package akf.mylist;

public class xuiviewsutils {
}
