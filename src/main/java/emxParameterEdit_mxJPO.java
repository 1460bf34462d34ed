/*
 * Supplies the table column functions, form field callbacks and save checks used to display and
 * edit parameter objects. Column getters unpack the JPO arguments, read each row's object id from
 * objectList and return one display string or one editable flag per row, in row order. The
 * @PostProcessCallable methods validate edited parameters and return a map whose Action is STOP
 * with an escaped message, or CONTINUE. The value setters all funnel into setParameterValues with
 * a location code (0 value, 1 min, 2 max, 3 name). That method merges unit and range-inclusion
 * fields from a form request before writing.
 */
import com.dassault_systemes.parameter_modeler.PlmParameter;
import com.dassault_systemes.parameter_modeler.PlmParameterConnectUtil;
import com.dassault_systemes.parameter_modeler.PlmParameterUtil;
import com.matrixone.apps.domain.DomainObject;
import com.matrixone.apps.domain.DomainRelationship;
import com.matrixone.apps.domain.util.EnoviaResourceBundle;
import com.matrixone.apps.domain.util.MapList;
import com.matrixone.apps.domain.util.PropertyUtil;
import com.matrixone.apps.framework.ui.PostProcessCallable;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import matrix.db.Context;
import matrix.db.JPO;
import matrix.util.StringList;

public class emxParameterEdit_mxJPO {

  public emxParameterEdit_mxJPO(Context context, String[] args)
      throws Exception {
  }

  /**
   * Returns one localized dimension label per row, in objectList order; a missing objectList
   * yields an empty list. Exceptions are printed and rethrown to the caller.
   */
  public static StringList getParameterType(Context context,
      String[] args) throws Exception {
    try {
      HashMap programMap = (HashMap) JPO.unpackArgs(args);
      MapList objectList = (MapList) programMap.get("objectList");

      StringList result = new StringList();
      if (objectList != null) {
        // Ids are gathered first from rows whose class check matches HashMap or Hashtable. A row
        // matching neither leaves its slot null.
        String[] ids = new String[objectList.size()];
        for (int i = 0; i < objectList.size(); i++) {
          if (objectList.get(i).getClass()
              .isAssignableFrom(HashMap.class)) {
            ids[i] = (String) ((HashMap) objectList.get(i))
                .get("id");
          } else if (objectList.get(i).getClass()
              .isAssignableFrom(Hashtable.class)) {
            ids[i] = (String) ((Hashtable) objectList.get(i))
                .get("id");
          }
        }
        for (int i = 0; i < objectList.size(); i++) {
          PlmParameter param = new PlmParameter(context, ids[i]);
          String paramType = param.getParameterType(context);
          // The stored parameter type is passed through getDimensionNLS so the column shows the
          // label for the session language.
          String paramTypeStr = PlmParameterUtil
              .getDimensionNLS(context, paramType);
          result.addElement(paramTypeStr);
        }

      }
      return result;

    } catch (Exception ex) {
      System.out.println("Error = " + ex.getMessage());
      throw ex;
    }
  }

  // loc: 0 = value, 1 = min value, 2 = max value
  private static StringList getParameterValueMinMax(Context context,
      String[] args, int loc) throws Exception {
    try {
      HashMap programMap = (HashMap) JPO.unpackArgs(args);
      MapList objectList = (MapList) programMap.get("objectList");

      StringList result = new StringList();
      if (objectList != null) {
        // Result entries are added once per row, so the returned list stays aligned with
        // objectList.
        int nbLines = objectList.size();
        String[] ids = new String[nbLines];
        for (int i = 0; i < nbLines; i++) {
          if (objectList.get(i).getClass()
              .isAssignableFrom(HashMap.class)) {
            ids[i] = (String) ((HashMap) objectList.get(i))
                .get("id");
          } else if (objectList.get(i).getClass()
              .isAssignableFrom(Hashtable.class)) {
            ids[i] = (String) ((Hashtable) objectList.get(i))
                .get("id");
          }
        }
        for (int i = 0; i < nbLines; i++) {
          PlmParameter param = new PlmParameter(context, ids[i]);
          // getParameterValuesWithUnit gives the value at index 0 and its unit at index 1 for the
          // requested loc. For example, "12" with unit "mm" is shown as "12 " followed by the
          // localized name of mm.
          StringList value = PlmParameterUtil
              .getParameterValuesWithUnit(context, ids[i], loc);
          if (null != value) {
            String unit = (String) value.get(1);
            if (unit.length() != 0) {
              result
                  .add(value.get(0) + " "
                      + PlmParameterUtil.getUnitNLS(context, unit));
            } else {
              // Without a unit, a Boolean parameter gets a localized true/false label and every
              // other type shows the raw stored string.
              String type = param.getParameterType(context);
              if (type.equals("Boolean")) {
                result.add(PlmParameterUtil.getBooleanNLS(context,
                    (String) value.get(0)));
              } else {
                result.add(value.get(0));
              }
            }
          } else {
            // A null entry keeps later rows in their positions when a parameter has no value for
            // this loc.
            result.add(null);
          }
        }
      }
      return result;

    } catch (Exception ex) {
      System.out.println("Error = " + ex.getMessage());
      throw ex;
    }
  }

