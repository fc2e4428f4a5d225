/*
 * Runs batch jobs on the common mapper. At midnight it updates and logs the status of each user
 * returned by the MYLIFE status query, and at 00:05 it runs the basket cleanup. On the first of
 * each month it rebuilds three best-book tables, filling each book's image URL from a thumbnail
 * REST call by ISBN. setAbbrIdForBestBook has no schedule; it looks up each best book in a catalog
 * REST service and stores the first match with HTML tags stripped from its ISBN.
 */
package com.spring.eco.domain.common.service;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.spring.eco.domain.common.mapper.CommonMapper;
import com.spring.eco.domain.common.model.BaseDto;
import com.spring.eco.domain.common.model.BestBookDto;
import com.spring.eco.domain.common.model.PostUserStatusVo;
import com.spring.eco.domain.post.util.RestTemplateCall;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.scheduling.annotation.EnableScheduling;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@EnableScheduling
@Service
public class SchedulerService {

    private static final Logger log = LoggerFactory.getLogger(SchedulerService.class);

    private final CommonMapper commonMapper;
    private final RestTemplateCall restTemplateCall;

    /**
     * 사용자 상태변경 처리
     */
    @Scheduled(cron = "0 0 0 * * *")
    public void modifyStatusMylifeUser() {

        // For each user, the status update is issued first and then its log entry.
        List<PostUserStatusVo> userList = commonMapper.getStatusMylifeUser();

        if (userList.size() > 0) {
            for (PostUserStatusVo user : userList) {
                commonMapper.modifyStatusMylifeUser(user);

                commonMapper.registStatusMylifeUserLog(user);
            }
        }
    }

    /**
     * 장바구니 상태변경
     */
    @Scheduled(cron = "0 5 0 * * *")
    public void deleteBasketType() {
        // Runs daily at 00:05 (Spring cron fields are second, minute, hour, day, month, weekday),
        // five minutes after the status job.
        commonMapper.deleteBasketType();
    }

    /**
     * 택배서비스 베스트 테이블 등록 매월 1일 00:10 - 마이라이프 도서
     * @throws Exception
     */
    @Scheduled(cron = "0 10 0 1 * *")
    public void registBestMylifeBook() throws Exception {

        // Fires at 00:10 on day 1 of each month. Books with a null ISBN are skipped. Otherwise the
        // first entry of the response's data list becomes the image URL, and a missing data entry
        // leaves the URL unset.
        List<BestBookDto> bestBookList = commonMapper.getBestMylifeBook();

        for (BestBookDto bestBook : bestBookList) {
            if (bestBook.getBookIsbn() != null) {
                Map<String, Object> result = restTemplateCall.getThumbNailRestCall(bestBook.getBookIsbn());
                if (result.get("data") != null) {
                    @SuppressWarnings("unchecked")
                    List<String> imgUrl = (List<String>)result.get("data");
                    bestBook.setBookImgUrl(imgUrl.get(0));
                }
            }
        }

        // The whole list, including books without an image, goes to the mapper in one BaseDto
        // call.
        BaseDto<List<BestBookDto>> param = BaseDto.<List<BestBookDto>>builder()
            .data(bestBookList)
            .build();

        commonMapper.registBestMylifeBook(param);
    }

    /**
     * 택배서비스- 두루누리(기증) 베스트 테이블 등록 매월 1일 00:15 - 두루누리(기증)
     * @throws Exception
     */
    @Scheduled(cron = "0 15 0 1 * *")
    public void registBestDuruBook() throws Exception {

        // Same steps as the MYLIFE job, run at 00:15 on day 1 with the Duru best-book query and
        // insert.
        List<BestBookDto> bestBookList = commonMapper.getBestDuruBook();

        for (BestBookDto bestBook : bestBookList) {
            if (bestBook.getBookIsbn() != null) {
                Map<String, Object> result = restTemplateCall.getThumbNailRestCall(bestBook.getBookIsbn());
                if (result.get("data") != null) {
                    @SuppressWarnings("unchecked")
                    List<String> imgUrl = (List<String>)result.get("data");
                    bestBook.setBookImgUrl(imgUrl.get(0));
                }
            }
        }

        BaseDto<List<BestBookDto>> param = BaseDto.<List<BestBookDto>>builder()
            .data(bestBookList)
            .build();

        commonMapper.registBestDuruBook(param);
    }

