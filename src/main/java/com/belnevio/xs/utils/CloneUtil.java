/*
 * Makes a deep copy of a Serializable object by writing it into an in-memory byte array with Java
 * serialization and reading it straight back.
 */
package com.belnevio.xs.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class CloneUtil {
    private CloneUtil() {
        throw new AssertionError();
    }

    /**
     * 通过序列化的实现对象的完全复制
     *
     * @param obj 需要复制的对象
     * @return 复制后的对象
     * @throws IOException            IO流的异常
     * @throws ClassNotFoundException 找不到类的异常
     */
    @SuppressWarnings("unchecked")
    public static <T extends Serializable> T clone(T obj) throws IOException, ClassNotFoundException {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(bout);
        // Every object reachable from obj must be Serializable or this throws
        // NotSerializableException; transient fields come back with default values, and a null obj
        // returns null.
        oos.writeObject(obj);
        ByteArrayInputStream bin = new ByteArrayInputStream(bout.toByteArray());
        ObjectInputStream ois = new ObjectInputStream(bin);
        return (T) ois.readObject();
    }
}
