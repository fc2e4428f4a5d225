/*
 * Declares a class named as a validator, with no fields or methods.
 */
package com.spring.eco.domain.user.validator;

public class ViewHistoryValidator {
}
