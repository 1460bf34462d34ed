import com.dassault_systemes.parameter_modeler.PlmParameterConnectUtil;
import com.dassault_systemes.parameter_modeler.PlmParameterUtil;
import com.matrixone.apps.domain.util.EnoviaResourceBundle;
import com.matrixone.apps.domain.util.MapList;
import com.matrixone.apps.framework.ui.ProgramCallable;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;

import matrix.db.Context;
import matrix.db.JPO;
import matrix.util.StringList;

/** 
 * The <code>emxParameterConnect_mxJPO</code> class contains methods to connect parameters and objects
 */
public class emxParameterConnect_mxJPO {

    /**
     * The emxParameterConnect_mxJPO constructor
     *
     * @param context the eMatrix <code>Context</code> object
     * @param args holds no arguments
     * @throws Exception if the operation fails
     */
    public emxParameterConnect_mxJPO(Context context, String[] args)
        throws Exception
    {
    }

    /**
     * get aggregated and associated parameters on the SD of a requirement, a CR or so on ... objectId
     * @param context the eMatrix <code>Context</code> object
     * @param args holds objectId
     * @throws Exception if the operation fails
     * @return MapList
     */
    @ProgramCallable
    public MapList getAssociatedObjects(Context context, String[] args)
        throws Exception
    {
        // Errors are logged and then rethrown, so the calling table sees the failure.
        try
        {
            HashMap programMap = (HashMap) JPO.unpackArgs(args);
            String objectId = (String) programMap.get("objectId");

            StringList connectionTypeList = new StringList();
            connectionTypeList.add(PlmParameterUtil.RELATIONSHIP_PARAMETER_USAGE);
            connectionTypeList.add(PlmParameterUtil.RELATIONSHIP_PARAMETER_AGGREGATION);
            
            // "*" accepts connected objects of any type over both usage and aggregation
            // relationships.
            MapList resultTable = PlmParameterConnectUtil.getConnectedObjects(context, objectId, "*",connectionTypeList);

            return resultTable;
        }
        catch (Exception e)
        {
            System.out.println("getAssociatedObjects - exception " + e.getMessage());
            throw e;
        }

    }

    /**
     * get associated parameters on the SD of a requirement, a CR or so on ... objectId
     * @param context the eMatrix <code>Context</code> object
     * @param args holds objectId
     * @throws Exception if the operation fails
     * @return MapList
     */
    @ProgramCallable
    public MapList getAssociatedParameters(Context context, String[] args)
        throws Exception
    {
        try
        {
            HashMap programMap = (HashMap) JPO.unpackArgs(args);
            String objectId = (String) programMap.get("objectId");

            String plmParameterRelationship = PlmParameterUtil.RELATIONSHIP_PARAMETER_USAGE;
            StringList typeList = new StringList();
            typeList.add(plmParameterRelationship);
            // Only PlmParameter objects reached through the usage relationship are returned;
            // aggregated parameters are left out.
            MapList resultTable = PlmParameterConnectUtil.getConnectedObjects(context, objectId, PlmParameterUtil.TYPE_PLMPARAMETER,typeList);

            return resultTable;
        }
        catch (Exception e)
        {
            System.out.println("getAssociatedParameters - exception " + e.getMessage());
            throw e;
        }

    }
    
    /**
     * get aggregated and associated parameters on the SD of a requirement, a CR or so on ... objectId
     * @param context the eMatrix <code>Context</code> object
     * @param args holds objectId
     * @throws Exception if the operation fails
     * @return MapList
     */
    @ProgramCallable
    public MapList getParameters(Context context, String[] args)
        throws Exception
    {
        try
        {
            HashMap programMap = (HashMap) JPO.unpackArgs(args);
            String objectId = (String) programMap.get("objectId");

            StringList relationshipList = new StringList();
            relationshipList.add(PlmParameterUtil.RELATIONSHIP_PARAMETER_AGGREGATION);
            relationshipList.add(PlmParameterUtil.RELATIONSHIP_PARAMETER_USAGE);
            
            // This uses the same two relationships as getAssociatedObjects, but returns only
            // objects of type PlmParameter.
            MapList resultList = PlmParameterConnectUtil.getConnectedObjects(context, objectId, PlmParameterUtil.TYPE_PLMPARAMETER, relationshipList);
            
            return resultList;
        }
        catch (Exception e)
        {
            System.out.println("getAggregatedParameters - exception " + e.getMessage());
            throw e;
        }

    }

