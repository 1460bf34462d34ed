/*
 * Exercises the triggers that run when an object aggregating parameters is revised, cloned or
 * disconnected, and reads the aggregation back through the connect program's getParameters rows.
 * Each trigger receives plain strings: an event word, the owner's id, the parameter's id and an
 * event description such as "model NewVersion". The check trigger refuses a new version while an
 * aggregated parameter is not Released. The override trigger aggregates a copy or a next revision
 * of the parameter. The deferred actions drop the old connection or delete the parameter.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.matrixone.apps.domain.DomainObject;
import com.matrixone.apps.domain.util.MapList;

import java.util.Map;

import matrix.db.RelationshipType;
import matrix.util.MatrixException;
import org.junit.Test;

/** The revise, clone and disconnect triggers of emxParameterAggregation and emxParameterDeferredAction. */
public class TriggerTest extends ParameterTestBase {

    /**
     * Returns one row per aggregated parameter, with at least "id", "name" and "revision".
     */
    private MapList aggregated(String ownerId) throws Exception {
        return (MapList) invoke("emxParameterConnect", "getParameters", "objectId", ownerId);
    }

    /**
     * With isFrom false the connection runs from the owner to the parameter.
     */
    private String aggregate(String ownerId, String parameterId) throws Exception {
        new DomainObject(ownerId).addRelatedObject(context,
                new RelationshipType("ParameterAggregation"), false, parameterId);
        return parameterId;
    }

    @Test
    public void reviseIsRefusedUntilTheAggregatedParameterIsReleased() throws Exception {
        String owner = create("Requirement", "R1");
        String param = aggregate(owner, parameter("Speed", "Real", "3", null, null));
        try {
            // The parameter is still In Work, so a NewVersion description makes the check throw;
            // the message names the owner as "Requirement R1 A".
            trigger("emxParameterAggregation", "modifyFromCheck", "clone", owner, param, "model NewVersion");
            fail("a NewVersion event with an In Work parameter must be refused");
        } catch (MatrixException e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith("Cannot revise bus Requirement R1 A"));
        }
        // a plain clone is not checked, a Released parameter may be revised
        assertEquals(0, trigger("emxParameterAggregation", "modifyFromCheck", "clone", owner, param, "model Clone"));
        new DomainObject(param).setState(context, "Released");
        assertEquals(0, trigger("emxParameterAggregation", "modifyFromCheck", "revise", owner, param, ""));
    }

    @Test
    public void cloneAggregatesACopyOfTheParameter() throws Exception {
        String param = parameter("Gap", "ParameterLength", "4 cm", "1 cm", null);
        String clone = create("Requirement", "R2");
        // The copy is a new object named with "-Copy" added, and it keeps the value and the min in
        // cm.
        trigger("emxParameterAggregation", "modifyFromOverride", "clone", clone, param, "model Clone");

        Map row = (Map) aggregated(clone).get(0);
        assertEquals("Gap-Copy", row.get("name"));
        assertEquals("[4 cm]", invoke("emxParameterEdit", "getParameterValue", "objectList", rows((String) row.get("id"))).toString());
        assertEquals("[1 cm]", invoke("emxParameterEdit", "getParameterMinValue", "objectList", rows((String) row.get("id"))).toString());
    }

    @Test
    public void reviseAggregatesTheNextRevisionOfTheLatestRevision() throws Exception {
        String param = parameter("Gap", "Integer", "4", null, null);
        // Revision B is made from A, so the latest revision is B and its next major sequence is C.
        new DomainObject(param).revise(context, null, "B", "local", "", false, false);
        String owner = create("Requirement", "R1");
        // the trigger names the older revision A: the revision is made after B
        trigger("emxParameterAggregation", "modifyFromOverride", "revise", owner, param, "");

        Map row = (Map) aggregated(owner).get(0);
        // C follows the latest revision B, not the named revision A, and the name is kept.
        assertEquals("C", row.get("revision"));
        assertEquals("Gap", row.get("name"));
        assertEquals("[4]", invoke("emxParameterEdit", "getParameterValue", "objectList", rows((String) row.get("id"))).toString());
    }

    @Test
    public void reviseOrCloneDropsTheOldAggregation() throws Exception {
        String owner = create("Requirement", "R1");
        String param = aggregate(owner, parameter("Gap", "Real", "4", null, null));
        // The connection goes, but the parameter object stays with its name.
        trigger("emxParameterDeferredAction", "modifyFromAction", "", owner, param, "model NewVersion");
        assertEquals(0, aggregated(owner).size());
        assertEquals("Gap", new DomainObject(param).getName(context));
    }

    @Test
    public void aPlainDisconnectDeletesTheParameterWhenTheQueryFindsAnObject() throws Exception {
        String owner = create("Requirement", "R1");
        String param = parameter("Gap", "Real", "4", null, null);
        // a disconnect of a revise keeps the parameter
        trigger("emxParameterDeferredAction", "disconnectAction", "revise", owner, "Requirement R1 A", param, "");
        assertEquals("Gap", new DomainObject(param).getName(context));
        // nothing found: kept
        trigger("emxParameterDeferredAction", "disconnectAction", "", owner, "Requirement R9 A", param, "");
        assertEquals("Gap", new DomainObject(param).getName(context));

        // The "*" revision matches R1 A, so the parameter is deleted and reading its name then
        // throws.
        trigger("emxParameterDeferredAction", "disconnectAction", "", owner, "Requirement R1 *", param, "");
        try {
            new DomainObject(param).getName(context);
            fail("the parameter must be deleted");
        } catch (MatrixException expected) {
        }
    }
}
