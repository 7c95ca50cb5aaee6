// Stand-in for the B4XCollections library module (not available from any registry): the project only declares fields of this type.
package akf.mylist;

public class b4xcollections {
}