    /**
     * create a PlmParameterUsage relationship between an object and parameters
     * @param context the eMatrix <code>Context</code> object
     * @param args holds objectId and parametersId
     * @throws Exception if the operation fails
     * @return String - null if connectObjects returns null, otherwise the escaped warning with its result, or the exception message
     */
    public String associateParameters (Context context, String[] args)
        throws Exception
    {
        try
        {
            String warningMessage = "";
            String language = context.getSession().getLanguage();
            String resourceBundle = "emxParameterStringResource";
           
            // The localized prefix is loaded in the session language before connecting. It is only
            // used when connectObjects reports something.
            warningMessage = EnoviaResourceBundle.getProperty(context,resourceBundle,
                new Locale(language),"emxParameter.Associate.AlreadyAssociatedParameters");

            
            HashMap programMap = (HashMap) JPO.unpackArgs(args);
            String requirementId = (String) programMap.get("objectId");
            String[] parametersId = (String[]) programMap.get("parametersId");

            // The requirement is the source, and each id in parametersId is connected as a
            // PlmParameter through the usage relationship.
            String result = PlmParameterConnectUtil.connectObjects(context,requirementId,parametersId,PlmParameterUtil.TYPE_PLMPARAMETER,PlmParameterUtil.RELATIONSHIP_PARAMETER_USAGE);

            // A null result means nothing was reported, so no message is shown.
            if (result==null)
            {
            	return null;
            }
            else
            {
            	// The connect result is appended to the already-associated warning, and the
            	// combined text is escaped for JavaScript.
            	warningMessage+=result;
                return PlmParameterUtil.escapeJavaScript(warningMessage);
            }
        }
        catch (Exception e){
        	// Failures return the exception message instead of throwing, so the caller gets a
        	// string in both cases.
        	e.printStackTrace();
            System.out.println("associateParameters - exception " + e.getMessage());
            return e.getMessage();
        }
    }

    /**
     * create a PlmParameterUsage relationship between a parameter and objects
     * @param context the eMatrix <code>Context</code> object
     * @param args holds parameterId and objectsId
     * @throws Exception if the operation fails
     * @return String - null if connectObjects returns null, otherwise its escaped result, or the exception message
     */
    public String connectToObjects (Context context, String[] args)
        throws Exception
    {
        try
        {
            HashMap programMap = (HashMap) JPO.unpackArgs(args);
            String parameterId = (String) programMap.get("parameterId");
            String[] objectsId = (String[]) programMap.get("objectsId");

            // This is the reverse of associateParameters: the parameter is the source and the
            // given ids are connected as requirements.
            String result = PlmParameterConnectUtil.connectObjects(context,parameterId,objectsId,PlmParameterUtil.TYPE_REQUIREMENT,PlmParameterUtil.RELATIONSHIP_PARAMETER_USAGE);

            if (result==null)
            {
            	return null;
            }
            else
            {
                return PlmParameterUtil.escapeJavaScript(result);
            }
        }
        catch (Exception e){
        	e.printStackTrace();
            System.out.println("connectToObjects - exception " + e.getMessage());
            return e.getMessage();
        }
    }

    /**
     * disconnect parameters-requirements relationships
     * @param context the eMatrix <code>Context</code> object
     * @param args holds objectId and connectionsId
     * @throws Exception if the operation fails
     * @return String - the result of disconnectObjects, otherwise the exception message
     */
    public String removeConnections (Context context, String[] args)
        throws Exception
    {
        try
        {
            HashMap programMap = (HashMap) JPO.unpackArgs(args);
            String[] connectionsId = (String[])programMap.get("connectionsId");
            String objectId = (String)programMap.get("objectId");
            
            // The result of disconnectObjects is passed back unchanged; on failure the exception
            // message is returned.
            return PlmParameterConnectUtil.disconnectObjects(context,objectId,connectionsId);
        }
        catch (Exception e){
        	e.printStackTrace();
            System.out.println("removeConnections - exception " + e.getMessage());
            return e.getMessage();
        }
    }
    
    /**
     * get the relationship type of the connected parameters
     * @param context the eMatrix <code>Context</code> object
     * @param args holds objects list
     * @throws Exception if the operation fails
     * @return StringList - relationship of each objects without 'Parameter'
     */
    public StringList getRelationshipType(Context context, String[] args) 
    throws Exception {
    	try
        {
    		HashMap dataMap = (HashMap) JPO.unpackArgs(args);
            MapList objectList = (MapList)dataMap.get("objectList");
            StringList relationshipType = new StringList();
            String relName = "";
            // A missing objectList yields an empty list, not null.
            if (objectList != null) {
                int nbSize = objectList.size();
                for(int index=0; index<nbSize; index++) {
                    // This test matches only elements whose runtime class is exactly HashMap;
                    // subclasses of HashMap fall through to the Hashtable test.
                    if(objectList.get(index).getClass().isAssignableFrom(HashMap.class)) {
                        HashMap hashMap = ((HashMap)objectList.get(index));
                        relName = (String)hashMap.get("relationship");
                    } else if(objectList.get(index).getClass().isAssignableFrom(Hashtable.class)) {
                        Hashtable hashTable = ((Hashtable)objectList.get(index));
                        relName = (String)hashTable.get("relationship");
                    }
                    // Every "Parameter" in the name is removed, not just a prefix; for example
                    // "AParameterBParameter" becomes "AB". A null relationship throws here.
                    relName = relName.replaceAll("Parameter", "");
                    relationshipType.add(relName);
                }
            }
            return relationshipType;
        }
        catch (Exception e) {
            e.printStackTrace();
            System.out.println("getRelationshipType - exception " + e.getMessage());
            // Any failure, including a null relationship name, makes the whole call return null
            // instead of a partial list.
            return null;
        }
    }
}
