// Stand-in for the card-reader payment SDK (a device and billing service): only the constants the app names.
package com.ezetap.sdk;

public class EzeConstants {
	public enum LoginAuthMode { EZETAP_LOGIN_BYPASS }
	public enum AppMode { EZETAP_DEMO }
	public enum CommunicationChannel { NONE }
}
