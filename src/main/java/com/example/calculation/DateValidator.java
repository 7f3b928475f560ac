/*
 * Checks the dd/mm/yy shape with a regex, then parses strictly so that only real calendar days
 * pass.
 */
package com.example.calculation;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * dd/mm/yy date that exists in the calendar, so "31/02/24" is refused.
 */
public class DateValidator {

	private static final String DATE_PATTERN = "(0?[1-9]|[12][0-9]|3[01])/(0?[1-9]|1[012])/[0-9]{2}";

	public boolean validate(String date) {
		if (!date.matches(DATE_PATTERN)) {
			return false;
		}
		SimpleDateFormat format = new SimpleDateFormat("dd/MM/yy");
		// Lenient parsing would roll 31/02/24 over into March; strict mode throws instead.
		format.setLenient(false);
		try {
			format.parse(date);
			return true;
		} catch (ParseException e) {
			return false;
		}
	}
}
