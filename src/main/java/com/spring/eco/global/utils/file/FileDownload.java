package com.spring.eco.global.utils.file;

import com.spring.eco.global.error.exception.Custom404Exception;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.springframework.core.io.Resource;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;

/**
 * 소개           : 업로드된 파일 다운로드 유틸 클래스
 * 임무 : 업로드 경로의 uuid.확장자 파일을 첨부파일 응답으로 변환 <p>
 */
public class FileDownload {

    /**
     * @param dirPath 업로드 경로
     * @param uuid    파일명(확장자x)
     * @return 해당 uuid 의 파일 존재 여부
     */
    public static boolean isFileExist(String dirPath, String uuid) {
        // Any extension after "uuid." matches. listFiles returns null when dirPath is missing or
        // is not a directory, and that counts as no file.
        File[] files = new File(dirPath).listFiles((dir, name) -> name.startsWith(uuid + "."));
        return files != null && files.length > 0;
    }

    /**
     * @param dirPath         업로드 경로
     * @param uuid            파일명(확장자x)
     * @param encodedFileName URL 인코딩된 원 파일명(확장자o)
     * @return 첨부파일 응답, 파일이 없거나 업로드 경로 밖이면 Custom404Exception
     */
    public static ResponseEntity<Resource> fileDownLoadResponseEntity(String dirPath, String uuid, String encodedFileName) throws IOException {
        // The extension comes from the client file name, lower-cased. A stored file with an
        // upper-case extension is not found.
        Path path = Paths.get(dirPath, uuid + "." + FileUtils.getExtension(encodedFileName).toLowerCase());
        // A path that resolves outside dirPath, and a directory, are both reported as a missing
        // file (404).
        if (!FileUtils.isInDirectory(dirPath, path) || !Files.isRegularFile(path)) {
            throw new Custom404Exception("파일이 존재하지 않습니다.");
        }

        // filename carries the encoded name as it is. filename*=UTF-8'' lets clients decode it
        // back to the original characters.
        return ResponseEntity.ok()
                .contentType(MediaType.APPLICATION_OCTET_STREAM)
                .contentLength(Files.size(path))
                .header(HttpHeaders.CONTENT_DISPOSITION, "attachment; filename=\"" + encodedFileName + "\"; filename*=UTF-8''" + encodedFileName)
                .body(FileUtils.getResource(path.toString()));
    }
}
