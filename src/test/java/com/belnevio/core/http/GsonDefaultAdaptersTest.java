/*
 * Checks the Gson from ApiClient.buildGson on one bean with primitive and boxed int, double and
 * long fields plus a String, first with empty strings and nulls, then with real values, some of
 * them quoted.
 */
package com.belnevio.core.http;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import org.junit.Test;

/** ApiClient's Gson: null or empty numbers become 0 and a null string becomes "". */
public class GsonDefaultAdaptersTest {

    static class Bean {
        int count;
        Integer boxed;
        double price;
        Double boxedPrice;
        long id;
        Long boxedId;
        String name;
    }

    /**
     * Only buildGson is used from this client.
     */
    private final Gson gson = new ApiClient("http://127.0.0.1/").buildGson();

    @Test
    public void emptyAndNullValuesBecomeDefaults() {
        // Empty strings go to primitive fields and nulls to boxed ones, so both input forms are
        // covered; a null name must become "".
        Bean b = gson.fromJson("{\"count\":\"\",\"boxed\":null,\"price\":\"\",\"boxedPrice\":null,"
                + "\"id\":\"\",\"boxedId\":null,\"name\":null}", Bean.class);
        assertEquals(0, b.count);
        assertEquals(Integer.valueOf(0), b.boxed);
        assertEquals(0.0, b.price, 0);
        assertEquals(Double.valueOf(0), b.boxedPrice);
        assertEquals(0L, b.id);
        assertEquals(Long.valueOf(0), b.boxedId);
        assertEquals("", b.name);
    }

    @Test
    public void realValuesPassThroughAlsoWhenQuoted() {
        // 9000000000 is above Integer.MAX_VALUE, so id shows long fields are not read as int;
        // quoted "3", "12.5" and "7" must parse as numbers.
        Bean b = gson.fromJson("{\"count\":\"3\",\"boxed\":4,\"price\":\"12.5\",\"boxedPrice\":1.25,"
                + "\"id\":9000000000,\"boxedId\":\"7\",\"name\":\"米饭\"}", Bean.class);
        assertEquals(3, b.count);
        assertEquals(Integer.valueOf(4), b.boxed);
        assertEquals(12.5, b.price, 0);
        assertEquals(Double.valueOf(1.25), b.boxedPrice);
        assertEquals(9000000000L, b.id);
        assertEquals(Long.valueOf(7), b.boxedId);
        assertEquals("米饭", b.name);
    }
}
