// Stand-in for the card-reader payment SDK (a device and billing service). There is no card reader here,
// so every payment comes back to the calling activity as not paid.
package com.ezetap.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;

public class EzetapPayApis {
	public static final int RESULT_NOT_PAID = 3001;
	private final EzetapApiConfig config;

	private EzetapPayApis(EzetapApiConfig config) {
		this.config = config;
	}

	public static EzetapPayApis create(EzetapApiConfig config) {
		return new EzetapPayApis(config);
	}

	public void startCardPayment(Activity activity, int requestCode, String username, double amount, String orderNo,
			double tipAmount, String mobileNo, String email, Object a, Object b, Object c) {
		Intent result = new Intent().putExtra("responseData", "{\"errorCode\":\"NOT_PAID\",\"errorMessage\":\"No card reader: "
				+ config.currencyCode + " " + amount + " for order " + orderNo + " not paid\"}");
		// handed back later on the main thread, to the activity's onActivityResult as an SDK's own screen would
		new Handler(Looper.getMainLooper()).post(() -> {
			try {
				Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
				m.setAccessible(true);
				m.invoke(activity, requestCode, RESULT_NOT_PAID, result);
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		});
	}
}
