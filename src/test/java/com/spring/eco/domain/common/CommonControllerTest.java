/*
 * Integration tests for the common endpoints: single and multi-file upload, download by folder
 * code and uuid, static image serving, and small lookup endpoints. The upload test carries one
 * uuid through every later step. It reads the stored file straight from disk under the configured
 * upload path, then fetches it back through the download and image URLs. Multipart posts carry a
 * CSRF token, while the GET calls do not.
 */
package com.spring.eco.domain.common;

import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.containsString;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.csrf;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.header;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.jayway.jsonpath.JsonPath;
import com.spring.eco.IntegrationTest;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.mock.web.MockMultipartFile;

class CommonControllerTest extends IntegrationTest {

    /**
     * Root upload folder read from configuration, so the test inspects the same directory the
     * upload wrote into.
     */
    @Value("${file.upload.path}")
    private String uploadPath;

    @Test
    void uploadDownloadAndShowFiles() throws Exception {
        // Only a byte-for-byte round trip is checked, so these few bytes just need to survive
        // upload, download and image serving unchanged.
        byte[] image = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        String body = mockMvc.perform(multipart("/api/common/file/upload").file(new MockMultipartFile("file", "표지.png", "image/png", image)).with(csrf()))
                .andExpect(status().isOk())
                .andReturn().getResponse().getContentAsString();
        String uuid = JsonPath.read(body, "$.data.uuid");
        // The file is stored as board/<uuid> plus the original extension, so the uuid and ".png"
        // locate it.
        assertThat(Files.readAllBytes(Path.of(uploadPath, "board", uuid + ".png"))).isEqualTo(image);

        // Both parts use the form name "file", and their extensions are expected back in upload
        // order.
        mockMvc.perform(multipart("/api/common/file/multi-upload")
                        .file(new MockMultipartFile("file", "a.txt", "text/plain", "a".getBytes()))
                        .file(new MockMultipartFile("file", "b.pdf", "application/pdf", "b".getBytes())).with(csrf()))
                .andExpect(jsonPath("$.data[*].fileExtension", org.hamcrest.Matchers.contains("txt", "pdf")));

        // Folder code "bd" reads from the board folder. The non-ASCII file name must appear
        // percent-encoded as UTF-8 in the filename* parameter.
        mockMvc.perform(get("/api/common/file/download/bd/" + uuid).param("fileName", "표지.png"))
                .andExpect(status().isOk())
                .andExpect(header().string("Content-Disposition", containsString("filename*=UTF-8''%ED%91%9C%EC%A7%80.png")))
                .andExpect(content().bytes(image));
        // An unknown uuid yields 404 with a message instead of an empty body.
        mockMvc.perform(get("/api/common/file/download/bd/nothing").param("fileName", "x.png"))
                .andExpect(status().isNotFound())
                .andExpect(jsonPath("$.message").value("파일이 존재하지 않습니다."));

        mockMvc.perform(get("/upload/image/bd/" + uuid + ".png")).andExpect(content().bytes(image));
        // An unrecognised folder code gives 404 even though the same file exists under "bd".
        mockMvc.perform(get("/upload/image/zz/" + uuid + ".png")).andExpect(status().isNotFound());
    }

    @Test
    void libraryCodeTestAndUserInfo() throws Exception {
        // The path segment is sent as a library code, and the data field must equal 3 for the
        // seeded rows.
        mockMvc.perform(get("/api/common/141101")).andExpect(jsonPath("$.data").value(3));
        mockMvc.perform(get("/api/common/test")).andExpect(jsonPath("$.data").value("OK"));
        mockMvc.perform(get("/api/common/user-info").session(signIn(1002)))
                .andExpect(jsonPath("$.data.sysId").value("mylife"))
                .andExpect(jsonPath("$.data.sysName").value("김내첫"));
        // Without a session, user-info is refused with 409.
        mockMvc.perform(get("/api/common/user-info")).andExpect(status().isConflict());
    }
}
