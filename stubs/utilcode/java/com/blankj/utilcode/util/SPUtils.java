/* Stand-in for the unserved library utilcode (com.blankj:utilcode): SharedPreferences access, plain values and serialized beans. */
package com.blankj.utilcode.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.Serializable;

public final class SPUtils {

    /** 序列化对象的存储前缀，与普通字符串区分 */
    private static final String OBJECT_PREFIX = "java-serialized:";

    private final SharedPreferences sp;

    private SPUtils(SharedPreferences sp) {
        this.sp = sp;
    }

    public static SPUtils getInstance() {
        // 每次按当前 Application 取，Application 重建后不会用到旧的
        return new SPUtils(Utils.getApp().getSharedPreferences("spUtils", Context.MODE_PRIVATE));
    }

    public void put(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void put(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    /** String/Integer/Boolean 按普通值保存，其它对象须实现 Serializable，序列化后保存 */
    public void put(String key, Object value) {
        if (value == null || value instanceof String) {
            put(key, (String) value);
        } else if (value instanceof Integer) {
            put(key, ((Integer) value).intValue());
        } else if (value instanceof Boolean) {
            put(key, ((Boolean) value).booleanValue());
        } else if (value instanceof Serializable) {
            try {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                ObjectOutputStream oos = new ObjectOutputStream(bos);
                oos.writeObject(value);
                oos.close();
                put(key, OBJECT_PREFIX + Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP));
            } catch (Exception e) {
                throw new IllegalArgumentException("cannot store " + value.getClass().getName(), e);
            }
        } else {
            throw new IllegalArgumentException(value.getClass().getName() + " is not Serializable");
        }
    }

    /** 返回保存的值：对象取回为相等的新实例，没有时返回 null */
    public Object get(String key) {
        Object value = sp.getAll().get(key);
        if (value instanceof String && ((String) value).startsWith(OBJECT_PREFIX)) {
            byte[] bytes = Base64.decode(((String) value).substring(OBJECT_PREFIX.length()), Base64.NO_WRAP);
            try {
                ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(bytes)) {
                    @Override
                    protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                        // 用加载本类的 ClassLoader 找 bean 类
                        try {
                            return Class.forName(desc.getName(), false, SPUtils.class.getClassLoader());
                        } catch (ClassNotFoundException e) {
                            return super.resolveClass(desc);
                        }
                    }
                };
                try {
                    return ois.readObject();
                } finally {
                    ois.close();
                }
            } catch (Exception e) {
                return null;
            }
        }
        return value;
    }

    public String getString(String key) {
        return sp.getString(key, "");
    }

    public int getInt(String key) {
        return sp.getInt(key, -1);
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }
}
