/*
 * Adds field errors to a Spring BindingResult, using the field name as both the object name and
 * the field; the second overload also records the rejected value and passes no error codes or
 * arguments.
 */
package com.spring.eco.global.utils.spring;

import org.springframework.validation.BindingResult;
import org.springframework.validation.FieldError;

public class BindingErrorUtil {

    public static void addError(BindingResult bindingResult, String field, String message) {
        bindingResult.addError(new FieldError(field, field, message));
    }

    public static void addError(BindingResult bindingResult, String field, String rejectValue, String message) {
        bindingResult.addError(new FieldError(field, field, rejectValue, false, null, null, message));
    }

}
