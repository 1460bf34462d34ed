// Stand-in of the host server's API: a list of strings (Booleans in the editability columns).
package matrix.util;

import java.util.ArrayList;

public class StringList extends ArrayList<Object> {
    public void addElement(Object element) {
        add(element);
    }

    /** Sorts the strings alphabetically. */
    public void sort() {
        sort(null);
    }
}
