/*
 * Serves the banner list for one service type at GET /api/banners. The type parameter is checked
 * first and must resolve through CyberServiceType.find; otherwise an IllegalArgumentException is
 * thrown. With test=Y the method returns two hand-built sample banners and never calls
 * BannerService. Otherwise it loads the list from BannerService and runs cleanForDisplay on each
 * entry before wrapping the list in a RestResponse.
 */
package com.spring.eco.domain.common.controller;

import com.spring.eco.domain.common.model.BannerVo;
import com.spring.eco.domain.common.service.BannerService;
import com.spring.eco.global.model.CyberServiceType;
import com.spring.eco.global.model.RestResponse;
import com.spring.eco.global.utils.object.EcoDateUtil;
import com.spring.eco.global.utils.object.EcoStringUtil;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lombok.RequiredArgsConstructor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/banners")
@RequiredArgsConstructor
public class BannerController {

    private static final Logger log = LoggerFactory.getLogger(BannerController.class);
    private final BannerService bannerService;

    @GetMapping(value = {""})
    public RestResponse getBanners(
            @RequestParam(value = "type", required = false) String type,
            @RequestParam(value = "test", required = false) String test) {
        // A null or empty type stops the request here, so CyberServiceType.find never sees it.
        if (EcoStringUtil.isEmpty(type)) {
            throw new IllegalArgumentException("type is required");
        }

        CyberServiceType cyberServiceType = CyberServiceType.find(type);
        // An unknown type makes find return null, and the error message then lists every enum
        // constant so the caller can see the accepted values.
        if (cyberServiceType == null) {
            StringBuilder sb = new StringBuilder();
            for (CyberServiceType typeEnum : CyberServiceType.values()) {
                sb.append(typeEnum.getName()).append(" : ").append(typeEnum.getCode());
                // The separator goes only between entries: each constant is compared by identity
                // with the last element of values(), so the text reads "name : code , name : code"
                // with no trailing separator.
                if (typeEnum != CyberServiceType.values()[CyberServiceType.values().length - 1]) {
                    sb.append(" , ");
                }
            }
            String message = "Invalid type. type must be one of " + sb;
            throw new IllegalArgumentException(message);
        }

        List<BannerVo> bannerList = new ArrayList<>();

        // The comparison ignores case, so "y" also selects the sample data, and the type must
        // still be valid even though the samples do not use it.
        if ("Y".equalsIgnoreCase(test)) {
            BannerVo test1 = new BannerVo();
            test1.setBanSeq(1L);
            test1.setFixYn("Y");
            test1.setBanImage("asdadasde23526.png");
            test1.setBanImageOriginal("2024년배너.png");
            test1.setBanLink("https://www.naver.com");
            // One clock reading anchors both samples, so each one is active from exactly one day
            // before the request until one day after it.
            LocalDateTime now = LocalDateTime.now();
            Date startDate = EcoDateUtil.getDateFromLocalDateTime(now.minusDays(1));
            Date endDate = EcoDateUtil.getDateFromLocalDateTime(now.plusDays(1));
            test1.setBanActStart(startDate);
            test1.setBanActEnd(endDate);
            bannerList.add(test1);

            BannerVo test2 = new BannerVo();
            test2.setBanSeq(2L);
            test2.setFixYn("N");
            test2.setBanImage("888ssdadasde27kior529.png");
            test2.setBanImageOriginal("");
            test2.setBanLink("https://www.naver.com");
            startDate = EcoDateUtil.getDateFromLocalDateTime(now.minusDays(1));
            endDate = EcoDateUtil.getDateFromLocalDateTime(now.plusDays(1));
            test2.setBanActStart(startDate);
            test2.setBanActEnd(endDate);
            bannerList.add(test2);

            return new RestResponse(bannerList);
        }

        // The service list replaces the empty list created above, and every element passes through
        // cleanForDisplay before it is returned.
        bannerList = bannerService.getBannerList(cyberServiceType);
        for (BannerVo banner : bannerList) {
            banner.cleanForDisplay();
        }

        return new RestResponse(bannerList);
    }


}
