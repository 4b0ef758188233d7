/*
 * Stand-in of the Hanvon recognition cloud client (com.hanvon.HWCloudManager), which no registry
 * serves and whose service is not part of this build. There is no recognition service to send the
 * image to, so every card recognition answers with a failure reply in the service's JSON form: a
 * "code" other than "0" (here "-1") and a "result" that says why. The caller then has no card to
 * fill in.
 */
package com.hanvon;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class HWCloudManager {

    public HWCloudManager(Context context, String apiKey) {
    }

    /** Recognises the business card in the image at picPath, in the given language. */
    public String cardLanguage(String language, String picPath) {
        JSONObject reply = new JSONObject();
        try {
            reply.put("code", "-1");
            reply.put("result", "no recognition service in this build");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return reply.toString();
    }
}
