package com.dassault_systemes.parameter_modeler;

import com.matrixone.apps.domain.DomainObject;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;

import matrix.db.BusinessObject;
import matrix.db.Context;
import matrix.util.StringList;

/**
 * A parameter: a business object of type PlmParameter with a parameter type, and a value, a min
 * and a max of that type (loc 0, 1 and 2), each stored as "<value>" or "<value> <unit>".
 */
public class PlmParameter extends DomainObject {

    private static final String TYPE_ATTRIBUTE = "Parameter Type";
    // the value attributes are named after the type: "<type>Value", "<type>MinValue", "<type>MaxValue";
    // "<name> Set" marks each as set and "<name> Range" holds whether a bound is included
    private static final String[] VALUE_NAMES = { "Value", "MinValue", "MaxValue" };
    private static final String MULTI_VALUE = "MultiValue";
    private static final String[] LABEL_KEYS = { "emxParameter.common.ParameterValue",
            "emxParameter.common.Min", "emxParameter.common.Max" };

    public PlmParameter() {
    }

    public PlmParameter(Context context, String id) {
        super(id);
    }

    public PlmParameter(BusinessObject object) {
        super(object.getObjectId());
    }

    /** "Boolean", "Integer", "Real", "String" or a dimensioned type; "" before it is set. */
    public String getParameterType(Context context) throws Exception {
        return getAttributeValue(context, TYPE_ATTRIBUTE);
    }

    public void setParameterType(Context context, String type) throws Exception {
        setAttributeValue(context, TYPE_ATTRIBUTE, type);
    }

    public String getValueAttributeName(Context context) throws Exception {
        return getValueAttributeName(context, 0);
    }

    public String getMinValueAttributeName(Context context) throws Exception {
        return getValueAttributeName(context, 1);
    }

    public String getMaxValueAttributeName(Context context) throws Exception {
        return getValueAttributeName(context, 2);
    }

    /** Stores the text typed, "<value>" or "<value> <unit>", as set; without a unit, with the unit it had, else the default. */
    public void setParameterValues(Context context, String text, int loc) throws Exception {
        String[] typed = withUnit(context, text, getValueWithUnit(context, loc)[1]);
        setAttributeValue(context, getValueAttributeName(context, loc),
                typed[1].isEmpty() ? typed[0] : typed[0] + " " + typed[1]);
        setAttributeValue(context, VALUE_NAMES[loc] + " Set", "TRUE");
    }

    /** Clears the value, min or max and marks it not set; a name (loc 3) has no value and stays. */
    public void disableValues(Context context, int loc) throws Exception {
        if (loc >= VALUE_NAMES.length) {
            return;
        }
        setAttributeValue(context, getValueAttributeName(context, loc), "");
        setAttributeValue(context, VALUE_NAMES[loc] + " Set", "");
    }

    public void enableValue(Context context) throws Exception {
        setAttributeValue(context, VALUE_NAMES[0] + " Set", "TRUE");
    }

    public void enableMinValue(Context context) throws Exception {
        setAttributeValue(context, VALUE_NAMES[1] + " Set", "TRUE");
    }

    public void enableMaxValue(Context context) throws Exception {
        setAttributeValue(context, VALUE_NAMES[2] + " Set", "TRUE");
    }

    public boolean isValueSet(Context context, int loc) throws Exception {
        return "TRUE".equals(getAttributeValue(context, VALUE_NAMES[loc] + " Set"));
    }

    /** Status "1": the bound is included, "2": excluded. */
    public void setParameterRangeProperty(Context context, String status, int loc) throws Exception {
        setAttributeValue(context, VALUE_NAMES[loc] + " Range", status);
    }

    /** The status written, "" when never written. */
    public String getParameterRangeProperty(Context context, int loc) throws Exception {
        return getAttributeValue(context, VALUE_NAMES[loc] + " Range");
    }

