// Stand-in of the host server's API: a handle on a business object of the in-memory store.
package matrix.db;

import java.util.HashMap;
import java.util.Map;

import matrix.util.MatrixException;

public class BusinessObject {

    /** The state an object starts in, and a revision again. */
    protected static final String FIRST_STATE = "In Work";

    protected String id;
    private String vault;

    public BusinessObject() {
    }

    public BusinessObject(String id) {
        this.id = id;
    }

    /** The id, without a context. */
    public String getObjectId() {
        return id;
    }

    public void open(Context context) throws MatrixException {
        vault = context.getRecord(id).get("vault");
    }

    public void close(Context context) {
    }

    public String getId(Context context) {
        return id;
    }

    public String getName(Context context) throws MatrixException {
        return context.getRecord(id).get("name");
    }

    /** The vault read by open. */
    public String getVault() {
        return vault;
    }

    /** The revision label after this one: its last number or letter stepped on. */
    public String getNextMajorSequence(Context context) throws MatrixException {
        String revision = context.getRecord(id).get("revision");
        int start = revision.length();
        while (start > 0 && Character.isDigit(revision.charAt(start - 1))) {
            start--;
        }
        if (start < revision.length()) {
            return revision.substring(0, start) + (Long.parseLong(revision.substring(start)) + 1);
        }
        if (revision.isEmpty()) {
            return "1";
        }
        return revision.substring(0, start - 1) + (char) (revision.charAt(start - 1) + 1);
    }

    /** Makes the next object of this one's revision chain, a copy of it in the first state; the stand-in uses only revision and vault. */
    public BusinessObject revise(Context context, String unused, String revision, String vault,
            String unusedToo, boolean unusedFlag, boolean unusedFlagToo) throws MatrixException {
        Map<String, String> fields = new HashMap<>(context.getRecord(id));
        fields.put("revision", revision);
        fields.put("vault", vault);
        fields.put("current", FIRST_STATE);
        return new BusinessObject(context.newRecord(fields).get("id"));
    }

    /** Deletes the object and its connections. */
    public void delete(Context context) throws MatrixException {
        context.getRecord(id);
        context.getRecords().removeIf(record -> id.equals(record.get("id"))
                || id.equals(record.get("from.id")) || id.equals(record.get("to.id")));
    }

    /** Removes the connections of that relationship, from this object when isFrom, else to it. */
    public void disconnect(Context context, RelationshipType type, boolean isFrom, BusinessObject other) {
        String from = isFrom ? id : other.id;
        String to = isFrom ? other.id : id;
        context.getRecords().removeIf(record -> type.getName().equals(record.get("relationship"))
                && from.equals(record.get("from.id")) && to.equals(record.get("to.id")));
    }
}
