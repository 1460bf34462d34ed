import com.dassault_systemes.parameter_modeler.PlmParameter;
import com.dassault_systemes.parameter_modeler.PlmParameterUtil;
import com.matrixone.apps.domain.DomainObject;
import com.matrixone.apps.domain.util.FrameworkUtil;
import com.matrixone.apps.domain.util.MqlUtil;

import java.util.Iterator;

import matrix.db.BusinessObject;
import matrix.db.Context;
import matrix.db.RelationshipType;
import matrix.util.MatrixException;
import matrix.util.StringList;

/** 
 * The <code>emxParameterAggregation_mxJPO</code> class contains methods to specialize events (like revise/clone) on aggregated parameters
 */
public class emxParameterAggregation_mxJPO {

    /**
     * The emxParameterAggregation_mxJPO constructor
     *
     * @param context the eMatrix <code>Context</code> object
     * @param args holds no arguments
     * @throws Exception if the operation fails
     */
    public emxParameterAggregation_mxJPO(Context context, String[] args)
        throws Exception
    {
    }

    /**
     * main method
     *
     * @param context the eMatrix <code>Context</code> object
     * @param args holds no arguments
     * @throws Exception if the operation fails
     * @return int
     */
    public int mxMain(Context context, String[] args)
        throws Exception
    {
        // The return value 1 is fixed and no work is done here; this class is used only through
        // its trigger methods.
        return 1;
    }

    /**
     * Verify before the revision of a business object. Event CheckTriggerProgram
     * @param context the eMatrix <code>Context</code> object
     * @param args holds the command, the business object id, the aggregated parameter id and the event kind
     * @throws Exception if the operation fails
     * @return int
     */
    public int modifyFromCheck(Context context, String[] args)
        throws Exception
    {
        // Modification is checked only for a revise command or a NewVersion event; any other clone
        // is let through without a check.
        boolean canModify = false;

        String command = args[0];  // trigger from revise or clone command
        // Every "model" is stripped and the result trimmed, so an event kind such as
        // "modelNewVersion" or "NewVersion model" compares equal to "NewVersion".
        if (args[3].replaceAll("model","").trim().equals("NewVersion"))
        {
            canModify = true;
        }
        else if (command.equals("revise"))
        {
            canModify = true;
        }

        if (canModify)
        {
            String busId = args[1];
            String paramId = args[2];

            // check if has a LC (not revisionnable for now)
            DomainObject dO = new DomainObject(busId);

            PlmParameter p = new PlmParameter(context, paramId);
            String currentState = PlmParameterUtil.getCurrentState(context, p);
            // Only a Released parameter may be revised along with its owner. The thrown
            // MatrixException blocks the revise and carries the owner's type, name and revision.
            if (!currentState.equals("Released"))
            {
                String errorMsg = "Cannot revise bus " + dO.getType(context) + " " + dO.getName(context) + " " + dO.getRevision(context)+" - aggregated parameters are not revisionable ";
                throw new MatrixException(errorMsg);
            }
        }

        // Zero is returned whenever no exception was thrown.
        return 0;
    }

    /**
     * Modify after the revision of a business object. Event OverrideTriggerProgram
     * Modify after the clone of a business object. Event OverrideTriggerProgram
     * @param context the eMatrix <code>Context</code> object
     * @param args holds the command, the business object id, the aggregated parameter id and the event kind
     * @throws Exception if the operation fails
     * @return int
     */
    public int modifyFromOverride(Context context, String[] args)
        throws Exception
    {
        boolean modifyRevision = false;
        boolean modifyClone = false;

        String command = args[0];  // trigger from revise or clone command
        // The event kind is tested before the command, so a NewVersion or Clone event wins over
        // whatever command is passed in args[0].
        String model = args[3].replaceAll("model","").trim();
        if (model.equals("NewVersion"))
        {
            modifyRevision = true;
        }
        else if (model.equals("Clone"))
        {
            modifyClone = true;
        }
        else if (command.equals("revise"))
        {
            modifyRevision = true;
        }
        else if (command.equals("clone"))
        {
            modifyClone = true;
        }

        // The else-if chain sets at most one flag, so only one of the two branches below runs.
        if (modifyClone)
        {
            String busId = args[1];
            String paramId = args[2];

            // create a new plm parameter similar to paramId
            PlmParameter p = new PlmParameter(context,paramId);

            // The copy is named after the original with "-Copy" added and is then linked to the
            // cloned object by an aggregation relationship.
            String newParameterId = p.cloneParameter(context, p.getName(context) + "-Copy");

            PlmParameter newPlmParameter = new PlmParameter(context, newParameterId);

            // connect newPlmParameter to busId
            DomainObject dO = new DomainObject(busId);
            String plmParamAggregationRel = PlmParameterUtil.RELATIONSHIP_PARAMETER_AGGREGATION;

            dO.addRelatedObject(context, new RelationshipType(plmParamAggregationRel), false, newPlmParameter.getId(context));
        }

        if (modifyRevision)
        {
            String busId = args[1];
            String paramId = args[2];

            PlmParameter p = new PlmParameter(context,paramId);

            String command1 = "print bus $1 select $2 dump $3";
            String[] commandArgs = new String[3];
            commandArgs[0] = p.getId(context);
            // Asks for the id of the best-so-far object of every major revision, separated by "|".
            commandArgs[1] = "majorids[].bestsofar.id";
            commandArgs[2] = "|";

            String result = MqlUtil.mqlCommand(context, command1, commandArgs);
            StringList revisionList = FrameworkUtil.split(result, "|");

            Iterator revisionIter = revisionList.iterator();
            String latestRevisionId = "";
            // Only the final entry is kept, taken as the latest major revision. This way the
            // revision is made after the newest one, even when paramId names an older revision.
            while (revisionIter.hasNext())
            {
                latestRevisionId = (String) revisionIter.next();
            }

            // supose it is not connected
            PlmParameter lastRevParam = new PlmParameter(context, latestRevisionId);
            // The parameter is opened before revise and closed after it, even when revise fails; the
            // new revision gets the next major sequence and stays in the same vault.
            lastRevParam.open(context);
            BusinessObject clonedObject;
            try
            {
                clonedObject = lastRevParam.revise(context, null, lastRevParam.getNextMajorSequence(context), lastRevParam.getVault(), "", false, false);
            }
            finally
            {
                lastRevParam.close(context);
            }

            PlmParameter clonePlmParameter = new PlmParameter(clonedObject);

            // connect PlmParameter to busId
            DomainObject dO = new DomainObject(busId);
            String plmParamAggregationRel = PlmParameterUtil.RELATIONSHIP_PARAMETER_AGGREGATION;

            dO.addRelatedObject(context, new RelationshipType(plmParamAggregationRel), false, clonePlmParameter.getId(context));
        }
        
        return 0;
    }
}
