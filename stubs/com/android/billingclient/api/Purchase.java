// Small stand-in for the billing library's purchase (own code; billing is not rebuilt): read from a JSON string.
package com.android.billingclient.api;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
	private final JSONObject o;

	public Purchase(String json, String signature) throws JSONException {
		o = new JSONObject(json);
	}

	public ArrayList<String> getSkus() {
		ArrayList<String> l = new ArrayList<String>();
		l.add(o.optString("productId"));
		return l;
	}

	public String getPurchaseToken() {
		return o.optString("purchaseToken");
	}

	public int getPurchaseState() {
		return o.optInt("purchaseState") == 0 ? PurchaseState.PURCHASED : PurchaseState.PENDING;
	}

	public static class PurchaseState {
		public static final int PURCHASED = 1, PENDING = 2;
	}
}
