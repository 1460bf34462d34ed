// Stand-in of the host server's API: a business object of the in-memory store, with the members
// that the programs, the modeler, the example and the tests use.
package com.matrixone.apps.domain;

import java.util.Map;

import matrix.db.BusinessObject;
import matrix.db.Context;
import matrix.db.RelationshipType;
import matrix.util.MatrixException;
import matrix.util.StringList;

public class DomainObject extends BusinessObject {

    public DomainObject() {
    }

    public DomainObject(String id) {
        super(id);
    }

    public static DomainObject newInstance(Context context, String id) {
        return new DomainObject(id);
    }

    /** Creates an object owned by the context's user, first of its revision chain, and points this handle at it. */
    public void createObject(Context context, String type, String name, String revision) {
        Map<String, String> record = context.newRecord(Map.of("type", type, "name", name, "revision", revision,
                "vault", "local", "owner", context.getUser(), "current", FIRST_STATE));
        id = record.get("id");
        record.put("chain", id);
    }

    public String getType(Context context) throws MatrixException {
        return getInfo(context, "type");
    }

    public String getRevision(Context context) throws MatrixException {
        return getInfo(context, "revision");
    }

    /** Reads "id", "type", "name", "revision", "vault", "owner", "current" or "attribute[NAME]". */
    public String getInfo(Context context, String select) throws MatrixException {
        return context.getRecord(id).get(select);
    }

    /** The attribute's value, "" when never set. */
    public String getAttributeValue(Context context, String name) throws MatrixException {
        return context.getAttributeValue(id, name);
    }

    public void setAttributeValue(Context context, String name, String value) throws MatrixException {
        context.setAttributeValue(id, name, value);
    }

    public void setName(Context context, String name) throws MatrixException {
        context.getRecord(id).put("name", name);
    }

    public void setState(Context context, String state) throws MatrixException {
        context.getRecord(id).put("current", state);
    }

    /** The ids of the connections from or to this object, oldest first. */
    public StringList getConnectionIds(Context context) {
        StringList ids = new StringList();
        for (Map<String, String> record : context.getRecords()) {
            if (id.equals(record.get("from.id")) || id.equals(record.get("to.id"))) {
                ids.add(record.get("id"));
            }
        }
        return ids;
    }

    /** Connects the other object to this one when isFrom, else this one to the other. */
    public DomainRelationship addRelatedObject(Context context, RelationshipType type, boolean isFrom, String otherId)
            throws MatrixException {
        context.getRecord(id);
        context.getRecord(otherId);
        Map<String, String> record = context.newRecord(Map.of("relationship", type.getName(),
                "from.id", isFrom ? otherId : id, "to.id", isFrom ? id : otherId));
        return DomainRelationship.newInstance(context, record.get("id"));
    }
}
