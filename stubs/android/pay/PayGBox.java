// Stand-in for the billing SDK, which is not part of this project: it answers unpaid, so every
// payGame(id) reports payFail(id); payOK and payFail log the item id.
package android.pay;

import android.app.Activity;
import android.util.Log;

public class PayGBox {
	private final static String TAG = "PayGBox";

	public PayGBox(Activity activity) {
	}

	public void payGame(int id) {
		payFail(id);
	}

	public static void payOK(int id) {
		Log.i(TAG, "payOK " + id);
	}

	public static void payFail(int id) {
		Log.i(TAG, "payFail " + id);
	}
}
