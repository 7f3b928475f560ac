// Stand-in for the card-reader payment SDK (a device and billing service): reads a transaction from its JSON answer.
package com.ezetap.sdk;

import org.json.JSONObject;

public class TransactionDetails {
	private final JSONObject json;

	private TransactionDetails(JSONObject json) {
		this.json = json;
	}

	public static TransactionDetails getTransactionDetails(JSONObject json) {
		return new TransactionDetails(json);
	}

	public String getAuthCode() {
		return json.optString("authCode");
	}

	public double getTotalAmount() {
		return json.optDouble("amount", 0);
	}

	public String getTransactionId() {
		return json.optString("txnId");
	}

	public boolean isSignatureAttached() {
		return json.optBoolean("signatureAttached");
	}
}
