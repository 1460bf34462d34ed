/*
 * Exercises the edit program's table columns, its cell-editability checks, its post-process checks
 * and its setters. Values reach a parameter by two paths. The table path sends an empty columnMap
 * and takes the unit from the typed text or keeps the old one. The form path sends a requestMap
 * with the unit and included-bound fields. The checks return a map whose Action is "STOP" or
 * "CONTINUE" and whose Message has newlines and quotes escaped for a script string. Bounds are
 * compared in the type's default unit, so values typed in other units are converted first.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.matrixone.apps.domain.DomainObject;

import java.util.Map;

import matrix.db.Context;
import matrix.db.JPO;
import org.junit.Test;

/** The columns, cells, checks and form fields of emxParameterEdit. */
public class EditTest extends ParameterTestBase {

    /**
     * Returns the column's list as text, one entry per row in order; an unset cell prints as
     * "null".
     */
    private Object column(String method, String... ids) throws Exception {
        return invoke("emxParameterEdit", method, "objectList", rows(ids)).toString();
    }

    /**
     * Keeps only the Message of the form check, which is "" when every check passes.
     */
    private String formCheck(String id) throws Exception {
        return (String) ((Map) invoke("emxParameterEdit", "updateFormValues", "paramMap", map("objectId", id))).get("Message");
    }

    /** Types a value in the form, with the request fields given (units, included bounds). */
    private void form(String method, String id, String value, Object... request) throws Exception {
        // Request values are passed as String arrays, the way the server sends request parameters.
        invoke("emxParameterEdit", method, "paramMap", map("objectId", id, "New Value", value), "requestMap", map(request));
    }

    @Test
    public void dimensionColumnIsLocalized() throws Exception {
        // A dimensional type shows its label, Length for ParameterLength; a plain type shows its
        // own name.
        assertEquals("[Length, Integer]", column("getParameterType",
                parameter("L", "ParameterLength", null, null, null), parameter("I", "Integer", null, null, null)));
    }

    @Test
    public void valueColumnsShowLocalizedUnitsAndBooleans() throws Exception {
        // "25" without a unit gets the default mm. A Boolean typed as "vrai" still reads back as
        // True.
        String length = parameter("L", "ParameterLength", "25", "2 cm", null);
        String flag = parameter("F", "Boolean", "vrai", null, null);
        assertEquals("[25 mm, True]", column("getParameterValue", length, flag));
        // A Boolean has no bounds, so its min and max cells are null.
        assertEquals("[2 cm, null]", column("getParameterMinValue", length, flag));
        assertEquals("[null, null]", column("getParameterMaxValue", length, flag));
    }

    @Test
    public void tableCheckStopsWithEveryFailure() throws Exception {
        // Ok and Text pass. Over breaks its max of 4 and Word is no number, so the message lists
        // both, in row order.
        String ok = parameter("Ok", "Real", "1.5", null, null);
        String text = parameter("Text", "String", "any", null, null);
        String over = parameter("Over", "Real", "5", null, "4");
        String word = parameter("Word", "Integer", "five", null, null);
        Map stop = (Map) invoke("emxParameterEdit", "updateTableValues", "tableData", map("ObjectList", rows(ok, text, over, word)));
        assertEquals("STOP", stop.get("Action"));
        assertEquals("\\nWrong values in parameter Over :\\n   Value \\'5\\' is over the maximum"
                + "\\nWrong values in parameter Word :\\n   Value \\'five\\' is not a number",
                stop.get("Message"));
        // With no failing row the edit continues.
        Map result = (Map) invoke("emxParameterEdit", "updateTableValues", "tableData", map("ObjectList", rows(ok, text)));
        assertEquals("CONTINUE", result.get("Action"));
    }

    @Test
    public void formCheckReportsTheNameFirst() throws Exception {
        // The name is checked before the value, and the message lists the refused characters as
        // "#@", not in the order they occur in the name.
        String id = parameter("Bad@Name#", "Integer", "2.5", null, null);
        Map result = (Map) invoke("emxParameterEdit", "updateFormValues", "paramMap", map("objectId", id));
        assertEquals("STOP", result.get("Action"));
        assertEquals("Name - it holds characters that are not allowed : #@", result.get("Message"));
        // With the name fixed, the Integer check refuses 2.5 as not a whole number.
        invoke("emxParameterEdit", "setParameterName", "paramMap", map("objectId", id, "New Value", "Good"), "columnMap", map());
        assertEquals("Wrong values in parameter  :\\n  Value \\'2.5\\' is not a whole number", formCheck(id));
    }

    @Test
    public void valuesAreCheckedAgainstTheirBoundsInTheBaseUnit() throws Exception {
        // 1 m is over 900 mm, 0.5 m is not
        String id = parameter("L", "ParameterLength", "1 m", null, "900");
        assertTrue(formCheck(id), formCheck(id).endsWith("Value \\'1 m\\' is over the maximum"));
        // 0.5 m is 500 mm, under the 900 mm max, so the check passes.
        form("setParameterValue", id, "0.5", "ValueUnit", new String[] { "m" });
        assertEquals("", formCheck(id));
        // An included min of 1 m is 1000 mm, and 500 mm is under it.
        form("setParameterValueMin", id, "1", "MinUnit", new String[] { "m" }, "minIncluded", new String[] { "on" });
        assertTrue(formCheck(id), formCheck(id).endsWith("Value \\'0.5 m\\' is under the minimum"));
        // With the value cleared, the bounds are checked against each other: a min of 1000 mm is
        // over the 900 mm max.
        form("setParameterValue", id, "");
        assertTrue(formCheck(id), formCheck(id).endsWith("Min \\'1 m\\' is over the maximum"));
    }

