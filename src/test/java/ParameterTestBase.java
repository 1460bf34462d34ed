import com.matrixone.apps.domain.DomainObject;
import com.matrixone.apps.domain.util.MapList;

import java.util.HashMap;

import matrix.db.Context;
import matrix.db.JPO;

/** Data on the stand-in, set up and read through the programs as the server calls them. */
public abstract class ParameterTestBase {

    protected final Context context = new Context("designer");

    protected String create(String type, String name) throws Exception {
        DomainObject object = new DomainObject();
        object.createObject(context, type, name, "A");
        return object.getId(context);
    }

    /** A parameter of that type whose value, min and max (null: unset) are typed in a table. */
    protected String parameter(String name, String type, String value, String min, String max) throws Exception {
        String id = create("PlmParameter", name);
        HashMap<String, Object> paramMap = map("objectId", id);
        invoke("emxParameterEdit", "setParameterType", "paramMap", paramMap,
                "requestMap", map("Dimension", new String[] { type }));
        String[] methods = { "setParameterValue", "setParameterValueMin", "setParameterValueMax" };
        String[] values = { value, min, max };
        for (int loc = 0; loc < 3; loc++) {
            if (values[loc] != null) {
                paramMap.put("New Value", values[loc]);
                invoke("emxParameterEdit", methods[loc], "paramMap", paramMap, "columnMap", map());
            }
        }
        return id;
    }

    /** Calls a table, form or post-process method with its packed program map. */
    protected Object invoke(String program, String method, Object... keysAndValues) throws Exception {
        return JPO.invoke(context, program, null, method, JPO.packArgs(map(keysAndValues)));
    }

    /** Calls a trigger or command line method with plain strings. */
    protected Object trigger(String program, String method, String... args) throws Exception {
        return JPO.invoke(context, program, null, method, args);
    }

    protected static HashMap<String, Object> map(Object... keysAndValues) {
        HashMap<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** Table rows of these objects. */
    protected static MapList rows(String... ids) {
        MapList rows = new MapList();
        for (String id : ids) {
            rows.add(map("id", id));
        }
        return rows;
    }
}
