/*
 * Builds box-service answers for the tests: envelope writes code, a fixed msg, the data as a JSON
 * string and the given sign, and signed fills the sign by hashing the data with a fixed suffix.
 */
package com.melrevan.up7723.sdk.admod;

import adAPP.DisplayUtils;

import com.google.gson.JsonObject;

/** Box-service answers as the service writes them, for the MockWebServer cases. */
final class Envelopes {
    static String signed(int code, String data) {
        return envelope(code, data, DisplayUtils.hash(data + "YOUR_SIGN_SECRET"));
    }

    static String envelope(int code, String data, String sign) {
        JsonObject object = new JsonObject();
        object.addProperty("code", code);
        object.addProperty("msg", "msg");
        // The data goes in as a string, so the client has to parse it a second time.
        object.addProperty("data", data);
        object.addProperty("sign", sign);
        return object.toString();
    }
}
