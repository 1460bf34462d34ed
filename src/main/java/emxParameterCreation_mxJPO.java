import com.dassault_systemes.parameter_modeler.PlmParameter;
import com.dassault_systemes.parameter_modeler.PlmParameterUtil;
import com.matrixone.apps.domain.util.EnoviaResourceBundle;
import com.matrixone.apps.domain.util.MapList;
import com.matrixone.apps.framework.ui.ProgramCallable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;

import matrix.db.Context;
import matrix.db.JPO;
import matrix.util.StringList;

//emxParameterCreation
public class emxParameterCreation_mxJPO
{
  /**
   * Constructor.
   * 
   * @param context
   *            the eMatrix <code>Context</code> object
   * @param args
   *            holds no arguments
   * @throws Exception
   *             if the operation fails
   */
  public emxParameterCreation_mxJPO(Context context, String[] args)
    throws Exception
  {
  }
  
  /*
   * Gets the default parameter type list, as configured in the parameter properties file.
   * 
   * If a Parameter Type from a Plm Parameter Instance is different from the default
   * Types then it is included in the list.
   * 
   * @param context			The user's context.
   * @param paramId			The id of the Plm Parameter instance.
   * @returns		The list of the default parameter type names.
   */
  private static StringList getDefaultTypesList(Context context, String paramId) throws Exception
  {
      StringList typeNames = new StringList(); // type name in the form of ParameterAcceleration, ParameterArray...
      try
      {
    	  // Get default list of parameter types
    	  String lang = context.getSession().getLanguage();
          ResourceBundle bundle = EnoviaResourceBundle.getBundle(context, PlmParameterUtil.propertiesFile, lang);
          String defaultTypeNames = bundle.getString(PlmParameterUtil.defaultTypesProperty);
          // The split needs exactly ", " between names. A list written with a bare comma stays a
          // single entry, and empty entries are dropped below.
          String defaultTypeNamesArray[] = defaultTypeNames.split(", ");

          int nbNames = 0;
          if(null != defaultTypeNamesArray)
        	   nbNames = defaultTypeNamesArray.length;
          
          if(null != defaultTypeNamesArray)
          {
        	  for(int i=0; i < nbNames; i++)
	          {
	        	  String aParamType = defaultTypeNamesArray[i];
	        	  if(null != aParamType && !aParamType.isEmpty())
	        		  typeNames.addElement(aParamType);
	          }
        	  
        	  // Add the parameter type to the list if it is different from the default types.
        	  if(null != paramId)
	          {
	        	  PlmParameter aPlmParam = new PlmParameter(context, paramId);
	        	  String paramType = aPlmParam.getParameterType(context);
	        	  boolean isOkToAdd = null != paramType && !paramType.isEmpty();
	        	  
	        	  if(isOkToAdd && -1 == typeNames.indexOf(paramType))
		        		  typeNames.addElement(paramType);
	          }
          }
      } 
      catch (Exception e)
      {
        e.printStackTrace();
        throw e;
      }
      	
      return typeNames;
  }

  /**
   * Fills the popup table with the Parameter Types that are not default types.
   * 
   * @param context
   *            the eMatrix <code>Context</code> object
   * @param args
   *            holds no arguments
   * @return MapList containing the information to be displayed by the popup
   *         table
   * @throws Exception
   *             if the operation fails
   */
  @ProgramCallable
  public static MapList getInterfacesList(Context context, String args[]) throws Exception
  {
    MapList tableRows = new MapList();

    System.out.println("env variables in getinterfaces: " + PlmParameterUtil.getAllEnv(context));

    StringList splittedDefaultTypes = getDefaultTypesList(context, null);
    StringList typeNames = PlmParameterUtil.getParameterTypes(context);
    
    // extract the actual parameter type, so that it can be used to populate the HashMap
    // Key is the dimensionNLS and value is the parameter types 
    // for instance ; {Acceleration=ParameterAcceleration, Angle=ParameterAngle}
    String lang = context.getSession().getLanguage();
	Map<String, String> typesByDimension = new HashMap<String, String>();
    StringList dimensionNLS = new StringList();
    
    Iterator typesItr = typeNames.iterator();
    // this structure helps to sort the parameter types in alphabetical order.
    if(null != typesItr){
    	while (typesItr.hasNext())
        {
	      String aType = (String) typesItr.next();
	      // Default types are skipped, so the popup offers only the other types.
	      if(0 <= splittedDefaultTypes.indexOf(aType))
		    continue;
	      
	      String aDimension = PlmParameterUtil.getDimensionNLS(context, aType); // local copy
	      // The key is the localized dimension name. If two types share one, the map keeps the
	      // later type while the name is listed twice, so both rows carry that later type.
	      typesByDimension.put(aDimension, aType);
	      dimensionNLS.add(aDimension); 
	      
        }    	
    }


    // sort the list in alphabetical order.
    dimensionNLS.sort();

    typesItr = dimensionNLS.iterator();
    if(null != typesItr)
    {
      while (typesItr.hasNext())
      {
        String key = (String) typesItr.next();
        
        // populate the MapList. the actual value saved in the database is from the id[connection] value from mapping.
        HashMap rowMap = new HashMap();
        // "id" holds the localized name read back by getNLSTypesList. "id[connection]" holds the
        // internal type read back by getTypesList.
        rowMap.put("id", key);
        rowMap.put("id[connection]", typesByDimension.get(key)); // will return for instance "ParameterAcceleration" 
        tableRows.add(rowMap);
      }
    }
    return tableRows;
  }

