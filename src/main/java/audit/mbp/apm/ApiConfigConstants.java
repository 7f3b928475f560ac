/*
 * Holds fixed settings for the SDK whose EzeConstants enums it uses: an application key, whether
 * to capture a signature, the currency code, merchant name, login mode, app mode and communication
 * channel.
 */
package audit.mbp.apm;

import com.ezetap.sdk.EzeConstants;

public interface ApiConfigConstants {
	public static final String appKey = "YOUR_APP_KEY";
	public static final boolean captureSignature = true;
	public static final String currencyCode = "INR";
	public static final String merchantName = "SAMPLE MERCHANT";
	public static final EzeConstants.LoginAuthMode authMode = EzeConstants.LoginAuthMode.EZETAP_LOGIN_BYPASS;
	public static final EzeConstants.AppMode appMode = EzeConstants.AppMode.EZETAP_DEMO;
	public static final EzeConstants.CommunicationChannel preferredChannel = EzeConstants.CommunicationChannel.NONE;


}