    @Test
    public void anExcludedBoundRefusesAnEqualValue() throws Exception {
        // Bounds typed in a table are included, so a value of 4 passes both.
        String id = parameter("R", "Real", "4", "4", "4");
        assertEquals("", formCheck(id));
        // A form edit without maxIncluded makes the bound excluded, so a value equal to it is
        // refused.
        form("setParameterValueMax", id, "4");
        assertTrue(formCheck(id), formCheck(id).endsWith("Value \\'4\\' is over the maximum"));
        // The max is included again, then a form-set min of 4 without minIncluded refuses the
        // equal value.
        form("setParameterValueMax", id, "4", "maxIncluded", new String[] { "on" });
        form("setParameterValueMin", id, "4");
        assertTrue(formCheck(id), formCheck(id).endsWith("Value \\'4\\' is under the minimum"));
    }

    @Test
    public void cellsAreEditableByTheOwnerWhereTheTypeAllows() throws Exception {
        String real = parameter("R", "Real", "1", null, null);
        String text = parameter("S", "String", "a", null, null);
        String multi = parameter("M", "Real", null, null, null);
        new DomainObject(multi).setAttributeValue(context, "RealMultiValue", "1|2");
        // A multi-valued parameter's single value is not editable. A String has no bounds, so only
        // its min and max cells are refused; the title is always editable.
        assertEquals("[true, true, false]", column("setValueCellEditable", real, text, multi));
        assertEquals("[true, false, true]", column("setMinValueCellEditable", real, text, multi));
        assertEquals("[true, false, true]", column("setMaxValueCellEditable", real, text, multi));
        assertEquals("[true, true, true]", column("setTitleCellEditable", real, text, multi));

        // The rows are owned by "designer", so the "reader" user may edit none of these cells.
        Context otherUser = new Context(context, "reader");
        for (String method : new String[] { "setTitleCellEditable", "setValueCellEditable", "setMinValueCellEditable" }) {
            assertEquals("[false]", JPO.invoke(otherUser, "emxParameterEdit", null, method,
                    JPO.packArgs(map("objectList", rows(real)))).toString());
        }
    }

    @Test
    public void defaultUnitOfAColumn() throws Exception {
        String length = parameter("L", "ParameterLength", null, null, null);
        // Bound and value columns give the type's default unit, mm for a length and "" for a Real;
        // other columns give null.
        assertEquals("mm", invoke("emxParameterEdit", "getDefaultUnit", "objectId", length, "columnName", "Maximal Value"));
        assertEquals("", invoke("emxParameterEdit", "getDefaultUnit", "objectId", parameter("R", "Real", null, null, null), "columnName", "Parameter Value"));
        assertNull(invoke("emxParameterEdit", "getDefaultUnit", "objectId", length, "columnName", "Name"));
    }

    @Test
    public void formSetsTheTypeOfANewParameter() throws Exception {
        String id = create("PlmParameter", "New");
        // no dimension chosen: no type
        invoke("emxParameterEdit", "setParameterType", "paramMap", map("objectId", id), "requestMap", map("Dimension", new String[0]));
        assertEquals("[]", column("getParameterType", id));
        invoke("emxParameterEdit", "setParameterType", "paramMap", map("objectId", id), "requestMap", map("Dimension", new String[] { "ParameterMass" }));
        assertEquals("[Mass]", column("getParameterType", id));
    }

    @Test
    public void formAndTableEditValuesWithUnitsBoundsAndStamp() throws Exception {
        String id = parameter("L", "ParameterLength", null, null, null);
        // The form edit stores "3 cm" and sets the update stamp, which starts at "1" on an object
        // that had none.
        form("setParameterValueMin", id, "3", "MinUnit", new String[] { "cm" });
        assertEquals("[3 cm]", column("getParameterMinValue", id));
        assertEquals("1", new DomainObject(id).getInfo(context, "updatestamp"));
        // a table edit without a unit keeps the unit it had
        invoke("emxParameterEdit", "setParameterValueMin", "paramMap", map("objectId", id, "New Value", "5"), "columnMap", map());
        assertEquals("[5 cm]", column("getParameterMinValue", id));
        String html = (String) invoke("emxParameterCreation", "getParameterMinHTML", "requestMap", map("mode", "edit"), "paramMap", map("objectId", id));
        // The form edit sent no minIncluded, so the checkbox is not checked.
        assertTrue(html, html.contains("name=\"minIncluded\" onClick=\"onIncludedClick(this)\"  />"));
        // an empty value clears it
        form("setParameterValueMin", id, "");
        assertEquals("[null]", column("getParameterMinValue", id));
        // an empty name is no edit
        assertEquals(0, invoke("emxParameterEdit", "setParameterName", "paramMap", map("objectId", id, "New Value", ""), "columnMap", map()));
        assertEquals("L", new DomainObject(id).getName(context));

        String flag = parameter("F", "Boolean", null, null, null);
        // The form sends a Boolean in the Value field; "Falsch" is stored as False.
        invoke("emxParameterEdit", "setParameterValue", "paramMap", map("objectId", flag), "requestMap", map("Value", new String[] { "Falsch" }));
        assertEquals("[False]", column("getParameterValue", flag));
        form("setParameterName", flag, "Flag");
        assertEquals("Flag", new DomainObject(flag).getName(context));
    }
}
