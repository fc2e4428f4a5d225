/*
 * Empty base type that MainVo extends; it adds no fields or behaviour.
 */
package com.spring.eco.domain.main.model;

public class MainEntity {

}
