/*
 * Saves one serialized object per id in a private app file named by the STORE constant plus the
 * id, and reads it back. Both methods get their Context from MainActivity.context, so that must be
 * set before any call. Any failure is printed and swallowed.
 */
package m6world;

import android.content.Context;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import m6world.connect.ntuple.math.MainActivity;

public class FileStore {

	final static String file = MyStore_Mode.STORE;

	public synchronized static void write(String id, Object items) {
		try {
			Context context = MainActivity.context;
			ObjectOutputStream os = new ObjectOutputStream(context.openFileOutput(file + id,
					Context.MODE_PRIVATE));

			try {
				// Everything reachable from items must be Serializable, or the write fails and is
				// only logged.
				os.writeObject(items);
			} finally {
				os.close();
			}
		} catch (Exception e) {
			System.err.println(e);
		}

	}

	public static Object read(String id) {
		Object obj = null;

		try {
			Context context = MainActivity.context;

			// Opens an ObjectInputStream on the file
			ObjectInputStream ois = new ObjectInputStream(
					context.openFileInput(file + id));

			try {
				// Reads the object
				obj = ois.readObject();
			} finally {
				// Closes the file
				ois.close();
			}

		} catch (Exception ex) {
			System.err.println(ex);
		}
		// Returns null when the file is missing or cannot be deserialized, so callers must handle
		// null.
		return obj;

	}

}
