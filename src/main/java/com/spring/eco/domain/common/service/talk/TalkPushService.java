/*
 * Builds talk or long-SMS messages for users and passes each one to
 * VscAlimTalkMapper.sendAlimTalk. sendHub resolves a TalkTemplate by its code and routes to a
 * per-template method. That method fills the template's placeholders from an AlimTalkVo and
 * renders a fallback SMS text from a body the mapper supplies. It then picks the message type from
 * the user's consent flags. Every send path wraps its TalkRequest in a TalkAgentMsgBuilder, calls
 * build only after isValidRequest passes, and returns -1 when validation fails.
 */
package com.spring.eco.domain.common.service.talk;

import com.spring.eco.domain.common.mapper.VscAlimTalkMapper;
import com.spring.eco.domain.common.model.AlimTalkVo;
import com.spring.eco.domain.common.model.BaseDto;
import com.spring.eco.global.error.exception.BusinessException;
import com.spring.eco.global.infra.sms.talk.TalkAgentMsgBuilder;
import com.spring.eco.global.infra.sms.talk.error.RequestParsingException;
import com.spring.eco.global.infra.sms.talk.model.TalkDto;
import com.spring.eco.global.infra.sms.talk.model.TalkRequest;
import com.spring.eco.global.infra.sms.talk.model.TalkTemplate;
import com.spring.eco.global.infra.sms.talk.model.TalkType;

import java.util.ArrayList;
import java.util.List;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.springframework.stereotype.Service;

/**
 * 알림톡 / SMS 발송 서비스
 */
@Slf4j
@Service
@RequiredArgsConstructor
public class TalkPushService {
	private final VscAlimTalkMapper vscAlimTalkMapper;
	
	/**
	 * Mapper passthrough; the AlimTalkVo it returns is what sendHub reads placeholder values and
	 * consent flags from.
	 */
	public AlimTalkVo getAlimTalkInfo(BaseDto<?> param) {
		return vscAlimTalkMapper.getAlimTalkInfo(param);
	};
	
	public List<String> getBookTitles(BaseDto<?> param){
		return vscAlimTalkMapper.getBookTitles(param);
	}
	
	/**
	 * Returns 0 for a resolved template that has no branch below, -1 when the chosen method's
	 * request fails validation, and otherwise whatever the mapper's send returns.
	 */
	public int sendHub(AlimTalkVo alimTalkVo, TalkTemplate talkTemplate) {
		TalkTemplate foundTemplate = TalkTemplate.find(talkTemplate.getCode());
		int result = 0;
		if(foundTemplate != null) {
			switch(foundTemplate) {
			case USER_POST_JOIN : 
				result = userPostJoin(alimTalkVo, talkTemplate);
				break;
			case USER_M_APPLY : 
				result = userMApply(alimTalkVo, talkTemplate);
				break;
			default :
				break;
			}
		} else {
			// A code that find cannot resolve raises a BusinessException instead of returning 0.
			throw new BusinessException("Unknown template code: " + talkTemplate.getCode());
		}
		return result;
	}
	
