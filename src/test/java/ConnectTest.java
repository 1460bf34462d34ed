/*
 * Runs the connect programs through invoke and checks what they do. Each test makes requirements,
 * parameters or documents and connects them, either through emxParameterConnect or directly with
 * addRelatedObject. It then compares the listed names, the returned messages or the Sequence Order
 * values. The expected list order follows each connection's Sequence Order, which direct
 * addRelatedObject connections lack, so those sort first.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.matrixone.apps.domain.DomainObject;
import com.matrixone.apps.domain.DomainRelationship;
import com.matrixone.apps.domain.util.MapList;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import matrix.db.RelationshipType;
import org.junit.Test;

/** Lists, connections and their order (emxParameterConnect, emxParameterEdit). */
public class ConnectTest extends ParameterTestBase {

    /**
     * Collects one key from every row, in row order; a row without that key adds null.
     */
    private static List<Object> column(MapList rows, String key) {
        List<Object> values = new ArrayList<>();
        for (Object row : rows) {
            values.add(((Map) row).get(key));
        }
        return values;
    }

    /**
     * Reduces the rows of a connect program to their names, so assertions can compare strings such
     * as "[Owned, D1, Used]".
     */
    private Object list(String method, String objectId) throws Exception {
        return column((MapList) invoke("emxParameterConnect", method, "objectId", objectId), "name");
    }

    @Test
    public void listsWhatIsConnected() throws Exception {
        String req = create("Requirement", "R1");
        String used = parameter("Used", "Real", null, null, null);
        invoke("emxParameterConnect", "associateParameters", "objectId", req, "parametersId", new String[] { used });
        // Owned, D1 and Unrelated are connected directly and have no Sequence Order, which reads
        // as 0. Used, associated through the program, gets 1. So Used sorts last: Owned 0, D1 0,
        // Used 1.
        new DomainObject(req).addRelatedObject(context, new RelationshipType("ParameterAggregation"), false,
                parameter("Owned", "Real", null, null, null));
        new DomainObject(req).addRelatedObject(context, new RelationshipType("ParameterUsage"), false,
                create("Document", "D1"));
        // The "Other" relationship keeps Unrelated out of every list below.
        new DomainObject(req).addRelatedObject(context, new RelationshipType("Other"), false,
                parameter("Unrelated", "Real", null, null, null));

        // connections without a sequence order come first
        assertEquals("[Owned, D1, Used]", list("getAssociatedObjects", req).toString());
        assertEquals("[Used]", list("getAssociatedParameters", req).toString());
        // Both parameter relationships count here, but the Document D1 does not.
        assertEquals("[Owned, Used]", list("getParameters", req).toString());
        // either end: the parameter lists its requirement
        assertEquals("[R1]", list("getAssociatedObjects", used).toString());
    }

    @Test
    public void associateParametersWarnsAboutThoseAlreadyAssociated() throws Exception {
        String req = create("Requirement", "R1");
        String p1 = parameter("P1", "Real", null, null, null);
        String p2 = parameter("P2", "Real", null, null, null);
        assertNull(invoke("emxParameterConnect", "associateParameters", "objectId", req, "parametersId", new String[] { p1 }));
        // The expected text holds a backslash followed by "n", not a line break; P2 is still
        // connected, as the next line shows.
        assertEquals("These parameters were already associated:\\nP1",
                invoke("emxParameterConnect", "associateParameters", "objectId", req, "parametersId", new String[] { p1, p2 }));
        assertEquals("[P1, P2]", list("getAssociatedParameters", req).toString());
    }

    @Test
    public void connectToObjectsMakesTheRequirementsOwnTheParameter() throws Exception {
        String r1 = create("Requirement", "R1");
        String r2 = create("Requirement", "R2");
        String param = parameter("P1", "Real", null, null, null);
        assertNull(invoke("emxParameterConnect", "connectToObjects", "parameterId", param, "objectsId", new String[] { r1, r2 }));
        assertEquals("[P1]", list("getAssociatedParameters", r2).toString());
        // R1 already owns P1, so nothing new is connected and R1's name comes back.
        assertEquals("R1", invoke("emxParameterConnect", "connectToObjects", "parameterId", param, "objectsId", new String[] { r1 }));
    }

