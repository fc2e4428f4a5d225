/*
 * Adds no members; every property and accessor comes from NoticeCategoryEntity.
 */
package com.spring.eco.domain.communication.model.notice;

public class NoticeCategoryVo extends NoticeCategoryEntity {
	
}
