/*
 * Thin read-only pass-through for main-page data: each method forwards straight to the matching
 * MainBannerMapper query and returns its result unchanged, with no caching, filtering or shared
 * state beyond the injected mapper. getFixBanner yields a single record, while the others yield
 * lists.
 */
package com.spring.eco.domain.main.service;

import com.spring.eco.domain.main.mapper.MainBannerMapper;
import com.spring.eco.domain.main.model.MainDto;
import com.spring.eco.domain.main.model.MainVo;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springframework.stereotype.Service;

@Slf4j
@Service
@AllArgsConstructor

public class MainBannerService {

    private final MainBannerMapper mainBannerMapper;

    public MainVo getFixBanner(){ return mainBannerMapper.getFixBanner(); }

    public List<MainVo> getOrderBanner(){ return mainBannerMapper.getOrderBanner(); }

    public List<MainVo> getMainNotice(){ return mainBannerMapper.getMainNotice(); }

    public List<MainVo> getMainQna(){ return mainBannerMapper.getMainQna();}

    public List<MainVo> getMainFaq(){ return mainBannerMapper.getMainFaq();}

    /**
     * Only this query takes input, and the DTO is handed to the mapper as is.
     */
    public List<MainVo> getMainPostStop(MainDto dto){ return mainBannerMapper.getMainPostStop(dto);}

}
