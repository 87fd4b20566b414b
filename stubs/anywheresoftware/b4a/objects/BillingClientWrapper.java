// Plain stand-in for the in-app billing library (own code; billing is not rebuilt): connects and lists
// products, but answers "unpaid" and never delivers a purchase.
package anywheresoftware.b4a.objects;

import com.android.billingclient.api.SkuDetails;

import org.json.JSONException;
import org.json.JSONObject;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class BillingClientWrapper {
	private String eventName;

	public void Initialize(BA ba, String eventName) {
		this.eventName = eventName.toLowerCase(BA.cul);
	}

	/** Raises <eventname>_<event> later on ba; the returned sender is the WaitFor filter. */
	private Object raise(BA ba, String event, Object... args) {
		Object sender = new Object();
		ba.raiseEventDelayed(sender, eventName + event, args);
		return sender;
	}

	private static List list() {
		List l = new List();
		l.Initialize();
		return l;
	}

	public Object ConnectIfNeeded(BA ba) {
		return raise(ba, "_connected", new BillingResultWrapper(0));
	}

	/** Nothing was bought: the purchase list is always empty. */
	public Object QueryPurchases(BA ba, String skuType) {
		return raise(ba, "_querycompleted", new BillingResultWrapper(0), list());
	}

	/** One product per sku, with a fixed price. */
	public Object QuerySkuDetails(BA ba, String skuType, List skus) throws JSONException {
		List details = list();
		for (Object sku : skus.getObject())
			details.Add(new SkuDetails(new JSONObject().put("productId", sku).put("price", "1,99 €").toString()));
		return raise(ba, "_skuquerycompleted", new BillingResultWrapper(0), details);
	}

	/** The flow "opens"; no purchase ever arrives. */
	public BillingResultWrapper LaunchBillingFlow(BA ba, SkuDetailsWrapper sku) {
		return new BillingResultWrapper(0);
	}

	public Object Consume(BA ba, String token) {
		return raise(ba, "_consumecompleted", new BillingResultWrapper(8));
	}

	public static class BillingResultWrapper {
		private final int code;

		public BillingResultWrapper(int code) {
			this.code = code;
		}

		public boolean getIsSuccess() {
			return code == 0;
		}
	}

	public static class SkuDetailsWrapper extends AbsObjectWrapper<SkuDetails> {
	}
}
