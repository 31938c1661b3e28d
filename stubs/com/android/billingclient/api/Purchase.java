// Stand-in for a Play Billing purchase, parsed from its JSON.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    public final JSONObject c;
    public boolean acknowledged;

    public Purchase(String json, String signature) throws JSONException {
        c = new JSONObject(json);
    }
}