  /**
   * Gets the list of the default NLS Type Name.
   * 
   * @param context
   *            the eMatrix <code>Context</code> object
   * @param args
   *            holds the packed program map
   * @return NLS list of the Types.
   * @throws Exception
   *             if the operation fails
   */
  public static StringList getNLSTypesList(Context context, String args[]) throws Exception
  {
    StringList typesList = new StringList();

    try
    {
      HashMap programMap = (HashMap) JPO.unpackArgs(args);
      MapList mapList = (MapList) programMap.get("objectList");
      
      if(null != mapList)
      {
          Iterator itr = mapList.iterator();
          if(null != itr)
          {
	          while (itr.hasNext())
	          {
	        	  HashMap rowMap = (HashMap) itr.next();
	        	  if(null != rowMap)
	        	  {
		        	  // Rows with a missing or empty "id" are skipped, so the result can be
		        	  // shorter than the object list.
		        	  String typeName = (String) rowMap.get("id");
		        	  if(null != typeName && !typeName.isEmpty())
		        		  typesList.addElement(typeName);
	        	  }
	          }
      	}
      }
    } 
    catch (Exception e)
    {
      e.printStackTrace();
      throw e;
    }
      	
    return typesList;
  }
  
  /**
   * Gets the list of the Types internal name insystem.
   * 
   * @param context
   *            the eMatrix <code>Context</code> object
   * @param args
   *            holds the packed program map
   * @return the list of the Types.
   * @throws Exception
   *             if the operation fails
   */
  public static StringList getTypesList(Context context, String args[]) throws Exception
  {
    StringList typesList = new StringList();

    try
    {
      HashMap programMap = (HashMap) JPO.unpackArgs(args);
      MapList mapList = (MapList) programMap.get("objectList");
      
      // debug
      Set keys = programMap.keySet();
      Iterator keysItr = keys.iterator();
      while(keysItr.hasNext())
    	  System.out.println("******** we can get: " + keysItr.next().toString());
      
      
      if(null != mapList)
      {
          Iterator itr = mapList.iterator();
          if(null != itr)
          {
	          while (itr.hasNext())
	          {
	        	  HashMap rowMap = (HashMap) itr.next();
	        	  Set rowKeys = rowMap.keySet();
	        	  
	              Iterator rowKeysItr = rowKeys.iterator();
	              while(rowKeysItr.hasNext()){
	            	  Object key = rowKeysItr.next();
	            	  System.out.println("object list key : " + key + " value " + (String)rowMap.get(key));
	              }
		              
	        	  if(null != rowMap)
	        	  {
		        	  // The internal type names come from "id[connection]", the key that
		        	  // getInterfacesList fills with the type for each row.
		        	  String typeName = (String) rowMap.get("id[connection]");
		        	  if(null != typeName && !typeName.isEmpty())
		        		  typesList.addElement(typeName);
	        	  }
	          }
      	}
      }
    } 
    catch (Exception e)
    {
      e.printStackTrace();
      throw e;
    }
      	
    return typesList;
  }

