package com.spring.eco.global.utils.file;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import lombok.NonNull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.FileCopyUtils;
import org.springframework.web.multipart.MultipartFile;

/**
 * 소개           : Multi-Part 파일 업로드 처리 유틸 클래스
 * 임무 : file 업로드 관련 행위 <p>
 */
public class FileUpload {

    private static final Logger log = LoggerFactory.getLogger(FileUpload.class);

    // 1MB = 1048576
    private static final int megaByte = 1048576;
    /**
     * The limit is 300 × 1048576 = 314,572,800 bytes, which fits in an int.
     */
    public static final int MAX_FILE_SIZE = megaByte * 300;

    /**
     * All entries are lowercase and matching is case-sensitive. FileDto.builder lowercases
     * extensions so that they match these entries.
     */
    public static final ArrayList<String> ALLOWED_FILE_EXTENSION = new ArrayList<String>() {{
        /* image */
        add("jpg"); add("jpeg"); add("png"); add("gif"); add("bmp");
        /* 문서 */
        add("pdf"); add("doc"); add("docx"); add("xls"); add("xlsx"); add("ppt"); add("pptx"); add("hwp"); add("txt");
        /* 압축파일 */
        add("zip"); add("7z"); add("rar"); add("tar"); add("gz"); add("tgz");
        /* 음악 */
        add("mp3"); add("wav"); add("wma");
        /* 영상 */
        add("mp4"); add("avi"); add("mkv"); add("flv"); add("wmv"); add("mov"); add("3gp"); add("m4v"); add("mpg"); add("mpeg"); add("swf"); add("f4v"); add("webm");
        /* OGG 관련 */
        add("ogg"); add("ogv"); add("oga"); add("ogx"); add("ogm"); add("spx"); add("opus");
        /* PLS 관련 */
        add("m3u"); add("m3u8"); add("pls"); add("asx"); add("wax"); add("wvx"); add("wmx"); add("ram"); add("rm"); add("rmvb"); add("ra");
        /* 기타 */
        add("webp");
        /* csv */
        add("csv");
    }};

    /**
     * @param multipartFile file 객체
     * @param uploadPath  file이 업로드될 위치
     * @param fileFullName uuid+확장자 (시스템 업로드 처리를 고유하게 하기 위함)
     * @apiNote 업로드 경로의 디렉터리를 만든 뒤 해당 파일을 업로드하는 메서드
     */
    public void singleUpload(@NonNull MultipartFile multipartFile, @NonNull String uploadPath, @NonNull String fileFullName) {

        // The path is joined with "/" on every OS, and backslashes are rewritten only on Unix-like
        // systems.
        String destPath = uploadPath + "/" + fileFullName;

        String osName = System.getProperty("os.name").toLowerCase();
        log.debug("osName : {}", osName);

        // OS detection is by substring of os.name. Any name that matches none of these keeps its
        // backslashes.
        if (osName.contains("nix") || osName.contains("nux") || osName.contains("aix")) {
            destPath = destPath.replace("\\", "/"); //(리눅스&유닉스 OS일 때)
            uploadPath = uploadPath.replace("\\", "/"); //(리눅스&유닉스 OS일 때)
        }

        // The parent directory must exist before writing, or FileCopyUtils fails with an
        // IOException.
        createDirectory(uploadPath);

        File dest = new File(destPath);

        log.debug("dest.getAbsoluteFile() : {}", dest.getAbsoluteFile());

        try {
            // The whole upload is read into memory, and an existing file with the same name is
            // overwritten. IOException is rethrown unchecked.
            FileCopyUtils.copy(multipartFile.getBytes(), dest);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * @param dto           file Upload 정보가 담긴 dto 객체 ("FileUtils의 convertFileToFileUploadDto" 참고)
     * @param multipartFile file 객체
     * @param uploadPath    file이 업로드될 위치
     * @apiNote 업로드 정보를 로그로 남긴 뒤 해당 파일을 업로드하는 메서드
     */
    public void singleUpload(@NonNull FileDto dto, @NonNull MultipartFile multipartFile, @NonNull String uploadPath) {

        log.debug("///////////// singleUpload /////////////");
        log.debug("UUID \t \t \t \t \t \t: {}", dto.getUuid());
        log.debug("File Name \t \t \t\t: {}", dto.getFileName());
        log.debug("File Size  \t \t \t\t: {}", dto.getFileSize());
        log.debug("File Extension \t \t\t: {}", dto.getFileExtension());
        log.debug("File Upload Full Name \t: {}", dto.getFileFullName());
        log.debug("////////////////////////////////////////");

        singleUpload(multipartFile, uploadPath, dto.getFileFullName());
    }

    /**
     * @param fileDtoList   file Upload 정보가 담긴 dto 객체 ("FileUtils의 convertFileToFileUploadDto" 참고)
     * @param multipartFiles multipart 파일 객체 배열 (ex. request.getFiles()시 나오는 MultipartFile[] 객체)
     * @param uploadPath  file이 업로드될 위치
     * @apiNote 파일 배열을 같은 순서의 dto 정보로 하나씩 업로드하는 메서드
     */
    public void multiUpload(List<FileDto> fileDtoList, MultipartFile[] multipartFiles, String uploadPath) {
        // Files are paired with DTOs by index. fileDtoList must be at least as long as
        // multipartFiles, or get(i) throws IndexOutOfBoundsException.
        createDirectory(uploadPath);
        for (int i = 0; i < multipartFiles.length; i++) {
            MultipartFile multipartFile = multipartFiles[i];
            FileDto dto = fileDtoList.get(i);
            singleUpload(multipartFile, uploadPath, dto.getFileFullName());
        }
    }

    private void createDirectory(String uploadPath) {

        File dir = new File(uploadPath);
        if (!dir.exists()) {
            // The result of mkdirs is ignored, so a failure only shows up later as an IOException
            // when the file is written.
            dir.mkdirs();
        }
    }
}
