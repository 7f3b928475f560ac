// Stand-in for the card-reader payment SDK (a device and billing service): the configuration the app builds.
package com.ezetap.sdk;

public class EzetapApiConfig {
	final String merchantName;
	final String currencyCode;

	public EzetapApiConfig(EzeConstants.LoginAuthMode authMode, String appKey, String merchantName, String currencyCode,
			EzeConstants.AppMode appMode, boolean captureSignature, EzeConstants.CommunicationChannel channel) {
		this.merchantName = merchantName;
		this.currencyCode = currencyCode;
	}
}
