// Stand-in of the host server's API: schema names from symbolic names.
package com.matrixone.apps.domain.util;

import matrix.db.Context;

public class PropertyUtil {

    /** The schema name of a symbolic name: "relationship_ParameterUsage" is "ParameterUsage". */
    public static String getSchemaProperty(Context context, String symbolicName) {
        return symbolicName.substring(symbolicName.indexOf('_') + 1);
    }
}
