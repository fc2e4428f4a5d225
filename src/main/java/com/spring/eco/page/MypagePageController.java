/*
 * Serves account pages under /page/mypage. The join, reqList and edit handlers return fixed
 * templates. The re-join and join-list handlers turn the Principal into a LoginUser, wrap its uuid
 * in a BaseDto, ask CommonService for the user's service status and pick a view from it. A
 * STATUS_REJECT status leads to joinWaiting. Join-list loads the user's mypage info through
 * InfoService only when a status exists and is not rejected. Requests without a principal get the
 * common login view.
 */
package com.spring.eco.page;

import com.spring.eco.domain.basket.code.UserStatusCode;
import com.spring.eco.domain.common.model.BaseDto;
import com.spring.eco.domain.common.model.StatusCheckVo;
import com.spring.eco.domain.common.service.CommonService;
import com.spring.eco.domain.info.model.UserInfoVo;
import com.spring.eco.domain.info.service.InfoService;
import com.spring.eco.global.model.LoginUser;
import com.spring.eco.global.utils.spring.EnvironmentUtil;

import java.security.Principal;
import java.util.Optional;

import lombok.RequiredArgsConstructor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.servlet.ModelAndView;

@Controller
@RequestMapping("/page/mypage")
@RequiredArgsConstructor
public class MypagePageController {


    private static final Logger log = LoggerFactory.getLogger(MypagePageController.class);
    private final EnvironmentUtil envUtil;
    private final InfoService infoService;
    private final CommonService commonService;

    @GetMapping("/join")
    public String pageMypageJoin(Model model) {
        return "mypage/join";
    }

    @GetMapping("/re-join")
    public ModelAndView pageMypageReJoin(ModelAndView model, Principal principal) {
        // Optional.ofNullable(principal).isPresent() is a plain null check, so LoginUser.of is
        // only called with a present principal.
        LoginUser loginUser = Optional.ofNullable(principal).isPresent() ? LoginUser.of(principal) : null;
        if (loginUser != null) {
            Long cbUserKey = loginUser.getUuid();
            BaseDto<Long> param = BaseDto.<Long>builder()
                    .data(cbUserKey)
                    .build();

            StatusCheckVo statusCheckVo = commonService.checkUserStatue(param);
            // When no status record comes back, this handler shows the rejoin view; join-list
            // sends the same case to joinWaiting instead.
            if (statusCheckVo != null && statusCheckVo.getPostUserServiceStatus().equals(UserStatusCode.STATUS_REJECT.getCode())){
                model.setViewName("joinWaiting");
            }else{
                model.setViewName("mypage/rejoin");
            }
        }else {
            model.setViewName("common/login");
        }
        // The ModelAndView Spring passed in is returned with only its view name set; no model data
        // is added on this path.
        return model;
    }

    @GetMapping("/join-list")
    public ModelAndView pageMypageJoinList(ModelAndView model, Principal principal) {
        LoginUser loginUser = Optional.ofNullable(principal).isPresent() ? LoginUser.of(principal) : null;
        if (loginUser != null) {
            Long cbUserKey = loginUser.getUuid();
            BaseDto<Long> param = BaseDto.<Long>builder()
                    .data(cbUserKey)
                    .build();
            StatusCheckVo statusCheckVo = commonService.checkUserStatue(param);
            // Only an existing, non-rejected status reaches the info lookup; both other outcomes
            // end at joinWaiting.
            if(statusCheckVo != null){
                if (statusCheckVo.getPostUserServiceStatus().equals(UserStatusCode.STATUS_REJECT.getCode())){
                    model.setViewName("joinWaiting");
                }else{
                    // The same BaseDto holding the uuid is reused as the info query, and the
                    // result is exposed to the template as data.
                    UserInfoVo userInfo = infoService.getUserMypageInfo( param);
                    model.addObject("data", userInfo);
                    model.setViewName("mypage/joinList");
                }
            }else{
                model.setViewName("joinWaiting");
            }
        }else {
            model.setViewName("common/login");
        }
        return model;
    }

    @GetMapping("/reqList")
    public String pageMyPostHistory(Model model) {
        return "mypage/reqList";
    }

    @GetMapping("/edit")
    public String pageMypageModify() {
        return "mypage/edit";
    }

}
