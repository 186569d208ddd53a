package com.fendemex.common.po;

import android.content.Context;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Base of every PO: serializable, and saved to / loaded from a private file by name.
 */
public class BasePo implements Serializable {

    public void saveToFile(Context context, String name) {
        try (ObjectOutputStream out = new ObjectOutputStream(context.openFileOutput(name, Context.MODE_PRIVATE))) {
            out.writeObject(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null when nothing is saved under name or it can't be read.
     */
    public static Object loadFromFile(Context context, String name) {
        try (ObjectInputStream in = new ObjectInputStream(context.openFileInput(name))) {
            return in.readObject();
        } catch (Exception e) {
            return null;
        }
    }
}