  /**
   * The three public column getters differ only in the loc passed to getParameterValueMinMax.
   */
  public static StringList getParameterValue(Context context,
      String[] args) throws Exception {
    return getParameterValueMinMax(context, args, 0);
  }

  public static StringList getParameterMinValue(Context context,
      String[] args) throws Exception {
    return getParameterValueMinMax(context, args, 1);
  }

  public static StringList getParameterMaxValue(Context context,
      String[] args) throws Exception {
    return getParameterValueMinMax(context, args, 2);
  }

  /**
   * Checks every modified table row before the save completes. Rows that fail are collected into
   * one message, so all problems are reported together rather than stopping at the first.
   */
  @PostProcessCallable
  public Object updateTableValues(Context context, String[] args)
      throws Exception {
    try {

      String emxParameterResource = "emxParameterStringResource";
      String languageStr = context.getSession().getLanguage();
      String message = EnoviaResourceBundle.getProperty(
          context, emxParameterResource, new Locale(languageStr),
          "emxParameter.ValidateValue.GeneralErrorMsg");
      String msg = "";
      String validate = null;
      HashMap returnMap = new HashMap();

      // deserialize
      HashMap programMap = (HashMap) JPO.unpackArgs(args);
      HashMap tableData = (HashMap) programMap.get("tableData");
      MapList modifiedRows = (MapList) tableData.get("ObjectList");

      Iterator iter = modifiedRows.iterator();
      while (iter.hasNext()) {
        Map rowData = (Map) iter.next();
        String id = (String) rowData.get("id");
        // validate is reset per row so a failure from an earlier row is not reported again for a
        // later one.
        validate = null;

        PlmParameter param = new PlmParameter(context, id);
        // Boolean and String parameters skip checkParameterValues, so they never block a table
        // save here.
        if (!param.getParameterType(context).equals("Boolean")
            && !param.getParameterType(context).equals("String")) {

          validate = param.checkParameterValues(context);
        }
        if (validate != null) {
          String paramName = (String) param
              .getInfo(context, "name");
          // Each failing row adds a block made of a newline, the localized general error text, the
          // parameter name and the indented validation text.
          msg = msg + "\n" + message + paramName + " :\n   "
              + validate;
        }
      }
      // Any accumulated text stops the save. The text is escaped for JavaScript because it is
      // shown by the page.
      if (msg.length() > 0) {
        returnMap.put("Action", "STOP");
        returnMap.put("Message",
            PlmParameterUtil.escapeJavaScript(msg));
      } else {
        returnMap.put("Action", "CONTINUE");
        returnMap.put("Message", "");
      }
      return returnMap;

    } catch (Exception ex) {
      ex.printStackTrace();
      System.out.println(
          "updateTableValues - exception" + ex.getMessage());
      // On an exception the message string is returned in place of the Action map.
      return ex.getMessage();
    }
  }