  /**
   * Gets a TRUE/FALSE combo box html for each parameter type that is not a default type.
   * 
   * @param context
   *            the eMatrix <code>Context</code> object
   * @param args
   *            holds no arguments
   * @return The list of the combo box html strings.
   * @throws Exception
   *             if the operation fails
   */
  public static StringList getDimensionUnitsHTML(Context context, String[] args) throws Exception
  {
      StringList htmlList  = new StringList();
      StringBuffer html = new StringBuffer();
      
      System.out.println("we populate dimensions");

      StringList splittedDefaultTypes = getDefaultTypesList(context, null);

      StringList typeNames = PlmParameterUtil.getParameterTypes(context);
      
      String compId="Unit";
      // The same TRUE/FALSE combo, with the fixed id "Unit", is built once and reused.
      html.append("<SELECT xmlns:xml=\"http://www.w3.org/XML/1998/namespace\" id=\""+compId+"\" name=\""+compId+"\"><OPTION value="+"\"TRUE\""+">"+"TRUE"+"</OPTION><OPTION value="+"\"FALSE\""+">"+"FALSE"+"</OPTION></SELECT>");
      Iterator typesItr = typeNames.iterator();
      if(null != typesItr)
      {
          while (typesItr.hasNext())
          {
        	  String aType = (String) typesItr.next();
        	  if(0 <= splittedDefaultTypes.indexOf(aType))
        		  continue;
        	  
        	  // One entry is added per non-default type, so the result has the same number of
        	  // entries and order as the rows of getInterfacesList, which apply the same filter.
        	  htmlList.add(html.toString());
          }
      }
      return htmlList;
  }
  
  /**
   * Gets the html representing the Type combo widget.
   * 
   * @param context
   *            the eMatrix <code>Context</code> object.
   * @param args
   *            holds the packed program map.
   * @returns the xml string for the type combo box.
   * @throws Exception
   *             if the operation fails
   */
  public static String getParameterTypeHTML(Context context, String[] args) throws Exception
  {
    StringBuffer html = new StringBuffer();
    
    try
    {
      HashMap programMap = (HashMap) JPO.unpackArgs(args);
      HashMap paramMap = (HashMap) programMap.get("paramMap");

      for(String key: (Set<String>)paramMap.keySet())
      {
        System.out.println("value "+ key +" " + (String)paramMap.get(key));
      }
      
      String objectId = (String) paramMap.get("objectId");
      boolean isOkToGet = false;
      String type = ""; // actual internal value for instance "ParameterAcceleration"
      PlmParameter aPlmParam = new PlmParameter();
      // A null objectId leaves the type empty, so the page is treated as creating a new parameter.
      if(null != objectId)
      {
		 aPlmParam = new PlmParameter(context, objectId);
    	 type = aPlmParam.getParameterType(context);
      }
    	  
      
      isOkToGet = null != type && !type.isEmpty();

      String disabled = "";
      // Once a parameter has a type, the type combo is disabled so the type cannot change.
      if(isOkToGet)
        disabled = "disabled";

      html.append("<SELECT id=\"DimensionId\" name=\"Dimension\" onchange=\"onParameterComboChange(this)\" " + disabled + ">");

      // display the parameter types
	  StringList splittedDefaultTypes = getDefaultTypesList(context, objectId);
      Iterator typesItr = splittedDefaultTypes.iterator();
      
      String selectedOption = "";
      
      while (typesItr.hasNext())
      {
        String name = (String) typesItr.next(); // name value for instance ParameterAcceleration etc
        
        html.append("<OPTION value=\"");
        html.append(name);
        html.append("\"");

        if(isOkToGet && name.equals(type))
        {
          html.append(" selected");
        }

        html.append(">");
        html.append(PlmParameterUtil.getDimensionNLS(context, name));
        html.append("</OPTION>");
      }
      html.append("</SELECT>");

      // The picker button appears only when no type is set yet. It opens the popup filled by
      // getInterfacesList.
      if(!isOkToGet)
      {
          PlmParameterUtil.getEnvVariable(context, "MX_LOGGED_IN_USER_NAME");

          // add the button that opens the parameter type picker.
          html.append("<input type=\"button\" name=\"btnNewParamType2\" value=\"...\" " +
    			  "onclick=\"javascript:showModalDialog('../parameter/TimeZoneSetup.jsp?" +
    			  "targetDir=parameter&amp;targetPage=PopupLauncher.jsp?TargetView=sb&amp;table=PARInterfaceName&amp;CancelButton=true&amp;headerRepeat=0&amp;pagination=0&amp;" +
    			  "program=emxParameterCreation:getInterfacesList&amp;" +
    			  "selection=single&amp;SubmitURL=../parameter/emxParameterSubmitNewParamType.jsp', 850, 630, true)\"/>");
      }
    } 
    catch (Exception e)
    {
      System.out.println("emxParameterCreation.getParameterTypeHTML Error = " + e.getMessage());
      throw e;
    }
    
    System.out.println("html to string: " + html.toString());
    return html.toString();
  }
  
