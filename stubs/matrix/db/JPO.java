// Stand-in of the host server's API: packs program arguments and invokes a program
// (class PROGRAM_mxJPO) by name, as the server does.
package matrix.db;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Base64;

public class JPO {

    /** Packs a serializable object (a program map) into program arguments. */
    public static String[] packArgs(Object object) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(object);
        }
        return new String[] { Base64.getEncoder().encodeToString(bytes.toByteArray()) };
    }

    /** The object that packArgs packed. */
    public static Object unpackArgs(String[] args) throws IOException, ClassNotFoundException {
        byte[] bytes = Base64.getDecoder().decode(args[0]);
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
            return in.readObject();
        }
    }

    /** Builds the program with (context, initArgs) and calls method(context, args) on it. */
    public static Object invoke(Context context, String program, String[] initArgs, String method, String[] args)
            throws Exception {
        Class<?> programClass = Class.forName(program + "_mxJPO");
        try {
            Object instance = programClass.getConstructor(Context.class, String[].class)
                    .newInstance(context, initArgs);
            Method called = programClass.getMethod(method, Context.class, String[].class);
            return called.invoke(instance, context, args);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof Exception) {
                throw (Exception) e.getCause();
            }
            throw (Error) e.getCause();
        }
    }
}
