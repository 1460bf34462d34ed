package com.dassault_systemes.parameter_modeler;

import com.matrixone.apps.domain.DomainObject;
import com.matrixone.apps.domain.DomainRelationship;
import com.matrixone.apps.domain.util.MapList;

import java.util.Comparator;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

import matrix.db.Context;
import matrix.db.RelationshipType;
import matrix.util.StringList;

/**
 * Lists, makes and removes the connections between parameters and the objects that own them.
 * The owner is always the from end; each connection has a sequence order among its owner's.
 */
public class PlmParameterConnectUtil {

    private static final String SEQUENCE_ORDER = "Sequence Order";

    /**
     * One row per connection of the object, either way, by one of the relationships, to an object
     * of that type ("*": any): "id", "type", "name", "revision", "relationship", "id[connection]".
     * Rows come in the connections' sequence order.
     */
    public static MapList getConnectedObjects(Context context, String objectId, String typePattern,
            StringList relationships) throws Exception {
        MapList rows = new MapList();
        Map<Object, Integer> orders = new IdentityHashMap<>();
        for (Object connectionId : new DomainObject(objectId).getConnectionIds(context)) {
            DomainRelationship connection = DomainRelationship.newInstance(context, (String) connectionId);
            String relationship = connection.getInfo(context, "relationship");
            String otherId = connection.getInfo(context, "from.id");
            if (otherId.equals(objectId)) {
                otherId = connection.getInfo(context, "to.id");
            }
            DomainObject other = new DomainObject(otherId);
            String otherType = other.getType(context);
            if (relationships.contains(relationship) && (typePattern.equals("*") || typePattern.equals(otherType))) {
                HashMap<String, String> row = new HashMap<>();
                row.put("id", otherId);
                row.put("type", otherType);
                row.put("name", other.getName(context));
                row.put("revision", other.getRevision(context));
                row.put("relationship", relationship);
                row.put("id[connection]", (String) connectionId);
                rows.add(row);
                orders.put(row, getSequenceOrder(context, (String) connectionId));
            }
        }
        rows.sort(Comparator.comparing(orders::get));
        return rows;
    }

    /**
     * Connects the owner to each of the ids: with TYPE_PLMPARAMETER objectId is the owner and the
     * ids are parameters, with TYPE_REQUIREMENT objectId is a parameter and the ids are owners.
     * Returns null when all were connected, else the names of those already connected.
     */
    public static String connectObjects(Context context, String objectId, String[] ids, String type,
            String relationship) throws Exception {
        boolean objectIsOwner = type.equals(PlmParameterUtil.TYPE_PLMPARAMETER);
        StringList relationships = new StringList();
        relationships.add(relationship);
        String skipped = null;
        for (String id : ids) {
            DomainObject owner = new DomainObject(objectIsOwner ? objectId : id);
            String parameterId = objectIsOwner ? id : objectId;
            boolean connected = false;
            for (Object row : getConnectedObjects(context, owner.getId(context), "*", relationships)) {
                connected |= parameterId.equals(((Map) row).get("id"));
            }
            if (connected) {
                String name = new DomainObject(id).getName(context);
                skipped = skipped == null ? name : skipped + ", " + name;
            } else {
                DomainRelationship connection = owner.addRelatedObject(context,
                        new RelationshipType(relationship), false, parameterId);
                setSequenceOrder(context, owner, connection, relationship);
            }
        }
        return skipped;
    }

    /** Removes each of the connections that the object is an end of; null when all went, else the ids left. */
    public static String disconnectObjects(Context context, String objectId, String[] connectionIds)
            throws Exception {
        StringList objectConnections = new DomainObject(objectId).getConnectionIds(context);
        String left = null;
        for (String connectionId : connectionIds) {
            if (objectConnections.contains(connectionId)) {
                DomainRelationship.newInstance(context, connectionId).remove(context);
            } else {
                left = left == null ? connectionId : left + ", " + connectionId;
            }
        }
        return left;
    }

    /** Gives the connection the sequence order one above the highest of the owner's other relType connections. */
    public static void setSequenceOrder(Context context, DomainObject owner, DomainRelationship relationship,
            String relType) throws Exception {
        StringList relationships = new StringList();
        relationships.add(relType);
        int highest = 0;
        String connectionId = relationship.getInfo(context, "id");
        for (Object row : getConnectedObjects(context, owner.getId(context), "*", relationships)) {
            if (!connectionId.equals(((Map) row).get("id[connection]"))) {
                highest = Math.max(highest, getSequenceOrder(context, (String) ((Map) row).get("id[connection]")));
            }
        }
        relationship.setAttributeValue(context, SEQUENCE_ORDER, String.valueOf(highest + 1));
    }

    // the sequence order of a connection, 0 when never given
    private static int getSequenceOrder(Context context, String connectionId) throws Exception {
        String order = DomainRelationship.newInstance(context, connectionId).getAttributeValue(context, SEQUENCE_ORDER);
        return order.isEmpty() ? 0 : Integer.parseInt(order);
    }
}
