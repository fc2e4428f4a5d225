/*
 * Tests the Q&A board through its endpoints: captcha, posting a secret question with an
 * attachment, search, reading, editing, deleting and the refusals. Posting needs the captcha
 * answer, which captcha reads from the session after requesting the image. Because of that, the
 * same session object must go to both calls. askSecretQuestion returns the highest board key in
 * TB_QNA as the new question's key. Rollback removes all rows after each test.
 */
package com.spring.eco.domain.communication;

import static org.hamcrest.Matchers.contains;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.csrf;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.spring.eco.IntegrationTest;

import nl.captcha.Captcha;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.transaction.annotation.Transactional;

@Transactional
class QnaControllerTest extends IntegrationTest {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    /** 자동입력 방지문자를 받아 그 답 */
    private String captcha(MockHttpSession session) throws Exception {
        mockMvc.perform(get("/api/bbs/qna/captcha").session(session))
                .andExpect(status().isOk())
                .andExpect(content().contentType(MediaType.IMAGE_PNG));
        return ((Captcha) session.getAttribute("simpleCaptcha")).getAnswer();
    }

    private long askSecretQuestion(MockHttpSession session) throws Exception {
        // Posts one PDF part named qnaFiles, with the secret flag Y and a fresh captcha answer.
        mockMvc.perform(multipart("/api/bbs/qna")
                        .file(new MockMultipartFile("qnaFiles", "영수증.pdf", "application/pdf", "pdf".getBytes())).with(csrf())
                        .param("qnaQuestionTitle", "반납 기한 질문").param("qnaQuestionContent", "반납은 언제까지인가요?")
                        .param("qnaSecretYn", "Y").param("captchaString", captcha(session)).session(session))
                .andExpect(status().isOk());
        // Assumes the question just inserted holds the largest board key.
        return jdbcTemplate.queryForObject("SELECT MAX(BOARD_KEY) FROM TB_QNA", Long.class);
    }

    @Test
    void askListAndReadWithWriterNameAndFiles() throws Exception {
        MockHttpSession session = signIn(1002);
        // The name endpoint returns the signed-in member's stored name in readable form.
        mockMvc.perform(get("/api/bbs/qna/username").session(session)).andExpect(jsonPath("$.data.cbUserName").value("김내첫"));
        long boardKey = askSecretQuestion(session);

        // searchType T matches titles and write=my limits results to the caller's own posts,
        // leaving exactly one, with the writer's name filled in.
        mockMvc.perform(get("/api/bbs/qna").param("searchType", "T").param("searchKeyword", "반납").param("write", "my").session(session))
                .andExpect(jsonPath("$.data.pagination.totalCnt").value(1))
                .andExpect(jsonPath("$.data.listData[0].cbUserName").value("김내첫"));
        // searchType C matches content, which also contains the keyword.
        mockMvc.perform(get("/api/bbs/qna").param("searchType", "C").param("searchKeyword", "반납").session(session))
                .andExpect(jsonPath("$.data.pagination.totalCnt").value(1));
        // The writer may read a secret question in full, including its attachment list.
        mockMvc.perform(get("/api/bbs/qna/" + boardKey).session(session))
                .andExpect(jsonPath("$.data.qnaQuestionContent").value("반납은 언제까지인가요?"))
                .andExpect(jsonPath("$.data.cbUserName").value("김내첫"))
                .andExpect(jsonPath("$.data.fileList[*].boardFileName", contains("영수증.pdf")));
    }

    @Test
    void editAndDeleteOwnQuestion() throws Exception {
        MockHttpSession session = signIn(1002);
        long boardKey = askSecretQuestion(session);

        mockMvc.perform(get("/api/bbs/qna/edit/" + boardKey).session(session)).andExpect(jsonPath("$.data.qnaQuestionTitle").value("반납 기한 질문"));
        // The edit sends no file and sets the secret flag to N, which the anonymous read below
        // relies on.
        mockMvc.perform(post("/api/bbs/qna/edit/" + boardKey).with(csrf()).param("qnaQuestionTitle", "반납 기한").param("qnaQuestionContent", "수정")
                        .param("qnaSecretYn", "N").param("captchaString", captcha(session)).session(session))
                .andExpect(status().isOk());
        // Readable without a session now that the question is no longer secret. The attachment
        // list is gone after the edit.
        mockMvc.perform(get("/api/bbs/qna/" + boardKey))
                .andExpect(jsonPath("$.data.qnaQuestionTitle").value("반납 기한"))
                .andExpect(jsonPath("$.data.fileList").doesNotExist());

        // Deleting is a POST to the detail path. Afterwards, reading gives 409 with the not-found
        // message.
        mockMvc.perform(post("/api/bbs/qna/" + boardKey).with(csrf()).session(session)).andExpect(status().isOk());
        mockMvc.perform(get("/api/bbs/qna/" + boardKey).session(session))
                .andExpect(status().isConflict())
                .andExpect(jsonPath("$.message").value("존재하지 않는 게시글입니다."));
    }

    @Test
    void refusals() throws Exception {
        MockHttpSession session = signIn(1002);
        long boardKey = askSecretQuestion(session);

        // CSRF 토큰이 없는 요청(다른 사이트의 폼)은 받지 않는다
        mockMvc.perform(post("/api/bbs/qna/" + boardKey).session(session)).andExpect(status().isForbidden());
        // The refused POST left the question untouched, so the writer can still read it.
        mockMvc.perform(get("/api/bbs/qna/" + boardKey).session(session)).andExpect(status().isOk());
        // A wrong captcha answer yields 400 with the captcha message.
        mockMvc.perform(post("/api/bbs/qna").with(csrf()).param("qnaQuestionTitle", "제목").param("qnaQuestionContent", "내용").param("qnaSecretYn", "N")
                        .param("captchaString", "wrong").session(session))
                .andExpect(status().isBadRequest())
                .andExpect(jsonPath("$.message").value("자동입력 방지문자를 확인해주세요."));
        // A title of a single space counts as missing, even with a correct captcha.
        mockMvc.perform(post("/api/bbs/qna").with(csrf()).param("qnaQuestionTitle", " ").param("qnaQuestionContent", "내용").param("qnaSecretYn", "N")
                        .param("captchaString", captcha(session)).session(session))
                .andExpect(status().isBadRequest())
                .andExpect(jsonPath("$.message").value("제목을 입력하세요."));

        // Another member cannot read the secret question and gets 409.
        mockMvc.perform(get("/api/bbs/qna/" + boardKey).session(signIn(1003)))
                .andExpect(status().isConflict())
                .andExpect(jsonPath("$.message").value("비밀글은 작성자만 볼 수 있습니다."));
        // A userKey parameter without a session does not grant access to the secret question.
        mockMvc.perform(get("/api/bbs/qna/" + boardKey).param("userKey", "1002")).andExpect(status().isConflict());
        // The write=my filter requires a session.
        mockMvc.perform(get("/api/bbs/qna").param("write", "my")).andExpect(status().isConflict());
    }
}