  /**
   * Validates one parameter edited in a form. It checks values as the table check does, and also
   * checks the name through checkName.
   */
  @PostProcessCallable
  public Object updateFormValues(Context context, String[] args)
      throws Exception {
    try {

      String emxParameterResource = "emxParameterStringResource";
      String languageStr = context.getSession().getLanguage();
      String message = EnoviaResourceBundle.getProperty(
          context, emxParameterResource, new Locale(languageStr),
          "emxParameter.ValidateValue.GeneralErrorMsg");
      // The name error text is built from two resource keys joined by " - ".
      String nameMessage = EnoviaResourceBundle.getProperty(
          context, emxParameterResource, new Locale(languageStr),
          "emxParameter.common.ObjectName") + " - "
          + EnoviaResourceBundle.getProperty(context,
              emxParameterResource, new Locale(languageStr),
              "emxParameter.Alert.BadChars");
      String msg = "";
      HashMap returnMap = new HashMap();

      // deserialize
      HashMap programMap = (HashMap) JPO.unpackArgs(args);
      HashMap paramMap = (HashMap) programMap.get("paramMap");
      String id = (String) paramMap.get("objectId");
      PlmParameter param = new PlmParameter(context, id);
      String validate = null;

      // check values
      if (!param.getParameterType(context).equals("Boolean")
          && !param.getParameterType(context).equals("String")) {
        validate = param.checkParameterValues(context);
      }

      // check name
      String name = PlmParameterUtil.checkName(context, id);
      // A name problem takes priority: when both name and values fail, only the name message is
      // returned.
      if (name != null) {
        msg = nameMessage + " : " + name;
      } else if (validate != null) {
        msg = message + " :\n  " + validate;
      }
      if (msg.length() > 0) {
        returnMap.put("Action", "STOP");
        returnMap.put("Message",
            PlmParameterUtil.escapeJavaScript(msg));
      } else {
        returnMap.put("Action", "CONTINUE");
        returnMap.put("Message", "");

      }
      return returnMap;

    } catch (Exception ex) {
      ex.printStackTrace();
      System.out
          .println("updateFormValues - exception" + ex.getMessage());
      return ex.getMessage();
    }
  }

  /**
   * Validates a newly connected parameter. When it passes, it places the new relationship in the
   * owner's sequence order. The order is updated only on CONTINUE, so a rejected connection leaves
   * sequencing untouched.
   */
  @PostProcessCallable
  public Object updateNewConnection(Context context, String[] args)
      throws Exception {
    try {

      String emxParameterResource = "emxParameterStringResource";
      String languageStr = context.getSession().getLanguage();
      String message = EnoviaResourceBundle.getProperty(
          context, emxParameterResource, new Locale(languageStr),
          "emxParameter.ValidateValue.GeneralErrorMsg");
      String msg = "";
      HashMap returnMap = new HashMap();

      // deserialize
      HashMap programMap = (HashMap) JPO.unpackArgs(args);
      HashMap paramMap = (HashMap) programMap.get("paramMap");
      String id = (String) paramMap.get("objectId");
      String relType = (String) paramMap.get("relationship");
      // When paramMap carries no relationship, the symbolic name from the form's requestMap is
      // resolved to the schema name through PropertyUtil.getSchemaProperty.
      if (relType == null || relType.isEmpty()) {
        HashMap formMap = (HashMap) programMap.get("formMap");
        HashMap reqMap = (HashMap) formMap.get("requestMap");
        String relName = (String) reqMap.get("relationship");
        relType = PropertyUtil.getSchemaProperty(context, relName);
      }

      StringList srelType = new StringList();
      srelType.add(relType);
      PlmParameter param = new PlmParameter(context, id);
      // Unlike the form and table checks, values are validated whatever the parameter type.
      String validate = param.checkParameterValues(context);
      if (validate != null) {

        msg = message + " :\n  " + validate;
      }
      if (msg.length() > 0) {
        returnMap.put("Action", "STOP");
        returnMap.put("Message",
            PlmParameterUtil.escapeJavaScript(msg));
      } else {
        returnMap.put("Action", "CONTINUE");
        returnMap.put("Message", "");

        String relId = (String) paramMap.get("relId");
        DomainRelationship rel = DomainRelationship
            .newInstance(context, relId);

        // The first requirement connected to the parameter through relType is taken as the owner.
        // It and the new relationship id from paramMap are passed to setSequenceOrder.
        MapList pars = (MapList) PlmParameterConnectUtil
            .getConnectedObjects(context, id,
                PlmParameterUtil.TYPE_REQUIREMENT, srelType);
        DomainObject req = DomainObject.newInstance(context,
            (String) ((Map) pars.get(0)).get("id"));
        PlmParameterConnectUtil.setSequenceOrder(context, req, rel,
            relType);
      }
      return returnMap;

    } catch (Exception ex) {
      ex.printStackTrace();
      System.out.println("updateNewConnection - exception"
          + ex.getMessage());
      return ex.getMessage();
    }
  }

