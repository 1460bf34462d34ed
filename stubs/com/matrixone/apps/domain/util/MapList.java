// Stand-in of the host server's API: a list of row maps.
package com.matrixone.apps.domain.util;

import java.util.ArrayList;

public class MapList extends ArrayList<Object> {
}
