/*
 * Declares an empty public class with no fields or methods.
 */
package com.spring.eco.global.utils.api;

public class RestCall {
}