    @Test
    public void removeConnectionsLeavesThoseOfOtherObjects() throws Exception {
        String r1 = create("Requirement", "R1");
        String r2 = create("Requirement", "R2");
        String p1 = parameter("P1", "Real", null, null, null);
        invoke("emxParameterConnect", "connectToObjects", "parameterId", p1, "objectsId", new String[] { r1, r2 });
        // Each requirement has one connection to P1: first is R1's, second is R2's.
        String first = (String) column((MapList) invoke("emxParameterConnect", "getParameters", "objectId", r1), "id[connection]").get(0);
        String second = (String) column((MapList) invoke("emxParameterConnect", "getParameters", "objectId", r2), "id[connection]").get(0);

        assertNull(invoke("emxParameterConnect", "removeConnections", "objectId", r1, "connectionsId", new String[] { first }));
        // second belongs to R2, so removing it through R1 fails and its id is returned; R2 keeps
        // P1.
        assertEquals(second, invoke("emxParameterConnect", "removeConnections", "objectId", r1, "connectionsId", new String[] { second }));
        assertEquals("[]", list("getParameters", r1).toString());
        assertEquals("[P1]", list("getParameters", r2).toString());
    }

    @Test
    public void relationshipColumnDropsParameter() throws Exception {
        MapList rows = new MapList();
        rows.add(map("relationship", "ParameterUsage"));
        rows.add(map("relationship", "ParameterAggregation"));
        // Only the relationship key is needed, and each label drops the leading "Parameter".
        assertEquals("[Usage, Aggregation]", invoke("emxParameterConnect", "getRelationshipType", "objectList", rows).toString());
    }

    @Test
    public void connectionsAreListedInSequenceOrder() throws Exception {
        String req = create("Requirement", "R1");
        String[] params = { parameter("A", "Real", null, null, null), parameter("B", "Real", null, null, null),
                parameter("C", "Real", null, null, null) };
        invoke("emxParameterConnect", "associateParameters", "objectId", req, "parametersId", params);
        MapList rows = (MapList) invoke("emxParameterConnect", "getAssociatedParameters", "objectId", req);
        // A, B and C get orders 1, 2 and 3 in turn; giving A the order 9 moves it last: B 2, C 3,
        // A 9.
        DomainRelationship.newInstance(context, (String) ((Map) rows.get(0)).get("id[connection]"))
                .setAttributeValue(context, "Sequence Order", "9");
        assertEquals("[B, C, A]", list("getAssociatedParameters", req).toString());
    }

    @Test
    public void aNewConnectionIsValidatedAndGetsTheNextSequenceOrder() throws Exception {
        String req = create("Requirement", "R1");
        String first = parameter("A", "Real", null, null, null);
        invoke("emxParameterConnect", "associateParameters", "objectId", req, "parametersId", new String[] { first });
        String bad = parameter("Bad", "Boolean", "maybe", null, null);
        String good = parameter("Good", "Real", "2", null, null);
        // Both connections are made directly, so neither has a Sequence Order yet.
        String badConnection = new DomainObject(req).addRelatedObject(context, new RelationshipType("ParameterUsage"), false, bad).getInfo(context, "id");
        String goodConnection = new DomainObject(req).addRelatedObject(context, new RelationshipType("ParameterUsage"), false, good).getInfo(context, "id");

        // no Boolean skip here, unlike the table and the form checks
        Map stop = (Map) invoke("emxParameterEdit", "updateNewConnection", "paramMap",
                map("objectId", bad, "relId", badConnection, "relationship", "ParameterUsage"));
        // The Boolean value "maybe" stops the connection, and the message is compared exactly,
        // escapes included.
        assertEquals("STOP", stop.get("Action"));
        assertEquals("Wrong values in parameter  :\\n  Value \\'maybe\\' is neither TRUE nor FALSE", stop.get("Message"));
        // the relationship comes from the request map when the param map has none
        Map next = (Map) invoke("emxParameterEdit", "updateNewConnection", "paramMap",
                map("objectId", good, "relId", goodConnection),
                "formMap", map("requestMap", map("relationship", "relationship_ParameterUsage")));
        assertEquals("CONTINUE", next.get("Action"));
        // The highest other order under R1 is A's 1, and Bad's connection has none, which reads as
        // 0. The new connection skips its own order, so it gets 1 + 1 = 2.
        assertEquals("2", DomainRelationship.newInstance(context, goodConnection).getAttributeValue(context, "Sequence Order"));
    }
}