  /**
   * Gets the inner html code for the value or limits attributes, depending
   *  on the mode of the page being viewed whether it is edited or not.
   * 
   * @param context
   *            the eMatrix <code>Context</code> object
   * @param args
   *            holds the packed program map
   * @param rangeIndex
   *            0 for value, 1 for min, 2 for max
   * @returns the xml string for the value/min/max fields.
   * @throws Exception
   *             if the operation fails
   */
  private static String getParameterValueMinMaxHTML(Context context, String[] args, int rangeIndex) throws Exception
  {
    StringBuffer html = new StringBuffer();
    
    try
    {
      HashMap programMap = (HashMap) JPO.unpackArgs(args);
      HashMap requestMap = (HashMap) programMap.get("requestMap");
      
      String mode = (String) requestMap.get("mode"); 
      HashMap paramMap = (HashMap) programMap.get("paramMap");
      String objectId = (String) paramMap.get("objectId");

      // we get the type of the parameter object
      boolean isNewTypeValue = false;
      String type = ""; // actual internal value for instance "ParameterAcceleration"
      PlmParameter aPlmParam = null;
      if(null != objectId)
      {
	   aPlmParam = new PlmParameter(context, objectId);
         type = aPlmParam.getParameterType(context);
      }
      
      
      // Any non-empty mode other than "view" counts as edit mode. A null or empty mode is treated
      // as view.
      boolean isEditMode = null != mode && !mode.isEmpty() && !"view".equals(mode);
      
      String paramType = ""; // actual parameter type (Real, Angle...)
      // we can identify if it is a new type or a modified one.
      isNewTypeValue = true;
      if(null != type && !type.isEmpty())
      {
	    paramType = type;
        isNewTypeValue = false;
      }

      String lang = context.getSession().getLanguage();
      String positive = PlmParameterUtil.getBooleanNLS(context, "TRUE");
      String negative = PlmParameterUtil.getBooleanNLS(context, "FALSE");
      
      String inputName = "";
      String inputLabel = "";
      String chkBoxLabelKey = EnoviaResourceBundle.getProperty(context, "emxParameterStringResource", new Locale(lang), "emxParameter.common.Included");
      
      // Only 0, 1 and 2 are valid. Any other index leaves inputName empty, so the method returns
      // an empty string.
      switch(rangeIndex)
      {
      case 0:
    	  inputName = "Value";
    	  inputLabel = EnoviaResourceBundle.getProperty(context, "emxParameterStringResource", new Locale(lang), "emxParameter.common.ParameterValue");
    	  break;
      case 1:
    	  inputName = "Min";
    	  inputLabel = EnoviaResourceBundle.getProperty(context, "emxParameterStringResource", new Locale(lang), "emxParameter.common.Min");
    	  break;
      case 2:
    	  inputName = "Max";
    	  inputLabel = EnoviaResourceBundle.getProperty(context, "emxParameterStringResource", new Locale(lang), "emxParameter.common.Max");
    	  break;
      default:
      }
      
      
      if(!inputName.isEmpty())
      {
	      String parameterRangeVal = "";
	      String selectedOption = "";
	      String optionsSet = "";
	      String disabled = "";
		  // Fields are editable in edit mode or when the parameter has no type yet. An existing
		  // parameter in view mode gets disabled fields.
		  if(isEditMode || isNewTypeValue)
		    disabled = "";
		  else
		    disabled = "disabled"; // default
		
		  StringList splittedDefaultTypes = getDefaultTypesList(context, objectId);
		  StringList paramTypesToProcess = new StringList();
		  
		  if(!isNewTypeValue)
		  {
		    // Min and max never apply to String or Boolean parameters, so those fields stay
		    // disabled even in edit mode.
		    if(0 != rangeIndex && ("String".equals(paramType) || "Boolean".equals(paramType)))
			  disabled = "disabled";
			
		    // paramTypesToProcess is used to process the default list, so we put the parameter type in it
		    paramTypesToProcess.add(type);
		       
		    StringList valuesWithUnitList = PlmParameterUtil.getParameterValuesWithUnit(context, objectId, rangeIndex);
		    // The value and its unit are used only when exactly two entries come back, in the
		    // order value then unit. Any other result leaves the value empty and no unit selected.
		    if(null != valuesWithUnitList && 2 == valuesWithUnitList.size())
		    {
		      parameterRangeVal = (String)valuesWithUnitList.get(0);
		      selectedOption = (String)valuesWithUnitList.get(1);
		    }
		  }
		  else
		  {
		    // if its new, we group all the default param types list for processing, and leave the actual value empty.
		    paramTypesToProcess = PlmParameterUtil.getParameterTypes(context);
	    }
		  
		  // Boolean value: a combo box with nl-sized 'TRUE' and 'FALSE' values for an existing parameter, a hidden input for a new one.
		  if(0 == rangeIndex && "Boolean".equals(paramType))
	    { 
	      if(!isNewTypeValue)
		    {
	        String trueSelected = "\"TRUE\"";
	        String falseSelected = "\"FALSE\"";
	        // An empty stored value selects TRUE, so a Boolean parameter with no value shows TRUE.
	        if("TRUE".equals(parameterRangeVal) || "".equals(parameterRangeVal))
	          trueSelected = trueSelected.concat(" selected");
	        else
	          falseSelected = falseSelected.concat(" selected");

	        html.append("<SELECT xmlns:xml=\"http://www.w3.org/XML/1998/namespace\" id=\"" + inputName + "\" name=\"" + inputName + "\" fieldlabel=\"" + inputLabel+ "\" " + disabled + ">" +
	           "<OPTION value=" + trueSelected + ">" + positive + "</OPTION>" +
	           "<OPTION value=" + falseSelected + ">" + negative + "</OPTION>" +
	           "</SELECT>");  
	      }
	      else
	      {
	        html.append("<INPUT type=\"hidden\" name=\"" + paramType + "\" value=\"" + positive  + "|" + negative + "\"/>");
	      }
	    }
	    else // other types than boolean
	    {	
	      // we encode the string for possible characters like ( ( 1000 < something) and (something -a <500))
	      parameterRangeVal = PlmParameterUtil.escapeHtml(parameterRangeVal);            
	      html.append("<INPUT type=\"text\" name=\"" + inputName + "\" id=\"" + inputName + "\" value=\"" + parameterRangeVal + "\" fieldlabel=\"" + inputLabel+ "\" " + disabled + " size=\"20\" onkeypress=\"javascript:submitFunction(event)\"/>");    
	    }
		  
		  Iterator typesItr = paramTypesToProcess.iterator();
		  boolean checkOnce = false;//to ensure that only 1 box is used for the dropdown
		  boolean unitComboProcessed = false;
		  // For an existing parameter the list holds only its own type. For a new one it holds
		  // every parameter type. For min and max, checkOnce ends the loop after the first default
		  // type, so only one checkbox is written. For the value field the loop runs over all
		  // types, because each type needs its own hidden unit list.
		  while (!checkOnce && typesItr.hasNext())
		  {
		    String name = (String) typesItr.next(); // name value for instance ParameterAcceleration etc

			boolean isDefaultType = -1 != splittedDefaultTypes.indexOf(name);
			StringList parameterUnitList = PlmParameterUtil.getParameterUnitsList(context, name);
			
			String checkBoxProperty = ""; 
			
			// Add the unit list if any to the combox if any.
			if(isDefaultType && !unitComboProcessed && 
			  (!parameterUnitList.isEmpty() || isNewTypeValue)) 
			{
			    unitComboProcessed = true; // done only for one time	
			    html.append("<SELECT id=\"" + inputName + "UnitId\" name=\"" + inputName + "Unit\" "+ disabled + ">");

		            // put the different units into the comboBox
				for(int z = 0; z < parameterUnitList.size(); z++) 
			        {
	                     String unit = (String)parameterUnitList.get(z); 
						html.append("<OPTION value=\"");
						html.append(unit);
						html.append("\"");
						if(!isNewTypeValue && unit.equals(selectedOption))
							html.append(" selected");
						html.append(">");
						html.append(PlmParameterUtil.getUnitNLS(context, unit));
						html.append("</OPTION>");
					}
					html.append("</SELECT>");
			}
			
			if(0 != rangeIndex && isDefaultType)
			{
			    // min and max are rendered as included by default.
			    String idName = "minIncluded";
			    if(2 == rangeIndex)
			      idName = "maxIncluded";

			    checkBoxProperty = "checked=\"true\"";
			    // Only a bound that is already set on an existing parameter can clear the default
			    // check. A new parameter, or an unset bound, always renders as included.
			    if(!isNewTypeValue && null != objectId && aPlmParam.isValueSet(context, rangeIndex))
			    {
			    	String rangeProperty = aPlmParam.getParameterRangeProperty(context, rangeIndex);
			    	// The range property is read as an integer, and an even number means the bound
			    	// is not included, so the checkbox is unchecked. For example, "2" unchecks it
			    	// and "3" leaves it checked. A non-numeric property throws
			    	// NumberFormatException, which is rethrown to the caller.
			    	if(null != rangeProperty && rangeProperty.length() > 0 && 0 == Integer.parseInt(rangeProperty) % 2)
			    		checkBoxProperty = "";
			    }
				    
				html.append("<INPUT type=\"checkbox\" id=\"" + idName + "Id\" name=\"" + idName + "\" onClick=\"onIncludedClick(this)\" " + checkBoxProperty + " " + disabled + "/>");
				html.append("<label for=\"" + idName + "Id\">" + chkBoxLabelKey + "</label>");
			}
			
			if(0 == rangeIndex && isNewTypeValue)
			{
				String unitsString = "";
			  if(parameterUnitList.size() > 0)
			  {
				  for(int k=0;k<= parameterUnitList.size()-1;k++)
				  {
				    // Entries are "localized|internal" joined by "**" with no trailing separator.
				    // For example, units a and b give "A|a**B|b".
				    if(k<parameterUnitList.size()-1)
				    {
				      unitsString = unitsString + PlmParameterUtil.getUnitNLS(context, (String) parameterUnitList.get(k)) + "|"+parameterUnitList.get(k) + "**";
				    }
				    else
				    {
				      unitsString = unitsString + PlmParameterUtil.getUnitNLS(context, (String) parameterUnitList.get(k)) + "|"+parameterUnitList.get(k);
				    }
				  }
			  }
			  if(!parameterUnitList.isEmpty())
			  {
			    // The hidden input is named after the internal type name, so each type's unit list
			    // can be found by that name.
			    html.append("<INPUT type=\"hidden\" name=\"" + name + "\" value=\"" + unitsString + "\"/>");
			  }
			  // The localized TRUE and FALSE labels are joined by "|", for example "TRUE|FALSE" in
			  // English. This input is written once per type processed.
			  html.append("<INPUT type=\"hidden\" name=\"Boolean\" value=\"" + positive + "|" + negative + "\"/>");
			}
			if(0 != rangeIndex && isDefaultType)
			{
			    checkOnce = true; // done only for one time
			}
		  }
	    }
    } 
    catch (Exception e)
    {
      System.out.println("emxParameterCreation.getParameterValueMinMaxHTML Error = " + e.getMessage());
      throw e;
    }
    
    System.out.println("html to be send: " + html.toString());
    return html.toString();
  }

