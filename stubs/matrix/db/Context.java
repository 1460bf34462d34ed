// Stand-in of the host server's API: one user's connection to an in-memory store of business
// objects and connections. No schema, no files, no network.
package matrix.db;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import matrix.util.MatrixException;

public class Context {

    /** The session of a context: only its language. */
    public static class Session {
        public String getLanguage() {
            return "en";
        }
    }

    // objects and connections by id, in creation order, shared by every Context on the store
    private final Map<String, Map<String, String>> records;
    private final int[] lastId;
    private final String user;
    private final Map<String, String> env = new HashMap<>();

    /** Opens a new, empty store for the user. */
    public Context(String user) {
        this(new LinkedHashMap<>(), new int[1], user);
    }

    /** Opens the store of another context for another user. */
    public Context(Context other, String user) {
        this(other.records, other.lastId, user);
    }

    private Context(Map<String, Map<String, String>> records, int[] lastId, String user) {
        this.records = records;
        this.lastId = lastId;
        this.user = user;
        env.put("MX_LOGGED_IN_USER_NAME", user);
    }

    public Session getSession() {
        return new Session();
    }

    public String getUser() {
        return user;
    }

    /** The user's environment variables. */
    public Map<String, String> getEnv() {
        return env;
    }

    /** The record of an object or connection: "id", the selectables, "attribute[NAME]". */
    public Map<String, String> getRecord(String id) throws MatrixException {
        Map<String, String> record = records.get(id);
        if (record == null) {
            throw new MatrixException("No object or connection with id " + id);
        }
        return record;
    }

    /** An attribute of an object or connection, "" when never set. */
    public String getAttributeValue(String id, String name) throws MatrixException {
        return getRecord(id).getOrDefault("attribute[" + name + "]", "");
    }

    public void setAttributeValue(String id, String name, String value) throws MatrixException {
        getRecord(id).put("attribute[" + name + "]", value);
    }

    /** Every record of the store, in creation order. */
    public Collection<Map<String, String>> getRecords() {
        return records.values();
    }

    /** Adds a record with a new id and the given fields. */
    public Map<String, String> newRecord(Map<String, String> fields) {
        Map<String, String> record = new LinkedHashMap<>(fields);
        String id = String.valueOf(++lastId[0]);
        record.put("id", id);
        records.put(id, record);
        return record;
    }
}
