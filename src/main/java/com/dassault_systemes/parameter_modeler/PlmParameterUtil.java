package com.dassault_systemes.parameter_modeler;

import com.matrixone.apps.domain.DomainObject;
import com.matrixone.apps.domain.util.EnoviaResourceBundle;
import com.matrixone.apps.domain.util.FrameworkUtil;

import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

import matrix.db.Context;
import matrix.util.StringList;

/**
 * The names, settings, labels and checks that the parameter programs share.
 */
public class PlmParameterUtil {

    public static final String TYPE_PLMPARAMETER = "PlmParameter";
    public static final String TYPE_REQUIREMENT = "Requirement";
    public static final String RELATIONSHIP_PARAMETER_USAGE = "ParameterUsage";
    public static final String RELATIONSHIP_PARAMETER_AGGREGATION = "ParameterAggregation";

    /** The bundle of the parameter types, their units and the characters not allowed in a name. */
    public static final String propertiesFile = "emxParameterSettings";
    /** The key of the default types, joined by ", ". */
    public static final String defaultTypesProperty = "emxParameter.DefaultTypes";

    static final String STRING_RESOURCE = "emxParameterStringResource";

    /** Every parameter type, in settings order. */
    public static StringList getParameterTypes(Context context) throws Exception {
        return FrameworkUtil.split(getSettings(context).getString("emxParameter.Types"), ", ");
    }

    /** The units of a type, its default first; empty for a type without units. */
    public static StringList getParameterUnitsList(Context context, String type) throws Exception {
        ResourceBundle settings = getSettings(context);
        String key = "emxParameter.Units." + type;
        return settings.containsKey(key) ? FrameworkUtil.split(settings.getString(key), ", ") : new StringList();
    }

    public static String getDimensionNLS(Context context, String type) throws Exception {
        return getNLS(context, "emxParameter.Dimension.", type);
    }

    public static String getUnitNLS(Context context, String unit) throws Exception {
        return getNLS(context, "emxParameter.Unit.", unit);
    }

    /** The label of "TRUE" or "FALSE". */
    public static String getBooleanNLS(Context context, String value) throws Exception {
        return getNLS(context, "emxParameter.Boolean.", value);
    }

    /** [value, unit] of the value (loc 0), min (1) or max (2), unit "" without units; null when not set. */
    public static StringList getParameterValuesWithUnit(Context context, String id, int loc) throws Exception {
        PlmParameter param = new PlmParameter(context, id);
        if (!param.isValueSet(context, loc)) {
            return null;
        }
        String[] valueWithUnit = param.getValueWithUnit(context, loc);
        StringList result = new StringList();
        result.add(valueWithUnit[0]);
        result.add(valueWithUnit[1]);
        return result;
    }

    /** The default unit of the type that the value, min, max or multi-value attribute belongs to; "" without units. */
    public static String getAttributeDefaultUnit(Context context, String id, String attributeName) throws Exception {
        String type = attributeName.replaceFirst("(Min|Max|Multi)?Value$", "");
        StringList units = getParameterUnitsList(context, type);
        return units.isEmpty() ? "" : (String) units.get(0);
    }

    /** The characters of the parameter's name that the settings do not allow, null when none. */
    public static String checkName(Context context, String id) throws Exception {
        String name = new DomainObject(id).getName(context);
        String found = "";
        for (String badChar : getSettings(context).getString("emxParameter.NameBadChars").split(" ")) {
            if (name.contains(badChar)) {
                found += badChar;
            }
        }
        return found.isEmpty() ? null : found;
    }

    /** Only the owner of a parameter may modify it. */
    public static boolean hasModifyRight(Context context, PlmParameter param) throws Exception {
        return context.getUser().equals(param.getInfo(context, "owner"));
    }

    public static String getCurrentState(Context context, PlmParameter param) throws Exception {
        return param.getInfo(context, "current");
    }

    /** Escapes backslashes, quotes and new lines for a JavaScript string. */
    public static String escapeJavaScript(String text) {
        return text.replace("\\", "\\\\").replace("'", "\\'").replace("\"", "\\\"")
                .replace("\r", "\\r").replace("\n", "\\n");
    }

    /** Escapes the characters that are markup in HTML. */
    public static String escapeHtml(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    public static String getEnvVariable(Context context, String name) {
        return context.getEnv().get(name);
    }

    public static Map<String, String> getAllEnv(Context context) {
        return context.getEnv();
    }

    static ResourceBundle getSettings(Context context) {
        return EnoviaResourceBundle.getBundle(context, propertiesFile, context.getSession().getLanguage());
    }

    static String getNLS(Context context, String prefix, String name) {
        if (name.isEmpty()) {
            return "";
        }
        return EnoviaResourceBundle.getProperty(context, STRING_RESOURCE,
                new Locale(context.getSession().getLanguage()), prefix + name);
    }
}
