/*
 * MyBatis mapper interface for the main-page queries; every method yields MainVo rows, and only
 * the post-stop query takes a MainDto argument.
 */
package com.spring.eco.domain.main.mapper;

import com.spring.eco.domain.main.model.MainDto;
import com.spring.eco.domain.main.model.MainVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
 *
 * 설명 : 배너 Mapper
 */

@Mapper
public interface MainBannerMapper {

    MainVo getFixBanner();

    List<MainVo> getOrderBanner();

    List<MainVo> getMainNotice();

    List<MainVo> getMainQna();

    List<MainVo> getMainFaq();

    List<MainVo> getMainPostStop(MainDto mainDto);
}
