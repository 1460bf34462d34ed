/*
 * Handles deferred parameter actions for a parent object. Both entry points first decide whether
 * the action produced a new version or a clone. They check the model argument first, after
 * stripping the word "model" and surrounding spaces, and fall back to the action name.
 * modifyFromAction detaches the parameter from the parent through the parameter-aggregation
 * relationship only in those two cases. disconnectAction deletes the parameter only when neither
 * case applies.
 */
import com.dassault_systemes.parameter_modeler.PlmParameter;
import com.dassault_systemes.parameter_modeler.PlmParameterUtil;
import com.matrixone.apps.domain.DomainObject;

import matrix.db.Context;
import matrix.db.MQLCommand;
import matrix.db.RelationshipType;

public class emxParameterDeferredAction_mxJPO {

  public emxParameterDeferredAction_mxJPO(Context context,
      String[] jpoArgs) throws Exception {
  }

  /**
   * Returns 1 and does no work; the behaviour lives in the two named methods below.
   */
  public int mxMain(Context context, String[] jpoArgs) throws Exception {
    return 1;
  }

  // Remove connections with parameter, if the action results in a new
  // version or a clone
  public int modifyFromAction(Context context, String[] jpoArgs)
      throws Exception {
    boolean newRevision = false;
    boolean newClone = false;

    // Arguments are positional: action name, parent id, parameter id, model tag. Fewer than four
    // entries throws ArrayIndexOutOfBoundsException.
    String from = jpoArgs[0];
    String parentId = jpoArgs[1];
    String paramId = jpoArgs[2];

    String model = jpoArgs[3];
    // replaceAll treats "model" as a regular expression and removes every occurrence, so "model
    // NewVersion" becomes " NewVersion" and then "NewVersion" after trim.
    model = model.replaceAll("model", "");
    model = model.trim();

    // The model tag wins over the action name, so model "Clone" with action "revise" counts as a
    // clone, not a revision.
    if (model.equals("NewVersion")) {
      newRevision = true;
    } else if (model.equals("Clone")) {
      newClone = true;
    } else if (from.equals("revise")) {
      newRevision = true;
    } else if (from.equals("clone")) {
      newClone = true;
    }

    if (newRevision || newClone) {
      // remove connections to old parameter
      DomainObject parent = new DomainObject(parentId);
      // The parameter is wrapped by id only to be passed as the far end of the disconnect; the
      // parameter object itself is left in place.
      PlmParameter param = new PlmParameter(context, paramId);
      String relName = PlmParameterUtil.RELATIONSHIP_PARAMETER_AGGREGATION;
      RelationshipType type = new RelationshipType(relName);
      parent.disconnect(context, type, true, param);
    }
    return 0;
  }

  // whenever a relationship to a parameter is removed, the parameter
  // can be removed as well when the action does not result in a new
  // version or a clone
  public int disconnectAction(Context context, String[] jpoArgs)
      throws Exception {
    boolean newRevision = false;
    boolean newClone = false;

    // Positional arguments here are action name, previous parent, previous parent of the
    // parameter, parameter id and model tag.
    String from = jpoArgs[0];
    String parentPrev = jpoArgs[1];
    String parentPrevParam = jpoArgs[2];
    String paramId = jpoArgs[3];

    String model = jpoArgs[4];
    model = model.replaceAll("model", "");
    model = model.trim();

    if (model.equals("NewVersion")) {
      newRevision = true;
    } else if (model.equals("Clone")) {
      newClone = true;
    } else if (from.equals("revise")) {
      newRevision = true;
    } else if (from.equals("clone")) {
      newClone = true;
    }

    // Deletion is considered only for a plain action, and only when the two parent strings differ
    // exactly.
    if (!newRevision && !newClone
        && !parentPrevParam.equals(parentPrev)) {
      MQLCommand command = new MQLCommand();

      // parentPrevParam must hold at least three space-separated tokens, which fill $1, $2 and $3
      // of the temp query. Fewer tokens throws ArrayIndexOutOfBoundsException.
      String bus[] = parentPrevParam.split(" ");

      command.executeCommand(context, "temp query bus $1 $2 $3",
          new String[] { bus[0], bus[1], bus[2] });

      String relId = command.getResult();
      // remove parameter

      if (relId.length() != 0) {
        PlmParameter param = new PlmParameter(context, paramId);
        param.delete(context);
      }
    }
    return 0;

  }

}
