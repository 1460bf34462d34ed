// Stand-in of the host server's API: a relationship by name.
package matrix.db;

public class RelationshipType {
    private final String name;

    public RelationshipType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
