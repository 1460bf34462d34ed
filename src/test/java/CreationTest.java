/*
 * Exercises the creation program's type lists, its HTML form fields and its attribute triggers by
 * calling them as the server would, with key/value pairs packed into a program map. Most tests
 * first build a parameter through the table path of the edit program, then render a field in
 * "edit" or "view" mode and check fragments of the HTML. The trigger test writes attributes
 * directly and reads them back through the edit program's value columns. Those columns stay null
 * until the matching trigger has run.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.matrixone.apps.domain.DomainObject;
import com.matrixone.apps.domain.util.MapList;

import java.util.List;

import org.junit.Test;

/** The type picker, the form fields and the attribute triggers of emxParameterCreation. */
public class CreationTest extends ParameterTestBase {

    /**
     * Sends mode in the requestMap and objectId in the paramMap; a null id renders the field for a
     * parameter not yet created.
     */
    private String field(String method, String mode, String id) throws Exception {
        return (String) invoke("emxParameterCreation", method, "requestMap", map("mode", mode), "paramMap", map("objectId", id));
    }

    @Test
    public void typePickerListsTheOtherTypesByLabel() throws Exception {
        // The same rows feed all three list methods, so the labels, type names and unit entries
        // line up by position; four rows give four entries of each.
        MapList rows = (MapList) invoke("emxParameterCreation", "getInterfacesList");
        assertEquals("[Acceleration, Angle, Mass, Time]", invoke("emxParameterCreation", "getNLSTypesList", "objectList", rows).toString());
        assertEquals("[ParameterAcceleration, ParameterAngle, ParameterMass, ParameterTime]",
                invoke("emxParameterCreation", "getTypesList", "objectList", rows).toString());
        assertEquals(4, ((List) invoke("emxParameterCreation", "getDimensionUnitsHTML", "objectList", rows)).size());
    }

    @Test
    public void typeComboOffersTheDefaultTypesUntilTheTypeIsSet() throws Exception {
        String html = (String) invoke("emxParameterCreation", "getParameterTypeHTML", "paramMap", map());
        // With no objectId the combo is enabled and offers the plain types before the dimensional
        // ones.
        assertTrue(html, html.startsWith("<SELECT id=\"DimensionId\" name=\"Dimension\" onchange=\"onParameterComboChange(this)\" >"
                + "<OPTION value=\"Boolean\">Boolean</OPTION><OPTION value=\"Integer\">Integer</OPTION>"));
        assertTrue(html, html.contains("<OPTION value=\"ParameterLength\">Length</OPTION></SELECT><input type=\"button\""));

        // Once the object has a type the select is disabled and that type's option is marked
        // selected, here Mass, listed after Length.
        html = (String) invoke("emxParameterCreation", "getParameterTypeHTML", "paramMap",
                map("objectId", parameter("M", "ParameterMass", null, null, null)));
        assertTrue(html, html.endsWith(" disabled><OPTION value=\"Boolean\">Boolean</OPTION><OPTION value=\"Integer\">Integer</OPTION>"
                + "<OPTION value=\"Real\">Real</OPTION><OPTION value=\"String\">String</OPTION>"
                + "<OPTION value=\"ParameterLength\">Length</OPTION><OPTION value=\"ParameterMass\" selected>Mass</OPTION></SELECT>"));
    }

    @Test
    public void valueFieldsShowTheValueUnitAndBound() throws Exception {
        // "25 cm" is split into the number 25 and the unit cm. The min "10" has no unit, so mm is
        // selected; a bound typed in a table shows as included.
        String id = parameter("L", "ParameterLength", "25 cm", "10", null);
        String value = field("getParameterValueHTML", "edit", id);
        assertTrue(value, value.startsWith("<INPUT type=\"text\" name=\"Value\" id=\"Value\" value=\"25\" fieldlabel=\"Value\"  size=\"20\""));
        assertTrue(value, value.contains("<OPTION value=\"cm\" selected>cm</OPTION>"));
        String min = field("getParameterMinHTML", "view", id);
        assertTrue(min, min.contains("name=\"Min\" id=\"Min\" value=\"10\" fieldlabel=\"Min\" disabled"));
        assertTrue(min, min.contains("<OPTION value=\"mm\" selected>mm</OPTION>"));
        assertTrue(min, min.contains("name=\"minIncluded\" onClick=\"onIncludedClick(this)\" checked=\"true\" disabled/>"));

        // A Boolean gets a True/False select instead of a text input; the stored "FALSE" selects
        // the False option.
        String flag = field("getParameterValueHTML", "edit", parameter("F", "Boolean", "FALSE", null, null));
        assertTrue(flag, flag.contains("<OPTION value=\"TRUE\">True</OPTION><OPTION value=\"FALSE\" selected>False</OPTION>"));
        // a new parameter: each type's units for the form's script
        String blank = field("getParameterValueHTML", "edit", null);
        // Each type's units travel in a hidden field, each unit as two "|"-joined entries and
        // units separated by "**".
        assertTrue(blank, blank.contains("<INPUT type=\"hidden\" name=\"ParameterLength\" value=\"mm|mm**cm|cm**m|m**km|km\"/>"));
    }

    @Test
    public void multiValueFieldListsTheStoredValues() throws Exception {
        String id = parameter("L", "ParameterLength", null, null, null);
        // The stored set is split on "|": the unitless item 5 is shown with the default mm, "7 cm"
        // keeps its unit.
        new DomainObject(id).setAttributeValue(context, "ParameterLengthMultiValue", "5|7 cm");
        String html = field("getParameterMultiValueHTML", "edit", id);
        assertTrue(html, html.contains("<OPTION value=\"5 mm\">5 mm</OPTION><OPTION value=\"7 cm\">7 cm</OPTION></SELECT>"));
        // The hidden set gives each item as "|index:value" with 1-based indexes.
        assertTrue(html, html.contains("name=\"MultiValueSet\" id=\"MultiValueSet\" value=\"|1:5 mm|2:7 cm\""));
        assertFalse(html, field("getParameterMultiValueHTML", "edit", null).contains("MultiValueSet\" value=\"|"));
    }

    @Test
    public void attributeTriggersMarkTheChangedValueSet() throws Exception {
        String id = parameter("R", "Real", null, null, null);
        DomainObject param = new DomainObject(id);
        // The attributes are written directly, bypassing the edit setters, so no value set is yet
        // marked as changed.
        for (String attribute : new String[] { "RealValue", "RealMinValue", "RealMaxValue" }) {
            param.setAttributeValue(context, attribute, "3");
        }
        // Naming the multi-value attribute leaves the single value unmarked, so the column still
        // reads null.
        trigger("emxParameterCreation", "validateRange", id, "RealMultiValue");
        assertEquals("[null]", invoke("emxParameterEdit", "getParameterValue", "objectList", rows(id)).toString());
        trigger("emxParameterCreation", "validateRange", id, "RealValue");
        assertEquals("[3]", invoke("emxParameterEdit", "getParameterValue", "objectList", rows(id)).toString());
        // Only the min is marked, so the max, though written as "3", still reads null.
        trigger("emxParameterCreation", "validateLimitToConnect", id, "RealMinValue");
        assertEquals("[3]", invoke("emxParameterEdit", "getParameterMinValue", "objectList", rows(id)).toString());
        assertEquals("[null]", invoke("emxParameterEdit", "getParameterMaxValue", "objectList", rows(id)).toString());
    }
}
