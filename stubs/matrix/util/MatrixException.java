// Stand-in of the host server's API: the exception its calls throw.
package matrix.util;

public class MatrixException extends Exception {
    public MatrixException(String message) {
        super(message);
    }
}
