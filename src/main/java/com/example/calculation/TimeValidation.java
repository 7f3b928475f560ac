package com.example.calculation;

/**
 * 24-hour H:m time. Hour and minute may be one digit, as the form's own default "9:5" is.
 */
public class TimeValidation {

	private static final String TIME24_PATTERN = "([01]?[0-9]|2[0-3]):[0-5]?[0-9]";

	public boolean validate(String time) {
		return time.matches(TIME24_PATTERN);
	}
}
