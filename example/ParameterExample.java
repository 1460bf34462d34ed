// The start: does the host server's part on the stand-in in stubs/, and calls the parameter
// programs through JPO.invoke as the server would, printing each result.
import com.matrixone.apps.domain.DomainObject;

import java.util.HashMap;
import java.util.Map;

import matrix.db.Context;
import matrix.db.JPO;

public class ParameterExample {

    public static void main(String[] args) throws Exception {
        // Both objects exist before any program runs; the programs only receive the parameter's id
        // under "objectId" and, further down, the requirement's id in the associate map.
        Context context = new Context("designer");
        DomainObject requirement = new DomainObject();
        requirement.createObject(context, "Requirement", "REQ-0001", "A");
        DomainObject parameter = new DomainObject();
        parameter.createObject(context, "PlmParameter", "Length", "A");
        String id = parameter.getId(context);

        // the parameter form: its type, then its value, min and max with their units
        HashMap<String, Object> requestMap = new HashMap<>();
        // Each request entry is a one-element String array, and the value, min and max are each
        // given a different unit.
        requestMap.put("Dimension", new String[] { "ParameterLength" });
        requestMap.put("ValueUnit", new String[] { "mm" });
        requestMap.put("MinUnit", new String[] { "cm" });
        requestMap.put("minIncluded", new String[] { "on" });
        requestMap.put("MaxUnit", new String[] { "m" });
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("objectId", id);
        HashMap<String, Object> form = new HashMap<>();
        form.put("paramMap", paramMap);
        form.put("requestMap", requestMap);
        // The type goes first: PlmParameter names the value attributes "<type>Value",
        // "<type>MinValue" and "<type>MaxValue", and has no such name while the type is empty.
        call(context, "emxParameterEdit", "setParameterType", form);
        String[][] fields = { { "setParameterValue", "25" }, { "setParameterValueMin", "1" }, { "setParameterValueMax", "1" } };
        for (String[] field : fields) {
            // paramMap sits inside form, so changing "New Value" here changes what each following
            // setter receives, while the request map stays the same for all three calls.
            paramMap.put("New Value", field[1]);
            call(context, "emxParameterEdit", field[0], form);
        }
        call(context, "emxParameterEdit", "updateFormValues", form);

        // associate the parameter with the requirement and show the requirement's parameter table
        HashMap<String, Object> associate = new HashMap<>();
        associate.put("objectId", requirement.getId(context));
        associate.put("parametersId", new String[] { id });
        call(context, "emxParameterConnect", "associateParameters", associate);
        HashMap<String, Object> table = new HashMap<>();
        // The returned rows are kept under "objectList", the key that the column calls below read
        // from this same table map.
        table.put("objectList", call(context, "emxParameterConnect", "getAssociatedParameters", associate));
        call(context, "emxParameterConnect", "getRelationshipType", table);
        for (String column : new String[] { "getParameterType", "getParameterValue", "getParameterMinValue", "getParameterMaxValue" }) {
            call(context, "emxParameterEdit", column, table);
        }
        HashMap<String, Object> edited = new HashMap<>();
        // Map.of throws on a null value, so a null row list stops here; copying it into a HashMap
        // gives the program a modifiable map.
        edited.put("tableData", new HashMap<>(Map.of("ObjectList", table.get("objectList"))));
        call(context, "emxParameterEdit", "updateTableValues", edited);
    }

    /**
     * Packs the map as the program's arguments and passes null for the constructor arguments, then
     * prints "program:method -> result" and returns the result so later steps can reuse it.
     */
    private static Object call(Context context, String program, String method, HashMap<String, Object> programMap)
            throws Exception {
        Object result = JPO.invoke(context, program, null, method, JPO.packArgs(programMap));
        System.out.println(program + ":" + method + " -> " + result);
        return result;
    }
}
