// Stand-in of the host server's API: runs the two MQL commands the programs use, on the
// in-memory store, with $1..$n standing for the arguments.
package matrix.db;

import java.util.Map;
import java.util.StringJoiner;

import matrix.util.MatrixException;

public class MQLCommand {

    private String result = "";

    public boolean executeCommand(Context context, String command, String[] args) {
        StringJoiner found;
        if (command.equals("print bus $1 select $2 dump $3") && args[1].equals("majorids[].bestsofar.id")) {
            // every object of the revision chain, oldest first
            Map<String, String> object;
            try {
                object = context.getRecord(args[0]);
            } catch (MatrixException e) {
                result = e.getMessage();
                return false;
            }
            found = new StringJoiner(args[2]);
            for (Map<String, String> record : context.getRecords()) {
                if (object.get("chain").equals(record.get("chain"))) {
                    found.add(record.get("id"));
                }
            }
        } else if (command.equals("temp query bus $1 $2 $3")) {
            found = new StringJoiner("\n");
            for (Map<String, String> record : context.getRecords()) {
                if (matches(args[0], record.get("type")) && matches(args[1], record.get("name"))
                        && matches(args[2], record.get("revision"))) {
                    found.add(record.get("type") + " " + record.get("name") + " " + record.get("revision"));
                }
            }
        } else {
            // Any other command, including print bus with another select, fails here with this
            // message, whereas the host server's MQLCommand runs any MQL command it is given.
            result = "Command not known to the stand-in: " + command;
            return false;
        }
        result = found.toString();
        return true;
    }

    public String getResult() {
        return result;
    }

    private static boolean matches(String pattern, String value) {
        return value != null && (pattern.equals("*") || pattern.equals(value));
    }
}
