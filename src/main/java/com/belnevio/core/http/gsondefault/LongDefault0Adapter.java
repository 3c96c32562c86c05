/*
 * Gson adapter for Long with the same steps as the Integer adapter: whole-number text first, then
 * a truncated decimal, then 0.
 */
package com.belnevio.core.http.gsondefault;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Long 解析：null、""、不是数字的文本都转成 0；"12"、12.0 这样的值照常解析
 */
public class LongDefault0Adapter extends TypeAdapter<Long> {

    @Override
    public void write(JsonWriter out, Long value) throws IOException {
        out.value(value);
    }

    @Override
    public Long read(JsonReader in) throws IOException {
        String text = StringDefaultAdapter.readText(in);
        try {
            return Long.valueOf(text);
        } catch (NumberFormatException e) {
            // 不是整数文本时按小数解析后取整
        }
        try {
            return (long) Double.parseDouble(text);
        } catch (NumberFormatException e) {
            // Reached for empty text, for booleans read as "true" or "false", and for any other
            // non-numeric string.
            return 0L;
        }
    }
}
