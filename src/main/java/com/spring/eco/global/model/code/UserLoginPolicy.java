/*
 * Holds two long period constants, one for password change and one for privacy policy change.
 */
package com.spring.eco.global.model.code;

public interface UserLoginPolicy {
	long PASSWORD_CHANGE_PERIOD = 90L;
	long PRIVACY_POLICY_CHANGE_PERIOD = 730L;
}
