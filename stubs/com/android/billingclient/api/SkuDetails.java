// Small stand-in for the billing library's product details (own code; billing is not rebuilt): read
// from a JSON string.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
	private final JSONObject o;

	public SkuDetails(String json) throws JSONException {
		o = new JSONObject(json);
	}

	public String getSku() {
		return o.optString("productId");
	}

	public String getPrice() {
		return o.optString("price");
	}
}
