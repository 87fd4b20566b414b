// In-app billing class (own code) on the billing stand-in: connects, checks the purchases for the ad-free
// product, lists its price and consumes a purchase. Nothing here marks a purchase valid by itself.
package fg.SimpleNote;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.BillingClientWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

public class clsinappbilling2 extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	public Common __c = null;
	public BillingClientWrapper _billingclient = null;
	public Object _callback = null;
	public String _eventname = "";
	public String _product_noad = "";
	public boolean _isbillingsystemavailable = false;
	public boolean _islicensevalid = false;
	public boolean _islicensecancelled = false;
	public String _purchasetoken = "";
	public Object _consumesender = null;

	private void innerInitialize(BA _ba) throws Exception {
		if (ba == null) {
			ba = new BA(_ba, this, htSubs, "fg.SimpleNote.clsinappbilling2");
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
		}
		ba.raiseEvent2(null, true, "class_globals", false);
	}

	public String _class_globals() throws Exception {
		_billingclient = new BillingClientWrapper();
		_product_noad = "noad";
		_isbillingsystemavailable = false;
		_islicensevalid = false;
		_islicensecancelled = false;
		_purchasetoken = "";
		return "";
	}

	/** The license key would verify purchase signatures; it is not used by this build. */
	public String _initialize(BA _ba, Object _callback, String _eventname, String _licensekey) throws Exception {
		innerInitialize(_ba);
		this._callback = _callback;
		this._eventname = _eventname;
		_billingclient.Initialize(ba, "billing");
		_billingclient.ConnectIfNeeded(ba);
		return "";
	}

	public String _billing_connected(BillingClientWrapper.BillingResultWrapper _result) throws Exception {
		_isbillingsystemavailable = _result.getIsSuccess();
		if (_isbillingsystemavailable)
			_billingclient.QueryPurchases(ba, "inapp");
		return "";
	}

	/** A purchased ad-free product makes the license valid; one in another state counts as cancelled. */
	public String _billing_querycompleted(BillingClientWrapper.BillingResultWrapper _result, List _purchases) throws Exception {
		if (!_result.getIsSuccess())
			return "";
		for (Object o : _purchases.getObject()) {
			Purchase p = (Purchase) o;
			if (!p.getSkus().contains(_product_noad))
				continue;
			_purchasetoken = p.getPurchaseToken();
			_islicensevalid = p.getPurchaseState() == Purchase.PurchaseState.PURCHASED;
			_islicensecancelled = !_islicensevalid;
		}
		if (_islicensevalid)
			Common.CallSubNew(ba, _callback, _eventname + "_showlizenzinfo");
		return "";
	}

	public String _getproduct(List _products) throws Exception {
		Common.CallSubNew(ba, _callback, _eventname + "_showbillingprogressdialog");
		_billingclient.QuerySkuDetails(ba, "inapp", _products);
		return "";
	}

	/** Hands the callback a map of product id -> localized price. */
	public String _billing_skuquerycompleted(BillingClientWrapper.BillingResultWrapper _result, List _skudetails) throws Exception {
		Common.CallSubNew(ba, _callback, _eventname + "_hidebillingprogressdialog");
		if (!_result.getIsSuccess() || _skudetails.getSize() == 0) {
			Common.ToastMessageShow(BA.ObjectToCharSequence(starter._language._getstring("strInAppBillingError")), true);
			return "";
		}
		Map m = new Map();
		m.Initialize();
		for (Object o : _skudetails.getObject())
			m.Put(((SkuDetails) o).getSku(), ((SkuDetails) o).getPrice());
		Common.CallSubNew2(ba, _callback, _eventname + "_showinappbilling", m);
		return "";
	}

	/** Returns the sender of the complete(success) event that the callback receives when done. */
	public Object _consume(String _token) throws Exception {
		_consumesender = _billingclient.Consume(ba, _token);
		return _consumesender;
	}

	public String _billing_consumecompleted(BillingClientWrapper.BillingResultWrapper _result) throws Exception {
		Common.getComponentBA(_callback).raiseEvent(_consumesender, "complete", _result.getIsSuccess());
		return "";
	}

	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
	}
}
