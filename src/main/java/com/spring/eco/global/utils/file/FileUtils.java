package com.spring.eco.global.utils.file;

import com.spring.eco.global.error.exception.FileUploadException;

import java.net.MalformedURLException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import lombok.NonNull;

import org.springframework.core.io.Resource;
import org.springframework.core.io.UrlResource;
import org.springframework.web.multipart.MultipartFile;

/**
 * 소개           : Multi-Part 파일 처리 유틸 클래스
 * 임무 : MultipartFile의 파일 타입 확인 및 적절한 dto로 변환 처리 <p>
 */
public class FileUtils {

    /**
     * 설명 : 파일명의 확장자를 구해 반환한다. </p>
     * @param fileName 확장자를 구하고자하는 문자열
     * @return 파일 확장자
     */
    public static String getExtension(String fileName) {
        // Returns the text after the last dot. "a.tar.gz" gives "gz". A name with no dot is
        // returned whole, because -1 + 1 = 0. Case is kept.
        return fileName.substring(fileName.lastIndexOf(".") + 1);
    }

    /**
     * 설명 : Image 파일의 유무를 구한다. </p>
     * @param contentType 컨텐츠 타입 (이미지 파일/이미지 파일 아님)
     * @return 유/무 판별
     */
    public static boolean isImageFile(String contentType) {

        // A null contentType throws NullPointerException.
        return contentType.startsWith("image");
    }

    /**
     * 설명 : 파일을 Dto 형태로 변환한다. </p>
     * @param multipartFile MultipartFile
     * @param uploadPath    업로드 경로
     * @return FileDto
     * UUID 기반 파일 업로드 세팅
     * FileDto객체로 변환
     */
    public static FileDto convertFileToFileUploadDto(@NonNull MultipartFile multipartFile, @NonNull String uploadPath) {

        // This yields 32 hex characters with no hyphens.
        String uuid = UUID.randomUUID().toString().replace("-", "");
        String fileName = multipartFile.getOriginalFilename();

        if (fileName != null) {
            // This follows the same rule as getExtension: with no dot, the whole original name
            // becomes the extension.
            String fileExtension = multipartFile.getOriginalFilename().substring(fileName.lastIndexOf(".") + 1);
            String contentType = multipartFile.getContentType();
            // The long size is narrowed to int, so sizes of 2^31 bytes or more wrap. The
            // MAX_FILE_SIZE check then sees the wrapped value.
            int fileSize = (int) multipartFile.getSize();
            return FileDto.builder(uuid, fileName, fileExtension).uploadPath(uploadPath).contentType(contentType).fileSize(fileSize).build();
        } else {
            // A missing original filename raises an Error, not an Exception.
            throw new AssertionError();
        }
    }

    /**
     * 설명 : 파일들을 Dto List형태로 변환한다. </p>
     * @param multipartFiles MultipartFile 여러 개 일 때
     * @param uploadPath 업로드 경로
     * @return FileDto List 반환
     * List<FileDto>
     */
    public static List<FileDto> convertFileUploadDtoList(@NonNull MultipartFile[] multipartFiles, @NonNull String uploadPath) {

        List<FileDto> fileUploadDtoList = new ArrayList<>();

        for (MultipartFile multipartFile : multipartFiles)
            fileUploadDtoList.add(convertFileToFileUploadDto(multipartFile, uploadPath));

        return fileUploadDtoList;
    }

    /**
     * 설명 : 파일 업로드 유효성 체크를 수행하는 메서드 </p>
     * @param fileDto 파일 정보가 Dto 객체 형태로 전달
     * @param allowedFileExtensions 업로드 허용 확장자 리스트
     */
    public static void validate(FileDto fileDto, List<String> allowedFileExtensions) {

        if (Objects.isNull(fileDto))
            throw new FileUploadException("파일이 존재하지 않습니다.");

        if (fileDto.getFileSize() > FileUpload.MAX_FILE_SIZE)
            throw new FileUploadException(FileUploadException.UploadErrorCode.MAX_FILE_SIZE_EXCEEDED);

        // A null or empty list means any extension is accepted.
        if (allowedFileExtensions != null && !allowedFileExtensions.isEmpty()) {
            if (!allowedFileExtensions.contains(fileDto.getFileExtension()))
                throw new FileUploadException(FileUploadException.UploadErrorCode.NOT_ALLOWED_FILE_EXTENSION);
        }
    }

    public static void validate(FileDto fileDto) {
        validate(fileDto, null);
    }

    /**
     * 설명 : 파일 경로가 업로드 경로 안에 있는지 확인한다. </p>
     * @param dirPath 업로드 경로
     * @param path    파일 경로
     * @return 업로드 경로 안이면 true
     */
    public static boolean isInDirectory(String dirPath, Path path) {
        // Both paths are normalised, so ".." segments are resolved first. Comparison is by whole
        // name elements: "/upload" is not inside "/up". Both paths must be in the same form,
        // either both absolute or both relative.
        return path.normalize().startsWith(Paths.get(dirPath).normalize());
    }

    public static Resource getResource(@NonNull final String filePath) throws MalformedURLException {
        // filePath is appended to "file:" as is, with no encoding.
        return new UrlResource("file:" + filePath);
    }

}