  // enable/disable editing of parameter value in table
  public Object setValueCellEditable(Context context, String[] args)
      throws Exception {
    try {
      StringList columnValues = new StringList();

      HashMap programMap = (HashMap) JPO.unpackArgs(args);
      MapList objectList = (MapList) programMap.get("objectList");
      Iterator iter = objectList.iterator();
      while (iter.hasNext()) {
        Map rowData = (Map) iter.next();
        String id = (String) rowData.get("id");
        PlmParameter param = new PlmParameter(context, id);

        // One Boolean is added per row, in objectList order. A value cell is editable only with
        // modify rights and when the parameter reports its value as editable.
        if (!PlmParameterUtil.hasModifyRight(context, param)) {
          columnValues.add(Boolean.parseBoolean("false"));
        } else if (!param.isValueEditable(context)) {
          columnValues.add(Boolean.parseBoolean("false"));
        } else {
          columnValues.add(Boolean.parseBoolean("true"));
        }

      }
      return columnValues;

    } catch (Exception ex) {
      ex.printStackTrace();
      System.out
          .println("setValueCellEditable - exception " + ex.getMessage());
      return ex.getMessage();
    }
  }

  // enable/disable editing of parameter name in table
  public Object setTitleCellEditable(Context context, String[] args)
      throws Exception {
    try {
      StringList columnValues = new StringList();
      HashMap programMap = (HashMap) JPO.unpackArgs(args);
      MapList objectList = (MapList) programMap.get("objectList");
      Iterator iter = objectList.iterator();
      while (iter.hasNext()) {

        Map rowData = (Map) iter.next();
        String id = (String) rowData.get("id");
        PlmParameter param = new PlmParameter(context, id);
        // The title cell needs modify rights only; no parameter-specific check applies.
        if (!PlmParameterUtil.hasModifyRight(context, param)) {
          columnValues.add(Boolean.parseBoolean("false"));
        } else {
          columnValues.add(Boolean.parseBoolean("true"));

        }

      }
      return columnValues;

    } catch (Exception ex) {
      ex.printStackTrace();
      System.out
          .println("setTitleCellEditable - exception " + ex.getMessage());
      return ex.getMessage();
    }
  }

  // enable/disable editing of parameter max value in table
  public Object setMaxValueCellEditable(Context context,
      String[] args) throws Exception {
    try {
      StringList columnValues = new StringList();

      HashMap programMap = (HashMap) JPO.unpackArgs(args);
      HashMap columnMap = (HashMap) programMap.get("columnMap");
      HashMap requestMap = (HashMap) programMap.get("requestMap");

      MapList objectList = (MapList) programMap.get("objectList");
      Iterator iter = objectList.iterator();
      while (iter.hasNext()) {

        Map rowData = (Map) iter.next();
        String id = (String) rowData.get("id");
        PlmParameter param = new PlmParameter(context, id);

        if (!PlmParameterUtil.hasModifyRight(context, param)) {
          columnValues.add(Boolean.parseBoolean("false"));
        } else if (!param.isMinMaxEditable(context, 2)) {
          columnValues.add(Boolean.parseBoolean("false"));
        } else {
          columnValues.add(Boolean.parseBoolean("true"));
        }

      }
      return columnValues;

    } catch (Exception ex) {
      ex.printStackTrace();
      System.out.println(
          "setMaxValueCellEditable - exception " + ex.getMessage());
      return ex.getMessage();
    }
  }

  // enable/disable editing of parameter min value in table
  public Object setMinValueCellEditable(Context context,
      String[] args) throws Exception {
    try {
      StringList columnValues = new StringList();

      HashMap programMap = (HashMap) JPO.unpackArgs(args);
      MapList objectList = (MapList) programMap.get("objectList");
      Iterator iter = objectList.iterator();
      while (iter.hasNext()) {

        Map rowData = (Map) iter.next();
        String id = (String) rowData.get("id");
        PlmParameter param = new PlmParameter(context, id);
        if (!PlmParameterUtil.hasModifyRight(context, param)) {
          columnValues.add(Boolean.parseBoolean("false"));
        } else if (!param.isMinMaxEditable(context, 1)) {
          columnValues.add(Boolean.parseBoolean("false"));
        } else {
          columnValues.add(Boolean.parseBoolean("true"));
        }

      }
      return columnValues;

    } catch (Exception ex) {
      ex.printStackTrace();
      System.out
          .println("setMinValueCellEditable - exception " + ex.getMessage());
      return ex.getMessage();
    }
  }

