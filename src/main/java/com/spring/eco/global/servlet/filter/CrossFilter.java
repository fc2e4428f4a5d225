/*
 * Declares an empty filter class with no members or behavior.
 */
package com.spring.eco.global.servlet.filter;

public class CrossFilter {
}
