/*
 * Fetches a catalog list through the remote catalog call, removes bold tags from its string fields
 * and attaches a thumbnail URL to each row, changing the returned map in place. checkBasket passes
 * straight through to the mapper. The injected HttpServletRequest supplies the context path for
 * the fallback image.
 */
package com.spring.eco.domain.post.service;

import com.spring.eco.domain.common.model.BaseDto;
import com.spring.eco.domain.post.mapper.BookDetailMapper;
import com.spring.eco.domain.post.model.BookDetailVo;
import com.spring.eco.domain.post.model.SearchDto;
import com.spring.eco.domain.post.util.RestTemplateCall;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Slf4j
@Service
@RequiredArgsConstructor
public class BookDetailService {
	private final BookDetailMapper bookDetailMapper;
	private final RestTemplateCall restTemplateCall;
	private final HttpServletRequest request;

	public BookDetailVo checkBasket(BaseDto<Map<String, Object>> libSetParam){
		return bookDetailMapper.checkBasket(libSetParam);
	}

	@Transactional
	public Map<String, Object> getSearchListInfo(SearchDto param) throws Exception{
		// Copies the page size onto row. Only abbr_id is forwarded to the remote call below.
		param.setRow(param.getSizePerPage());
        Map<String, String> resultParam = new LinkedHashMap<>();
		
		// With no abbrId, the remote call receives an empty parameter map.
		if(param.getAbbrId() != null){
			resultParam.put("abbr_id", param.getAbbrId());
		}

		Map<String, Object> result = restTemplateCall.getCatalogListRestCall(resultParam);
		
		
		// txt에서 <b> 태그 제거
        Object dataValue = result.get("data");
        // A value is replaced only under a key that is already present, so the row's key set stays
        // the same during the loop. For example, "<b>Java</b> 입문" becomes "Java 입문". Non-String
        // values are left as they are.
        if (dataValue instanceof List) {
            List<Map<String, Object>> dataListValue = (List<Map<String, Object>>) dataValue;
            for (Map<String, Object> entry : dataListValue) {
                for (Map.Entry<String, Object> subEntry : entry.entrySet()) {
                    if (subEntry.getValue() instanceof String) {
                        String stringValue = (String) subEntry.getValue();
                        stringValue = stringValue.replaceAll("<b>", "").replaceAll("</b>", "");
                        entry.put(subEntry.getKey(), stringValue);
                    }
                }
            }
        }

        List<Map<String, Object>> dataList = (List<Map<String, Object>>) result.get("data");
        if (dataList != null && !dataList.isEmpty()) {
            for (Map<String, Object> array : dataList) {
                // The cast expects a String isbn. A null or empty isbn gets the context-path
                // fallback image. Whatever the thumbnail call returns under "data" is stored as
                // imgUrl, even null.
                String imgIsbn = (String) array.get("isbn");
                if (imgIsbn != null && !imgIsbn.equals("")) {
                    Map<String, Object> resultImg = restTemplateCall.getThumbNailRestCall(imgIsbn);
                    array.put("imgUrl", resultImg.get("data"));
                } else {
                    array.put("imgUrl",request.getContextPath() + "/static/img/noimg.png");
                }
            }
        } else {
            System.out.println("No data found");
        }
		return result;
	}
}