  // get unit values (for units define attribute value)
  public Object getDefaultUnit(Context context, String[] args)
      throws Exception {
    try {

      context.getSession().getLanguage();
      // columnName must equal one of these three literal column labels; any other column returns
      // null without reading attributes.
      String MIN = "Minimal Value";
      String MAX = "Maximal Value";
      String VAL = "Parameter Value";

      HashMap programMap = (HashMap) JPO.unpackArgs(args);
      String id = (String) programMap.get("objectId");
      String defaultUnitNLS = null;
      PlmParameter param = new PlmParameter(context, id);

      String columnName = (String) programMap.get("columnName");
      String attrName = null;
      if (columnName.equals(VAL)) {
        attrName = param.getValueAttributeName(context);
      } else if (columnName.equals(MIN)) {
        attrName = param.getMinValueAttributeName(context);
      } else if (columnName.equals(MAX)) {
        attrName = param.getMaxValueAttributeName(context);
      } else {
        return defaultUnitNLS;
      }

      // A parameter without the corresponding attribute also yields null.
      if (attrName == null) {
        return defaultUnitNLS;
      }

      // The attribute's default unit is read for this object and returned as its localized name,
      // to preset the unit choice in the form.
      String defaultUnit = PlmParameterUtil.getAttributeDefaultUnit(
          context, id, attrName);
      defaultUnitNLS = PlmParameterUtil.getUnitNLS(context, defaultUnit);

      return defaultUnitNLS;

    } catch (Exception ex) {
      ex.printStackTrace();
      System.out
          .println("getDefaultUnit - exception" + ex.getMessage());
      return ex.getMessage();
    }
  }

  /**
   * Writes the dimension picked in the form's Dimension field. Nothing is written if the object id
   * or the first Dimension value is empty, and exceptions are printed and rethrown.
   */
  public static int setParameterType(Context context, String[] args)
      throws Exception {
    try {

      HashMap programMap = (HashMap) JPO.unpackArgs(args);
      HashMap paramMap = (HashMap) programMap.get("paramMap");
      HashMap requestMap = (HashMap) programMap
          .get("requestMap");
      String id = (String) paramMap.get("objectId");
      String dimension = "";
      PlmParameter param = new PlmParameter(context,
          id);

      String[] values = (String[]) requestMap.get("Dimension");

      if (null != values && values.length > 0) {
        dimension = values[0];
      }

      if (!id.isEmpty() && !dimension.isEmpty()) {
        param.setParameterType(context, dimension);
      }
      return 0;

    } catch (Exception ex) {
      System.out.println(
          "emxParameterCreation.setParameterType Error = " + ex.getMessage());
      throw ex;
    }

  }