	public int userPostJoin(AlimTalkVo alimTalkVo, TalkTemplate talkTemplate) {
		String templateCode = talkTemplate.getCode();
		// The template's placeholder list drives both the template data and the SMS substitution,
		// so datas keeps the placeholders' order.
		List<String> holderList = talkTemplate.getDataPlaceholdersList();
		ArrayList<String> datas  = new ArrayList<String>();
		for(String placeholder : holderList) {
			String value = getPlaceholderValue(alimTalkVo, placeholder);
			System.out.println("value : "+value);
			datas.add(value);
		}
		
		// The SMS body is fetched and rendered by template code even when the message type ends up
		// as TALK.
		String smsMessage = generateSmsMessage(alimTalkVo, templateCode,holderList);
		
		// Both consent flags must be non-null because equals is called on them; only sms Y with
		// talk N gives LONG_SMS, while Y/Y, N/N and N/Y all give TALK.
		TalkType msgType = null;
		
		//SMS전용 : sms수신이 "Y" and 알림톡수신이 "N"
		if(alimTalkVo.getSmsAcceptYn().equals("Y") && alimTalkVo.getTalkAcceptYn().equals("N")) {
			msgType = TalkType.LONG_SMS;
		}else{
			msgType = TalkType.TALK; //1:SMS + 알림톡(수신동의)
		}
	
		TalkRequest request = new TalkRequest
					.Builder(msgType,alimTalkVo.getCbPhoneNum()) 										//SMS or ALIMTALK type, 수신번호
					.template(talkTemplate) 															//TalkTemplate
					.templateData(datas) 																//템플릿 내용에 들어갈 데이터
					.isRequireFast(false) 																//true/false
					.smsMessage(smsMessage)
					.build();
		
		TalkAgentMsgBuilder talkAgentMsgBuilder = new TalkAgentMsgBuilder(request);
		int result = -1;
		// When validation fails, the parsing exception's message is logged and the mapper is never
		// called, leaving -1.
		if(talkAgentMsgBuilder.isValidRequest()) { //message 유효성 체크
			TalkDto talkDto = talkAgentMsgBuilder.build();
			result = vscAlimTalkMapper.sendAlimTalk(talkDto);
		}else {
			log.error("TalkAgentMsgBuilder build error : {}",talkAgentMsgBuilder.getParsingException().getMessage());
		}
		
		return result;
	}
	
	/**
	 * Follows the same steps as userPostJoin, except that the request also carries a fixed link.
	 */
	public int userMApply(AlimTalkVo alimTalkVo, TalkTemplate talkTemplate) {
		String templateCode = talkTemplate.getCode();
		List<String> holderList = talkTemplate.getDataPlaceholdersList();
		
		ArrayList<String> datas  = new ArrayList<String>();
		for(String placeholder : holderList) {
			String value = getPlaceholderValue(alimTalkVo, placeholder);
			System.out.println("value : "+value);
			datas.add(value);
		}
		
		String smsMessage = generateSmsMessage(alimTalkVo, templateCode,holderList);
		System.out.println("smsMessage : "+smsMessage);
		TalkType msgType = null;
		
		//SMS전용 : sms수신이 "Y" and 알림톡수신이 "N"
		if(alimTalkVo.getSmsAcceptYn().equals("Y") && alimTalkVo.getTalkAcceptYn().equals("N")) {
			msgType = TalkType.LONG_SMS;
		}else{
			msgType = TalkType.TALK; //1:SMS + 알림톡(수신동의)
		}
		
		TalkRequest request = new TalkRequest
					.Builder(msgType,alimTalkVo.getCbPhoneNum()) 										//SMS or ALIMTALK type, 수신번호
					.template(talkTemplate) 															//TalkTemplate
					.templateData(datas) 																//템플릿 내용에 들어갈 데이터
					.isRequireFast(false) 																//true/false
					.smsMessage(smsMessage)
					.link("https://www.service.example/")
					.build();
	
		TalkAgentMsgBuilder talkAgentMsgBuilder = new TalkAgentMsgBuilder(request);
		
		int result = -1;
		if(talkAgentMsgBuilder.isValidRequest()) { //message 유효성 체크
			TalkDto talkDto = talkAgentMsgBuilder.build();
			
			result = vscAlimTalkMapper.sendAlimTalk(talkDto);
		}else {
			log.error("TalkAgentMsgBuilder build error : {}",talkAgentMsgBuilder.getParsingException().getMessage());
		}
		
		return result;
	}
	
