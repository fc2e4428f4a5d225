/*
 * Carries paging and search filters as strings; paging defaults to page "1" with "10" rows per
 * page.
 */
package com.spring.eco.domain.communication.model.stop;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class StopDto {
    private String page = "1";
    private String sizePerPage = "10";
    private String searchType;
    private String searchKeyword;
}
