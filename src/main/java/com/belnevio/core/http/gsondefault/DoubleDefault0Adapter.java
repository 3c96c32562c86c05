/*
 * Gson adapter that reads any scalar JSON value as text and parses it as a Double, falling back to
 * 0.
 */
package com.belnevio.core.http.gsondefault;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Double 解析：null、""、不是数字的文本都转成 0
 */
public class DoubleDefault0Adapter extends TypeAdapter<Double> {

    @Override
    public void write(JsonWriter out, Double value) throws IOException {
        out.value(value);
    }

    @Override
    public Double read(JsonReader in) throws IOException {
        try {
            // For example, 3.5 and "3.5" both give 3.5. A null becomes "" in readText and then
            // fails to parse, giving 0.
            return Double.valueOf(StringDefaultAdapter.readText(in));
        } catch (NumberFormatException e) {
            return 0d;
        }
    }
}
