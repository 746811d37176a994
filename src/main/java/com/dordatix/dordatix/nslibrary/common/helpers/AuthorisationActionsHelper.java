/*
 * Validates sign-up credentials and returns the first failing check as a checkLoginError value, or
 * eOK when all pass. The checks run in a fixed order (mail, length, complexity, mail inside
 * password, confirmation), so one call reports only one error.
 */
package com.dordatix.dordatix.nslibrary.common.helpers;

import com.dordatix.legacy.base.tools.regex.UtilsRegexPatterns;

public class AuthorisationActionsHelper {

	public enum checkLoginError {
		eOK,
		eINVALID_MAIL,
		eTOO_SHORT,
		eWRONG_CONFIRMATION_PWD,
		eLOW_PWD_COMPLEXITY,
		eLOGIN_IN_PASSWORD
	}

	/**
	 * Example: a valid mail with the password "abc" gives eTOO_SHORT even when confirmationPwd
	 * differs, because the confirmation is compared last.
	 */
	public static checkLoginError checkLogin(String mail, String password, String confirmationPwd) {
		checkLoginError error = checkLoginError.eOK;

		if (mail == null || mail.isEmpty() || !UtilsRegexPatterns.isEmailFormatIsGood(mail)) {
			error = checkLoginError.eINVALID_MAIL;
		} else if (password == null || password.isEmpty() || password.length() < 8) {
			error = checkLoginError.eTOO_SHORT;
		} else if (!UtilsRegexPatterns.isPwdFormatIsGood(password)) {
			error = checkLoginError.eLOW_PWD_COMPLEXITY;
		} else if (mail.contains(password) || password.contains(mail)) {
			error = checkLoginError.eLOGIN_IN_PASSWORD;
		} else if (!password.equals(confirmationPwd)) {
			error = checkLoginError.eWRONG_CONFIRMATION_PWD;
		}

		return error;
	}
}
