/*
 * Serves uploaded image files at /upload/image/{sectionCode}/{fileName}. The section code picks a
 * directory under the configured upload root, and the path separators are normalised for the
 * running OS. The file is returned as a Resource only if its path stays inside that directory; an
 * unknown section or an outside path gives a Custom404Exception.
 */
package com.spring.eco.domain.common.controller;

import com.spring.eco.global.error.exception.Custom404Exception;
import com.spring.eco.global.utils.file.FileUploadSection;
import com.spring.eco.global.utils.file.FileUtils;
import com.spring.eco.global.utils.spring.EnvironmentUtil;

import java.net.MalformedURLException;
import java.nio.file.Paths;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.springframework.core.io.Resource;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.ResponseBody;

@Slf4j
@Controller
@RequiredArgsConstructor
public class ImageViewController {

    private final EnvironmentUtil env;

    /**
     * 업로드된 이미지 파일 보여줌
     *
     * @param sectionCode sectionCode
     * @param fileName fileName
     * @return UrlResource
     * @throws MalformedURLException MalformedURLException
     */
    @ResponseBody
    @GetMapping(value = {"/upload/image/{sectionCode}/{fileName:.+}"})
    public Resource viewImage(@PathVariable String sectionCode, @PathVariable String fileName) throws MalformedURLException {
        // The {fileName:.+} pattern in the mapping lets the file name keep its dot and extension
        // when it is bound.
        String rootUploadPath = this.env.getFileUploadRootDir();
        FileUploadSection fileSection = FileUploadSection.getSection(sectionCode);

        if (fileSection == null) {
            throw new Custom404Exception("존재하지 않는 파일입니다. [sectionCode: " + sectionCode + "]");
        }
        String dirPath = fileSection.getDirPath();
        String uploadPath = rootUploadPath + dirPath;

        // On Windows every "/" becomes "\", and elsewhere every "\" becomes "/", so the root and
        // section parts share one separator style before the containment check.
        String os = System.getProperty("os.name").toLowerCase();
        if (os.contains("win")) {
            uploadPath = uploadPath.replace("/", "\\");
        } else {
            uploadPath = uploadPath.replace("\\", "/");
        }
        // fileName is appended unchanged, so the check below must decide whether the combined path
        // is acceptable.
        String filePath = uploadPath + fileName;

        // 업로드 경로 밖의 파일은 보여주지 않는다
        if (!FileUtils.isInDirectory(uploadPath, Paths.get(filePath))) {
            // Reached when isInDirectory reports that the combined file path is not inside
            // uploadPath.
            throw new Custom404Exception("존재하지 않는 파일입니다. [fileName: " + fileName + "]");
        }

        log.info("filePath: {}", filePath);

        // 실제 파일 시스템의 이미지 파일의 경로를 설정
        return FileUtils.getResource(filePath);
    }
} //end class