    /**
     * Null when the set values suit the type and lie within the set bounds, else the reason in
     * words. Dimensioned values are compared in the base unit of their type.
     */
    public String checkParameterValues(Context context) throws Exception {
        String type = getParameterType(context);
        BigDecimal[] numbers = new BigDecimal[VALUE_NAMES.length];
        for (int loc = 0; loc < VALUE_NAMES.length && !type.equals("String"); loc++) {
            if (!isValueSet(context, loc)) {
                continue;
            }
            String[] value = getValueWithUnit(context, loc);
            if (type.equals("Boolean")) {
                if (loc == 0 && !value[0].equals("TRUE") && !value[0].equals("FALSE")) {
                    return reason(context, loc, "NotBoolean");
                }
                continue;
            }
            try {
                numbers[loc] = new BigDecimal(value[0]);
            } catch (NumberFormatException e) {
                return reason(context, loc, "NotANumber");
            }
            if (type.equals("Integer") && numbers[loc].stripTrailingZeros().scale() > 0) {
                return reason(context, loc, "NotWhole");
            }
            if (!value[1].isEmpty()) {
                numbers[loc] = numbers[loc].multiply(new BigDecimal(
                        PlmParameterUtil.getSettings(context).getString("emxParameter.Factor." + value[1])));
            }
        }
        if (numbers[0] != null && numbers[1] != null && isBeyond(context, numbers[1], numbers[0], 1)) {
            return reason(context, 0, "UnderMin");
        }
        if (numbers[0] != null && numbers[2] != null && isBeyond(context, numbers[0], numbers[2], 2)) {
            return reason(context, 0, "OverMax");
        }
        if (numbers[1] != null && numbers[2] != null && numbers[1].compareTo(numbers[2]) > 0) {
            return reason(context, 1, "OverMax");
        }
        return null;
    }

    /** False when the parameter holds multiple values. */
    public boolean isValueEditable(Context context) throws Exception {
        return getParameterInputMultiValues(context).isEmpty();
    }

    /** False for String and Boolean, which have no bounds. */
    public boolean isMinMaxEditable(Context context, int loc) throws Exception {
        String type = getParameterType(context);
        return !type.equals("String") && !type.equals("Boolean");
    }

    /** Value -> unit of each of the multiple values, stored "<value> <unit>|<value> <unit>...". */
    public Map<String, String> getParameterInputMultiValues(Context context) throws Exception {
        Map<String, String> values = new LinkedHashMap<>();
        String stored = getAttributeValue(context, getParameterType(context) + MULTI_VALUE);
        for (String text : stored.isEmpty() ? new String[0] : stored.split("\\|")) {
            String[] value = withUnit(context, text, getDefaultUnit(context));
            values.put(value[0], value[1]);
        }
        return values;
    }

    /** Renames the parameter. */
    public void setTitle(Context context, String title) throws Exception {
        setName(context, title);
    }

    /** Makes a parameter of that name with this one's type and values; returns its id. */
    public String cloneParameter(Context context, String newName) throws Exception {
        PlmParameter copy = new PlmParameter();
        copy.createObject(context, PlmParameterUtil.TYPE_PLMPARAMETER, newName, getRevision(context));
        String type = getParameterType(context);
        copy.setParameterType(context, type);
        copy.setAttributeValue(context, type + MULTI_VALUE, getAttributeValue(context, type + MULTI_VALUE));
        for (String valueName : VALUE_NAMES) {
            for (String name : new String[] { type + valueName, valueName + " Set", valueName + " Range" }) {
                copy.setAttributeValue(context, name, getAttributeValue(context, name));
            }
        }
        return copy.getId(context);
    }

    /** [value, unit] of the value, min or max stored, with the default unit when it names none. */
    String[] getValueWithUnit(Context context, int loc) throws Exception {
        return withUnit(context, getAttributeValue(context, getValueAttributeName(context, loc)),
                getDefaultUnit(context));
    }

    private String getValueAttributeName(Context context, int loc) throws Exception {
        String type = getParameterType(context);
        return type.isEmpty() ? null : type + VALUE_NAMES[loc];
    }

    private String getDefaultUnit(Context context) throws Exception {
        return PlmParameterUtil.getAttributeDefaultUnit(context, id, getParameterType(context) + VALUE_NAMES[0]);
    }

    // [value, unit] of "<value>" or "<value> <unit>": the given unit when the text ends in none of the type's
    private String[] withUnit(Context context, String text, String unit) throws Exception {
        int space = text.lastIndexOf(' ');
        StringList units = PlmParameterUtil.getParameterUnitsList(context, getParameterType(context));
        if (space >= 0 && units.contains(text.substring(space + 1))) {
            return new String[] { text.substring(0, space), text.substring(space + 1) };
        }
        return new String[] { text, unit };
    }

    // whether low is over high, or equal to it while the bound at loc is excluded
    private boolean isBeyond(Context context, BigDecimal low, BigDecimal high, int loc) throws Exception {
        String range = getParameterRangeProperty(context, loc);
        boolean excluded = !range.isEmpty() && Integer.parseInt(range) % 2 == 0;
        int comparison = low.compareTo(high);
        return comparison > 0 || (comparison == 0 && excluded);
    }

    private String reason(Context context, int loc, String reasonKey) throws Exception {
        return PlmParameterUtil.getNLS(context, "", LABEL_KEYS[loc]) + " '"
                + getAttributeValue(context, getValueAttributeName(context, loc)) + "' "
                + PlmParameterUtil.getNLS(context, "emxParameter.Check.", reasonKey);
    }
}