    /**
     * 도서관서비스 베스트 테이블 등록 매월 1일 14:00 - 도서관서비스
     * @throws Exception
     */
    @Scheduled(cron = "0 0 14 1 * *")
    @Transactional
    public void registBestLibBook() throws Exception {
        // Runs at 14:00 on day 1 and is the only scheduled job marked transactional. Image URLs
        // are filled for two query results in turn, and then the second list is appended to the
        // first so that one insert call receives both.
        List<BestBookDto> bestBookList = commonMapper.getBestLibBook();
        for (BestBookDto bookImg : bestBookList) {
            String bookIsbn = bookImg.getBookIsbn();
            if (bookIsbn != null) {
                Map<String, Object> result = restTemplateCall.getThumbNailRestCall(bookImg.getBookIsbn());
                if (result.get("data") != null) {
                    @SuppressWarnings("unchecked")
                    List<String> imgUrl = (List<String>)result.get("data");
                    bookImg.setBookImgUrl(imgUrl.get(0));
                }
            }
        }

        List<BestBookDto> bestBookListAll = commonMapper.getBestLibBookAll();
        for (BestBookDto bookImg : bestBookListAll) {
            String bookIsbn = bookImg.getBookIsbn();
            if (bookIsbn != null) {
                Map<String, Object> result = restTemplateCall.getThumbNailRestCall(bookImg.getBookIsbn());
                if (result.get("data") != null) {
                    @SuppressWarnings("unchecked")
                    List<String> imgUrl = (List<String>)result.get("data");
                    bookImg.setBookImgUrl(imgUrl.get(0));
                }
            }
        }

        // addAll changes bestBookList in place, keeping the getBestLibBook rows first. For
        // example, 10 rows plus 50 rows give 60 rows in that order.
        bestBookList.addAll(bestBookListAll);
        BaseDto<List<BestBookDto>> param = BaseDto.<List<BestBookDto>>builder()
            .data(bestBookList)
            .build();

        commonMapper.registBestLibBook(param);
    }

    /**
     * 베스트 도서에 abbr 세팅
     * @throws UnsupportedEncodingException
     * @throws JsonProcessingException
     */
    public void setAbbrIdForBestBook() throws UnsupportedEncodingException, JsonProcessingException {
        List<BestBookDto> bookList = commonMapper.getBestBookList();

        // A single param map is reused for every book, and its isbn and duruex_jiyuk entries are
        // overwritten on each pass before the catalog call.
        Map<String, String> param = new HashMap<String, String>();
        Map<String, Object> result = new LinkedHashMap<String, Object>();
        for (BestBookDto book : bookList) {
            if (book != null) {
                param.put("isbn", book.getBookIsbn());
                param.put("duruex_jiyuk", book.getRegionName());
                result = restTemplateCall.getCatalogListRestCall(param);
                @SuppressWarnings("unchecked")
                List<Map<String, Object>> dataList = (List<Map<String, Object>>) result.get("data");
                // Books with no catalog hit, or with a null first entry, are skipped. Only the
                // first returned record is stored.
                if (dataList.isEmpty() || dataList.get(0) == null) {
                    continue;
                }

                Map<String, Object> info = dataList.get(0);
                String paramIsbn = (String) info.get("isbn");

                // 태그 제거
                Pattern pattern = Pattern.compile("<[^>]*>");
                Matcher matcher = pattern.matcher(paramIsbn);

                // The regex removes every <...> tag, so an ISBN like <b>9781234567890</b> becomes
                // 9781234567890, and trim drops surrounding spaces before the value is written
                // back into info.
                String newIsbn = matcher.replaceAll("");

                info.put("isbn", newIsbn.trim());

                // The mapper receives the cleaned catalog record itself, not the best-book row.
                BaseDto<Map<String, Object>> params = BaseDto.<Map<String, Object>>builder()
                    .data(info)
                    .build();
                commonMapper.setAbbrIdForBestBook(params);
            }
        }
    }

    public SchedulerService(final CommonMapper commonMapper, final RestTemplateCall restTemplateCall) {
        this.commonMapper = commonMapper;
        this.restTemplateCall = restTemplateCall;
    }

}