  /**
   * Gets the html representing the multi-value widget for the users to provide inputs.
   * 
   * @param context
   *            the eMatrix <code>Context</code> object.
   * @param args
   *            holds the packed program map.
   * @returns the xml string for the multi-value box.
   * @throws Exception
   *             if the operation fails
   */
  public static String getParameterMultiValueHTML(Context context, String[] args) throws Exception
  {
    StringBuffer html = new StringBuffer();
    
    try
    {
      HashMap programMap = (HashMap) JPO.unpackArgs(args);
      HashMap requestMap = (HashMap) programMap.get("requestMap");
      
      String mode = (String) requestMap.get("mode"); 
      HashMap paramMap = (HashMap) programMap.get("paramMap");
      String objectId = (String) paramMap.get("objectId");

      // we get the type of the parameter object
      boolean isNewTypeValue = false;
      String type = ""; // actual internal value for instance "ParameterAcceleration"
      PlmParameter aPlmParam = null;
      if(null != objectId)
      {
	   aPlmParam = new PlmParameter(context, objectId);
         type = aPlmParam.getParameterType(context);
      }
      
      System.out.println("mode: "+mode);
      boolean isEditMode = null != mode && !mode.isEmpty() && !"view".equals(mode); 
      String paramType = ""; // actual parameter type (Real, Angle...)
      // we can identify if it is a new type or a modified one.
      isNewTypeValue = true;
      if(null != type && !type.isEmpty())
      {
	    paramType = type;
        isNewTypeValue = false;
      }
      String inputName = "MultiValue";
      String inputLabel = "Multiple Values";
      
      if(!inputName.isEmpty())
      {
		  String disabled = "";
		  if(isEditMode || isNewTypeValue)
		    disabled = "";
		  else
		    disabled = " disabled=\"disabled\""; // default
		  
		  StringList splittedDefaultTypes = getDefaultTypesList(context, objectId);
		  StringList paramTypesToProcess = new StringList();
		  
		  if(!isNewTypeValue)
		  {
		    if("Boolean".equals(paramType))
			  disabled = "disabled";
			
		    // paramTypesToProcess is used to process the default list, so we put the parameter type in it
		    paramTypesToProcess.add(type);
		       
			html.append("<p>");
			html.append("<SELECT xmlns:xml=\"http://www.w3.org/XML/1998/namespace\" id=\"" + inputName + "\" name=\"" + inputName + "\" fieldlabel=\"Multiple values\" size=\"2 \" "+"STYLE=\"width:20"+"\" "+"value=\"\" "+ disabled + " onchange=\"onChangeValue(this)\" >");
			
			// Each map key is a value and its map entry is the unit. The displayed text uses the
			// localized unit, while the option value keeps the internal unit.
			Map multiValues = aPlmParam.getParameterInputMultiValues(context);
			int i=1;
			String optionsSet="";
			
			if ( (null != multiValues)&&(multiValues.keySet()!= null) )
			{
				for(Object k: multiValues.keySet())
					{
					
					String unit = (String) multiValues.get(k);
					String unitLabel = PlmParameterUtil.getUnitNLS(context, unit);
					html.append("<OPTION value=\"" + PlmParameterUtil.escapeHtml(k.toString() + " " + unit) + "\">" + PlmParameterUtil.escapeHtml(k.toString() + " " + unitLabel) + "</OPTION>");
					// The entries are numbered from 1, and each is preceded by "|". For example,
					// values 5 and 7 in unit u give "|1:5 u|2:7 u".
					optionsSet = optionsSet + "|"+ (i++) +  ":" + k.toString() +" "+ unit;
					
					}
			
			}

			html.append("</SELECT>");
			html.append("</p>");
			html.append("<INPUT type=\"hidden\" name=\"" + inputName +"Set"+ "\" id=\"" + inputName +"Set"+  "\" value=\"" + PlmParameterUtil.escapeHtml(optionsSet) + "\" />");
			html.append("<p>");
			html.append("<br>");
			
			      
		  }
		  else
		  {
		    // if its new, we group all the default param types list for processing, and leave the actual value empty.
		    paramTypesToProcess = PlmParameterUtil.getParameterTypes(context);
		    
		    html.append("<p>");
		   html.append("<SELECT xmlns:xml=\"http://www.w3.org/XML/1998/namespace\" id=\"" + inputName + "\" name=\"" + inputName + "\" fieldlabel=\"Multiple values\" size=\"2 \" "+"style=\"width:20"+"\" "+"value=\"\" "+ disabled + " onchange=\"onChangeValue(this)\" >");
		   
		   // For a new parameter the list holds one placeholder option valued "Empty", and the
		   // hidden set starts empty.
		   html.append("<OPTION value=\"Empty\">"+"\t\t\t\t "+"</OPTION>");

		   html.append("</SELECT>");
		   html.append("</p>");	    
		   html.append("<INPUT type=\"hidden\" name=\"" + inputName +"Set"+ "\" id=\"" + inputName +"Set"+ "\" value=\"" + "" + "\"" +"  />");
		   html.append("<p>");
		   html.append("<br>");
		   
		  }
		  
		    
			html.append("<INPUT type=\"text\" name=\"" + inputName+"Input" + "\" id=\"" + inputName + "Input" +"\" value=\"" + "" + "\" fieldlabel=\"" + inputLabel+ "\" " + disabled + " size=\"20\" onkeypress=\"javascript:submitFunction(event)\"/>");    
		  
		 
		  
		  Iterator typesItr = paramTypesToProcess.iterator();
		  boolean checkOnce = false;//to ensure that only 1 box is used for the dropdown
		  boolean unitComboProcessed = false;
		  while (!checkOnce && typesItr.hasNext())
		  {
		    String name = (String) typesItr.next(); // name value for instance ParameterAcceleration etc
			
			boolean isDefaultType = -1 != splittedDefaultTypes.indexOf(name);
			StringList parameterUnitList = PlmParameterUtil.getParameterUnitsList(context, name);
			
			// Add the unit list as a combobox for the inputs.
			if(isDefaultType && !unitComboProcessed &&
			  (!parameterUnitList.isEmpty() || isNewTypeValue)) // for edit mode, it may not be updateable
			{
			    unitComboProcessed = true; // done only for one time			
			    
			    html.append("<SELECT id=\"" + inputName + "UnitId\" name=\"" + inputName + "Unit\" "+ disabled + ">");
			    for(int z = 0; z < parameterUnitList.size(); z++) 
				{
					String unit = (String)parameterUnitList.get(z); // local copy
					html.append("<OPTION value=\"");
					html.append(unit);
					html.append("\">");
					html.append(PlmParameterUtil.getUnitNLS(context, unit));
					html.append("</OPTION>");
				}
			    
			   
			    html.append("</SELECT>");		    
			}	
			if(isNewTypeValue)
			{
				String unitsString = "";
			  if(parameterUnitList.size() > 0)
			  {
				  for(int k=0;k<= parameterUnitList.size()-1;k++)
				  {
				    if(k<parameterUnitList.size()-1)
				    {
				      unitsString = unitsString + PlmParameterUtil.getUnitNLS(context, (String) parameterUnitList.get(k)) + "|"+parameterUnitList.get(k) + "**";
				    }
				    else
				    {
				      unitsString = unitsString + PlmParameterUtil.getUnitNLS(context, (String) parameterUnitList.get(k)) + "|"+parameterUnitList.get(k);
				    } 
				  }
			  }
			  if(!parameterUnitList.isEmpty())
			  {
			    html.append("<INPUT type=\"hidden\" name=\"" + name + "\" value=\"" + unitsString + "\"/>");
			  }
			}
			// Unlike the value/min/max builder, this stops after the first default type whatever
			// the field.
			if(isDefaultType)
			{
			    checkOnce = true; // done only for one time
			   
			}
			
		  }
		  
		  
		  html.append("<INPUT type=\"button\" id=\"" + inputName + "AddButton\"" + " name=\"" + inputName + "AddButton\" onClick=\"onAddValue(this)\" value=\"+\" style=\"padding-left:10px\""  +" " + disabled + "/>");
		  html.append("<INPUT type=\"button\" id=\"" + inputName + "RemoveButton\"" + " name=\"" + inputName + "RemoveButton\" onClick=\"onRemoveValue(this)\" value=\"-\" style=\"padding-left:10px\""  +" " + disabled + "/>");
		  html.append("</br>");
		  html.append("</p>");		  
		  
		    
		 
	    }
      System.out.println(" editmode" + isEditMode + "html to be send: " + html.toString());
    } 
    catch (Exception e)
    {
      System.out.println("emxParameterCreation.getParameterValueMinMaxHTML Error = " + e.getMessage());
      throw e;
    }
    
    return html.toString();
  }
  
