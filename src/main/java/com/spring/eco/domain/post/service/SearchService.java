/*
 * Builds catalog-search parameters from a SearchDto, calls the remote catalog and decorates the
 * rows it returns. It also looks up the user's region and libraries through the mapper and turns
 * autocomplete responses into SearchVo lists. getSearchList maps DTO fields onto API parameter
 * names, removes bold tags from string values and attaches a thumbnail or fallback image to each
 * row. It reports thumbnail failures through a flag in the returned map. getUserLib has to fetch
 * the region key before the library list, because the list query reads that key from the same
 * param.
 */
package com.spring.eco.domain.post.service;

import com.spring.eco.domain.basket.code.ServiceTypeCode;
import com.spring.eco.domain.common.model.BaseDto;
import com.spring.eco.domain.post.mapper.SearchMapper;
import com.spring.eco.domain.post.model.SearchDto;
import com.spring.eco.domain.post.model.SearchVo;
import com.spring.eco.domain.post.util.RestTemplateCall;

import java.util.ArrayList;
import java.util.Iterator;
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
public class SearchService {
	 private final SearchMapper searchMapper;
	 /**
	  * These are compared with postUserType in getSearchList to choose which library and region
	  * parameter names are sent.
	  */
	 private final String MYLIFE_CODE = ServiceTypeCode.SERVICE_MYLIFE.getCode() ;
	 private final String DURU_CODE = ServiceTypeCode.SERVICE_DURU.getCode();
	 private final HttpServletRequest request;
     private final RestTemplateCall restTemplateCall;

	@Transactional
	public List<SearchVo>  getUserLib(BaseDto<SearchDto> param) throws Exception{
		
		// Writing the key into the shared param is how getUserLibList's query receives the region
		// filter.
		int regionKey = searchMapper.getUserRegionKey(param);
		param.getData().setRegionKey(regionKey);
		
		return searchMapper.getUserLibList(param);
	}
	
