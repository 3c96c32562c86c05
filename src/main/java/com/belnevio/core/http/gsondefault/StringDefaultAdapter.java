/*
 * Gson adapter that reads scalar JSON values as strings and turns null into an empty string. Its
 * readText helper is shared with the numeric adapters.
 */
package com.belnevio.core.http.gsondefault;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * String 解析：null 转成 ""
 */
public class StringDefaultAdapter extends TypeAdapter<String> {

    @Override
    public void write(JsonWriter out, String value) throws IOException {
        out.value(value);
    }

    @Override
    public String read(JsonReader in) throws IOException {
        return readText(in);
    }

    /**
     * 读取当前值的文本：null 为 ""，数字为原样文本，布尔为 "true"/"false"
     */
    static String readText(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (token == JsonToken.NULL) {
            // The null token must still be consumed; otherwise the reader stays on it and the next
            // read is out of step.
            in.nextNull();
            return "";
        }
        if (token == JsonToken.BOOLEAN) {
            return Boolean.toString(in.nextBoolean());
        }
        // Strings and numbers come back as written: for example, 12.0 comes back as "12.0".
        return in.nextString();
    }
}
