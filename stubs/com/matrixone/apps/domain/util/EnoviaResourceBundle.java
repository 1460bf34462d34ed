// Stand-in of the host server's API: resource bundles read from the classpath.
package com.matrixone.apps.domain.util;

import java.util.Locale;
import java.util.ResourceBundle;

import matrix.db.Context;

public class EnoviaResourceBundle {

    public static String getProperty(Context context, String bundle, Locale locale, String key) {
        return ResourceBundle.getBundle(bundle, locale).getString(key);
    }

    public static ResourceBundle getBundle(Context context, String bundle, String language) {
        return ResourceBundle.getBundle(bundle, new Locale(language));
    }
}
