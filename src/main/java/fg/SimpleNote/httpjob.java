// Stand-in for the B4A HttpUtils2 job class (own code): a GET on a background thread whose outcome
// arrives as jobdone(job) on the target module.
package fg.SimpleNote;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.net.HttpURLConnection;
import java.net.URL;

public class httpjob extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	public Common __c = null;
	public String _jobname = "";
	public boolean _success = false;
	public Object _target = null;

	private void innerInitialize(BA _ba) throws Exception {
		if (ba == null) {
			ba = new BA(_ba, this, htSubs, "fg.SimpleNote.httpjob");
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
		}
		ba.raiseEvent2(null, true, "class_globals", false);
	}

	public String _class_globals() throws Exception {
		_jobname = "";
		_success = false;
		_target = null;
		return "";
	}

	public String _initialize(BA _ba, String _name, Object _target) throws Exception {
		innerInitialize(_ba);
		_jobname = _name;
		this._target = _target;
		return "";
	}

	/** Success is a 2xx answer; the result is set and jobdone raised on the main thread. */
	public String _download(final String _link) throws Exception {
		new Thread() {
			public void run() {
				boolean ok = false;
				try {
					HttpURLConnection c = (HttpURLConnection) new URL(_link).openConnection();
					c.setConnectTimeout(30000);
					c.setReadTimeout(30000);
					int code = c.getResponseCode();
					ok = code / 100 == 2;
					c.disconnect();
				} catch (Exception e) {
				}
				final boolean fok = ok;
				BA.handler.post(new Runnable() {
					public void run() {
						_success = fok;
						Common.CallSubNew2(ba, _target, "jobdone", httpjob.this);
					}
				});
			}
		}.start();
		return "";
	}

	public String _release() throws Exception {
		return "";
	}

	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
	}
}
