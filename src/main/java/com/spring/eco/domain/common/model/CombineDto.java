/*
 * Generic container built with Lombok that pairs two payloads of caller-chosen types with optional
 * pagination, user and file data, so one object can carry a combined result.
 */
package com.spring.eco.domain.common.model;

import com.spring.eco.global.model.CyberUser;
import com.spring.eco.global.utils.file.FileDto;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@Builder
@NoArgsConstructor
public class CombineDto <T1, T2>{
    private T1 data1;
    private T2 data2;
    private Pagination pagination;
    private CyberUser cyberUser;
    private CommonDto user;
    private FileDto fileData;
}
