// Stand-in of the host server's API: a connection of the in-memory store.
package com.matrixone.apps.domain;

import matrix.db.Context;
import matrix.util.MatrixException;

public class DomainRelationship {

    private final String id;

    private DomainRelationship(String id) {
        this.id = id;
    }

    public static DomainRelationship newInstance(Context context, String id) {
        return new DomainRelationship(id);
    }

    /** Reads "id", "relationship", "from.id", "to.id" or "attribute[NAME]". */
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

    /** Removes the connection. */
    public void remove(Context context) throws MatrixException {
        context.getRecords().remove(context.getRecord(id));
    }
}