	/**
	 * Each placeholder in the mapper's body is replaced, every occurrence, by its value. The value
	 * is looked up with the trimmed placeholder, while replace searches for the placeholder text
	 * as listed. The body returned by getSmsMessage must be non-null.
	 */
	private String generateSmsMessage(AlimTalkVo alimTalkVo, String templateCode, List<String> dataPlaceholders) {
		String smsMessage = vscAlimTalkMapper.getSmsMessage(templateCode);
		
		for (String placeholder : dataPlaceholders) {
			String placeholderValue = getPlaceholderValue(alimTalkVo, placeholder.trim());
		    smsMessage = smsMessage.replace(placeholder, placeholderValue);
		}
		return smsMessage;
	}
	
	/**
	 * Maps five fixed tokens to AlimTalkVo fields and trims the value. The matched field must be
	 * non-null, or trim throws NullPointerException. Any other token yields an empty string in
	 * both the template data and the SMS text.
	 */
	private String getPlaceholderValue(AlimTalkVo alimTalkVo, String placeholder) {
	    String value;
	    if ("#{회원명}".equals(placeholder)) {
		    value = alimTalkVo.getCbUserName().trim();
		} else if ("#{신청서비스명}".equals(placeholder)) {
			value = alimTalkVo.getPostUserTypeStr().trim();
		} else if ("#{소속도서관명}".equals(placeholder)) {
			value = alimTalkVo.getPblName().trim();
		} else if ("#{아이디}".equals(placeholder)) {
			value = alimTalkVo.getCbUserId().trim();
		} else if ("#{신청도서정보상세}".equals(placeholder)) {
			value = alimTalkVo.getBookTitles().trim();
		} else {
		    value = ""; // 기본값 또는 오류 처리를 위한 값.
		}
	    return value;
	}
	
	/**
	 * Sends USER_POST_JOIN as TALK to the given number with one fixed data value and fixed
	 * fallback text, without using sendHub or getPlaceholderValue.
	 */
	public int testSend(String testPhoneNum) {
		ArrayList<String> datas  = new ArrayList<String>();
		datas.add("나는야홍길동");
		
		TalkRequest request = new TalkRequest
				.Builder(TalkType.TALK,testPhoneNum) 							//SMS or ALIMTALK type, 수신번호
				.template(TalkTemplate.USER_POST_JOIN) 					//TalkTemplate
				.templateData(datas) 								//템플릿 내용에 들어갈 데이터
				.isRequireFast(false) 								//true/false
				.smsMessage("알림톡 발송실패")    					 		 //MessageType이 SMS 일 경우 보낼 메시지
				.link("https://www.naver.com")
				.build();
		
		TalkAgentMsgBuilder talkAgentMsgBuilder = new TalkAgentMsgBuilder(request);
		
		int result = -1;
		if(talkAgentMsgBuilder.isValidRequest()) {	//message 유효성 체크
			TalkDto talkDto = talkAgentMsgBuilder.build();
			
			result = vscAlimTalkMapper.sendAlimTalk(talkDto);
		}else {
			log.error("TalkAgentMsgBuilder build error : {}",talkAgentMsgBuilder.getParsingException().getMessage());			
		}
		
		return result;
	}
	
	/**
	 * Sends a request the caller has already built. A RequestParsingException thrown by build is
	 * caught and logged here, leaving result at -1.
	 */
	public int sendNoticeTalkOrSMS(TalkRequest talkRequest) {
		TalkAgentMsgBuilder talkAgentMsgBuilder = new TalkAgentMsgBuilder(talkRequest);
		int result = -1;
		if(talkAgentMsgBuilder.isValidRequest()) {	//message 유효성 체크
			try {
				TalkDto talkDto = talkAgentMsgBuilder.build();
				
				result = vscAlimTalkMapper.sendAlimTalk(talkDto);
			} catch (RequestParsingException e) {
				log.error("TalkAgentMsgBuilder build error ",e);
			}
		}else {
			// The whole request is logged along with the parser message, so the failing input can
			// be seen.
			log.error("TalkRequest : {}",talkRequest.toString());
			log.error("TalkAgentMsgBuilder build error : {}",talkAgentMsgBuilder.getParsingException().getMessage());			
		}
		
		return result;
	}
}
