// Stand-in of the host server's API: text splitting.
package com.matrixone.apps.domain.util;

import java.util.regex.Pattern;

import matrix.util.StringList;

public class FrameworkUtil {

    /** The parts of the text between the separators. */
    public static StringList split(String text, String separator) {
        StringList parts = new StringList();
        for (String part : text.split(Pattern.quote(separator))) {
            parts.add(part);
        }
        return parts;
    }
}
