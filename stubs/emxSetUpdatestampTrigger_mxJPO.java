// Stand-in of the host server's API: the server's own program that records a new modification
// stamp on objects.
import matrix.db.Context;

public class emxSetUpdatestampTrigger_mxJPO {

    public emxSetUpdatestampTrigger_mxJPO(Context context, String[] args) {
    }

    /** Steps the "updatestamp" of each object on. */
    public int setBusUpdatestamp(Context context, String[] ids) throws Exception {
        for (String id : ids) {
            context.getRecord(id).merge("updatestamp", "1", (old, one) -> String.valueOf(Integer.parseInt(old) + 1));
        }
        return 0;
    }
}