  /**
   * Gets the xml string for the parameter value.
   * 
   * @param context
   *            the eMatrix <code>Context</code> object
   * @param args
   *            holds the packed program map
   * @throws Exception
   *             if the operation fails
   */
  public static String getParameterValueHTML(Context context, String[] args) throws Exception
  {
    return getParameterValueMinMaxHTML(context, args, 0);
  }

  /**
   * Gets the xml string for the parameter min.
   * 
   * @param context
   *            the eMatrix <code>Context</code> object
   * @param args
   *            holds the packed program map
   * @throws Exception
   *             if the operation fails
   */
  public static String getParameterMinHTML(Context context, String[] args) throws Exception
  {
    return getParameterValueMinMaxHTML(context, args, 1);
  }
  
  /**
   * Gets the xml string for the parameter max.
   * 
   * @param context
   *            the eMatrix <code>Context</code> object
   * @param args
   *            holds the packed program map
   * @throws Exception
   *             if the operation fails
   */
  public static String getParameterMaxHTML(Context context, String[] args) throws Exception
  {
    return getParameterValueMinMaxHTML(context, args, 2);
  }
  
  /**
   * Enables the value of the parameter unless the modified attribute is a multi-value one.
   * 
   * @param context
   *            the eMatrix <code>Context</code> object
   * @param args
   *            the id of the parameter and the name of the modified attribute
   * @return int 0 - No errors
   * @throws Exception
   *             if the operation fails
   */
  public int validateRange(Context context, String[] args) throws Exception {
	  System.out.println("we are setting the value in trigger");
	  // Any attribute whose name contains "MultiValue" leaves the value untouched; every other
	  // attribute change enables the single value. args[0] must be the parameter id and args[1]
	  // the attribute name, otherwise the array access throws before anything is enabled.
	  if(!args[1].contains("MultiValue")){
		  new PlmParameter(context, args[0]).enableValue(context);
		  }
	  return 0;
  }

  /**
   * Enables the min or max value of the parameter, depending on the modified attribute.
   * 
   * @param context
   *            the eMatrix <code>Context</code> object
   * @param args
   *            the id of the parameter and the name of the modified attribute
   * @return int 0 - No errors
   * @throws Exception
   *             if the operation fails
   */
  public int validateLimitToConnect(Context context, String[] args) throws Exception
  {
	String attributeName = args[1];
	PlmParameter aPlmParam = new PlmParameter(context, args[0]);
	
	// The two checks are independent, so a name containing both MaxValue and MinValue enables both
	// bounds. Because of the ".*" on each side, either text may appear anywhere in the name.
	if (attributeName.matches(".*MaxValue.*"))
	{
		aPlmParam.enableMaxValue(context);
	}
	if (attributeName.matches(".*MinValue.*"))
	{
		aPlmParam.enableMinValue(context);
	}
	
	// The method always returns 0 and never rejects the change. Failures surface only as
	// exceptions.
	return 0;
  }
}