	@Transactional
	public String getUserRegionName(BaseDto<SearchDto> param) throws Exception{
		String regionName =  searchMapper.getUserRegionName(param);
		return regionName;
	}
	
	
	@Transactional
	public Map<String, Object> getSearchList(SearchDto param) throws Exception{
		param.setRow(param.getSizePerPage());

		Map<String, String> resultParam = new LinkedHashMap<>();
		// These are separate ifs, but a given searchInfo can match at most one of them. An
		// unrecognised value adds no search-text parameter.
		if(param.getSearchInfo() != null){
			if(param.getSearchInfo().equals("keyword")){
                resultParam.put("keyword", param.getSearchTxt());
            }if(param.getSearchInfo().equals("title")){
                resultParam.put("title_search", param.getSearchTxt());
            }if(param.getSearchInfo().equals("author")){
                resultParam.put("author_search", param.getSearchTxt());
            }if(param.getSearchInfo().equals("publisher")){
                resultParam.put("publisher_search", param.getSearchTxt());
            }
		}
		// Facets are added after the searchInfo entries, so they overwrite the same key. For
		// example, searchInfo "publisher" with text "A" and publisher facet "B" sends
		// publisher_search=B.
		if(param.getPublisherFacet() != null){
			resultParam.put("publisher_search", param.getPublisherFacet());
		}
		if(param.getAuthorFacet() != null){
			resultParam.put("author_search", param.getAuthorFacet());
		}
		if(param.getPublisherYear() != null){
			resultParam.put("publisher_year", param.getPublisherYear());
		}
		if(param.getSizePerPage() != null){
			// Above, the page size was also copied to row. Here the same value is sent as the row
			// parameter.
			resultParam.put("row", param.getSizePerPage());
		}
		if(param.getPage() != null){
			resultParam.put("page", param.getPage());
		}
		if(param.getAbbrId() != null){
			resultParam.put("abbr_id", param.getAbbrId());
		}
		// A library number of 0 counts as unset. Mylife prefers the library facet, while duru
		// prefers the selected library. With libNo 3 and facet 7, mylife sends duruex_lib_nos=7
		// and duru sends duru_lib_nos=3. Other user types send no library or region parameter, and
		// a null user type throws NullPointerException.
		if(param.getPostUserType().equals(MYLIFE_CODE)){
			if(param.getLibNoFacet() != 0){
				resultParam.put("duruex_lib_nos", String.valueOf(param.getLibNoFacet()));
			}else if(param.getLibNo() != 0){
				resultParam.put("duruex_lib_nos", String.valueOf(param.getLibNo()));
			}

			if(param.getRegionName() != null){
                resultParam.put("duruex_jiyuk", param.getRegionName());
            }
		}else if(param.getPostUserType().equals(DURU_CODE)){
			if(param.getLibNo() != 0){
				resultParam.put("duru_lib_nos", String.valueOf(param.getLibNo()));
			}else if(param.getLibNoFacet() != 0){
				resultParam.put("duru_lib_nos", String.valueOf(param.getLibNoFacet()));
			}

			if(param.getRegionName() != null){
                resultParam.put("duru_jiyuk", param.getRegionName());
            }
		}
		if(param.getSort() != null){
			resultParam.put("sort", param.getSort());
		}
		if(param.getClassNo() != null){ 
			resultParam.put("class_no", param.getClassNo());
		}
		Map<String, Object> result = restTemplateCall.getCatalogListRestCall(resultParam);
		
		
		// txt에서 <b> 태그 제거
        Object dataValue = result.get("data");
        // This removes bold tags in place, the same way as the catalog lookup in
        // BookDetailService.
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
        // 썸네일 조회 실패 시 기본이미지로 대체하고 thumbnailError 로 알림
        boolean thumbnailError = false;
        if (dataList != null && !dataList.isEmpty()) {
            for (Map<String, Object> array : dataList) {
                String imgIsbn = (String) array.get("isbn");
                // The fallback path includes the servlet context path. A context "/eco" gives
                // "/eco/static/img/noimg.png".
                String defaultImg = request.getContextPath() + "/static/img/noimg.png";
                if (imgIsbn != null && !imgIsbn.equals("")) {
                	// A null thumbnail "data" or any exception from the call gives the default
                	// image and sets thumbnailError. A missing or empty isbn also gets the default
                	// image but leaves the flag unset.
                	try {
	                    Map<String, Object> resultImg = restTemplateCall.getThumbNailRestCall(imgIsbn);
	                    Object imgData = resultImg.get("data");

	                    if (imgData != null) {
	                    	array.put("imgUrl", imgData);
	                    } else {
	                    	log.warn("썸네일 API를 불러올 수 없습니다. 기본이미지로 대체합니다. isbn={}", imgIsbn);
	                    	array.put("imgUrl", defaultImg);
	                    	thumbnailError = true;
	                    }
	                } catch(Exception e) {
	        			log.warn("썸네일 API를 불러올 수 없습니다. 기본이미지로 대체합니다. isbn={}", imgIsbn);
	        			array.put("imgUrl", defaultImg);
	        			thumbnailError = true;
	        		}
                } else {
                    array.put("imgUrl", defaultImg);
                }
            }
        } else {
            System.out.println("No data found");
        }
        // The flag is always put into the result, and it is false when no rows came back.
        result.put("thumbnailError", thumbnailError);
		
		return result;
	}
	
	/**
	 * Reads "suggestions" as a list whose first element is a list of word arrays. Each array
	 * yields suggWord from index 0 and suggInfo from index 1, or "" when only index 0 exists. For
	 * example, ["java","book"] gives java/book and ["java"] gives java/"". If "suggestions" is not
	 * a list, the result is an empty list. An empty outer or inner list throws
	 * IndexOutOfBoundsException.
	 */
	public List<SearchVo> getSearchSuggestion(Map<String, Object> result){
		 // 제일 안쪽의 suggestions 리스트를 참조합니다.
        Object resultObj = result.get("suggestions");
        
        List<SearchVo> finalList = new ArrayList<SearchVo>();
        if (resultObj instanceof List) {
            List<String> suggestions = (List<String>) resultObj;
            System.out.println("suggestions == " + suggestions.toString());

            Object suggestion0 = suggestions.get(0);
            List<String> suggestion0List = (List<String>) suggestion0;
            
            Iterator iter = suggestion0List.iterator();
	   		 while(iter.hasNext()){
	   			// Each inner element must be an ArrayList, or this cast throws ClassCastException.
	   			ArrayList<String> array =  (ArrayList<String>) iter.next();
	   			if(array.size() >= 2){
	   				SearchVo searchVo = new SearchVo();
	   				searchVo.setSuggWord(array.get(0));
	   				searchVo.setSuggInfo(array.get(1));
	   				finalList.add(searchVo);
	   			}else {
	   				SearchVo searchVo = new SearchVo();
	   				searchVo.setSuggWord(array.get(0));
	   				searchVo.setSuggInfo("");
	   				finalList.add(searchVo);
				}
        
	   		 }
        }
        return finalList;
  
    }
	

}