  // loc: 0 = value, 1 = min value, 2 = max value, 3 = name
  private static int setParameterValues(Context context,
      String[] args, int loc) throws Exception {
    try {

      HashMap programMap = (HashMap) JPO.unpackArgs(args);
      HashMap paramMap = (HashMap) programMap.get("paramMap");
      HashMap requestMap = new HashMap();

      // A columnMap argument marks a table edit. Otherwise it is a form edit, and requestMap holds
      // the raw form fields read below for the Boolean value, units and inclusion flags.
      boolean formUpdate = true;
      if (programMap.keySet().contains("columnMap")) {
        formUpdate = false;
      } else {
        requestMap = (HashMap) programMap.get("requestMap");
      }

      String id = (String) paramMap.get("objectId");
      String newValue = null;
      PlmParameter param = new PlmParameter(context, id);
      // In a form, a Boolean value comes from the request's Value field rather than from New
      // Value.
      if (param.getParameterType(context).equals("Boolean")
          && loc == 0 && formUpdate) {
        String[] values = (String[]) requestMap.get("Value");
        newValue = values[0];
      } else {
        newValue = (String) paramMap.get("New Value");
      }

      // The name (loc 3) has no unit field, so unitField stays null and nothing is appended.
      String unitField = null;
      if (0 == loc) {
        unitField = "ValueUnit";
      } else if (1 == loc) {
        unitField = "MinUnit";
      } else if (2 == loc) {
        unitField = "MaxUnit";
      }

      // Form edits append the chosen unit after a space, so "5" with MinUnit "mm" becomes "5 mm".
      // Table edits keep New Value as typed.
      if (null != newValue && !newValue.isEmpty()
          && null != unitField && !unitField.isEmpty()) {
        if (formUpdate) {
          String[] unitValues = (String[]) requestMap.get(unitField);

          if (null != unitValues && unitValues.length > 0) {
            newValue = newValue.concat(" " + unitValues[0]);
          }
        }
      }

      if (!id.isEmpty()) {
        boolean updateValue = true;
        if (null != newValue && !newValue.isEmpty()) {
          updateValue = true;

        } else {
          updateValue = false;
        }
        // For the name, an empty or null value writes nothing and changes nothing else.
        if (3 == loc && updateValue) {
          param.setTitle(context, newValue);
        } else {
          if (updateValue) {

            // The upper-cased input is compared with the listed localized spellings and normalized
            // to TRUE or FALSE before storage. For example, "wahr" becomes "WAHR" and then "TRUE";
            // anything else is stored as entered.
            String newValueUp = newValue.toUpperCase();

            if (newValueUp.equals("TRUE")
                || newValueUp.equals("VRAI")
                || newValueUp.equals("VERDADERO")
                || newValueUp.equals("WAHR")
                || newValueUp.equals("\u771f")) {
              newValue = "TRUE";
            }
            if (newValueUp.equals("FALSE")
                || newValueUp.equals("FAUX")
                || newValueUp.equals("FALSO")
                || newValueUp.equals("FALSCH")
                || newValueUp.equals("\u5047")) {
              newValue = "FALSE";
            }
            System.out.println("parameter value " + newValue);
            // The value is written before the update stamp is refreshed, so the stamp reflects
            // this change.
            param.setParameterValues(context, newValue, loc);
            String[] idArr = new String[1];
            idArr[0] = id;
            // update the modification stamp of the parameter
            JPO.invoke(context, "emxSetUpdatestampTrigger", null,
                "setBusUpdatestamp", idArr);

            // For form edits of min or max, the inclusion checkbox becomes a range status: "1" if
            // minIncluded or maxIncluded was submitted, "2" if not. For loc 1 or 2 a field name is
            // always set, so "0" is not sent.
            if (formUpdate && (1 == loc || 2 == loc)) {
              String includedField = null;
              if (1 == loc) {
                includedField = "minIncluded";
              } else if (2 == loc) {
                includedField = "maxIncluded";
              }

              String status = "0";
              if (null != includedField
                  && includedField.length() > 0) {

                String[] includedValues = (String[]) requestMap
                    .get(includedField);

                if (null != includedValues && includedValues.length > 0) {
                  status = "1";
                } else {
                  status = "2";
                }

              }
              param.setParameterRangeProperty(context, status, loc);

            }
          } else {
            // A cleared value always disables the value slot. A cleared min or max is disabled
            // only for types other than String and Boolean.
            if (0 == loc
                || (!param.getParameterType(context).equals("String")
                    && !param.getParameterType(context).equals("Boolean"))) {
              param.disableValues(context, loc);

            }

          }
        }
      }
      return 0;

    } catch (Exception ex) {
      System.out.println(
          "emxParameterEdit.setParameterValues Error = " + ex.getMessage());
      throw ex;
    }
  }

  /**
   * The public setters are thin wrappers that select the location code for setParameterValues.
   */
  public static int setParameterValue(Context context, String[] args)
      throws Exception {
    return setParameterValues(context, args, 0);
  }

  public static int setParameterValueMin(Context context,
      String[] args) throws Exception {
    return setParameterValues(context, args, 1);
  }

  public static int setParameterValueMax(Context context,
      String[] args) throws Exception {
    return setParameterValues(context, args, 2);
  }

  // does nothing
  public static int setParameterMultiValue(Context context,
      String[] args) throws Exception {
    return 0;
  }

  /**
   * Location 3 makes setParameterValues write the new text as the parameter title, and only when
   * it is non-empty.
   */
  public static int setParameterName(Context context,
      String[] args) throws Exception {
    return setParameterValues(context, args, 3);
  }

}
