/* Stand-in for the unserved library UMeng push (com.umeng.umsdk:push): a push message read from its JSON ({"body":{"title":..,"text":..}}). */
package com.umeng.message.entity;

import org.json.JSONObject;

public class UMessage {
    public String title;
    public String text;

    public UMessage(JSONObject json) {
        JSONObject body = json.optJSONObject("body");
        if (body == null) body = json;
        title = body.optString("title");
        text = body.optString("text");
    }
}
