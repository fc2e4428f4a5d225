package com.spring.eco.domain.common.mapper;

import com.spring.eco.domain.common.model.AlimTalkVo;
import com.spring.eco.domain.common.model.BaseDto;
import com.spring.eco.global.infra.sms.talk.model.TalkDto;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface VscAlimTalkMapper {

    /** 발송 대상 회원 정보 (data.cbUserKey) */
    AlimTalkVo getAlimTalkInfo(BaseDto<?> param);

    /** 신청 도서명 */
    List<String> getBookTitles(BaseDto<?> param);

    /** 발송 에이전트 등록 */
    int sendAlimTalk(TalkDto talkDto);

    /** 템플릿 코드의 SMS 문구 */
    String getSmsMessage(String templateCode);
}
