// Stand-in of the host server's API: runs an MQL command and returns its result.
package com.matrixone.apps.domain.util;

import matrix.db.Context;
import matrix.db.MQLCommand;
import matrix.util.MatrixException;

public class MqlUtil {

    public static String mqlCommand(Context context, String command, String[] args) throws MatrixException {
        MQLCommand mql = new MQLCommand();
        if (!mql.executeCommand(context, command, args)) {
            throw new MatrixException(mql.getResult());
        }
        return mql.getResult().trim();
    }
}
