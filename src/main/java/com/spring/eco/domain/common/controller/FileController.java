/*
 * File upload and download endpoints under /api/common/file. Both upload methods build the board
 * directory from the configured upload root and turn the multipart parts into FileDto objects
 * through FileUtils. They validate the DTOs and only then write the files with a new FileUpload,
 * returning the DTOs. Download maps a section code to its directory, URL-encodes the original file
 * name and leaves building the file response to FileDownload.
 */
package com.spring.eco.domain.common.controller;

import com.spring.eco.global.error.exception.Custom404Exception;
import com.spring.eco.global.model.RestResponse;
import com.spring.eco.global.utils.file.FileDownload;
import com.spring.eco.global.utils.file.FileDto;
import com.spring.eco.global.utils.file.FileUpload;
import com.spring.eco.global.utils.file.FileUploadSection;
import com.spring.eco.global.utils.file.FileUtils;
import com.spring.eco.global.utils.spring.EnvironmentUtil;

import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.v3.oas.annotations.responses.ApiResponse;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.springframework.core.io.Resource;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RequestPart;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@Slf4j
@RestController
@RequestMapping("/api/common/file")
@RequiredArgsConstructor
public class FileController {

    private final EnvironmentUtil env;

    @PostMapping(value = "/upload", produces="application/json; charset=UTF-8")
    public RestResponse fileUpload(
            @RequestPart("file") MultipartFile[] file
            ) {

        // The target is the root plus the BOARD section path, so uploads through this controller
        // always land in the board directory.
        FileUpload fileUpload = new FileUpload();
        String rootUploadPath = this.env.getFileUploadRootDir();
        String uploadPath = rootUploadPath + FileUploadSection.BOARD.getDirPath();

        // Only the first multipart part is converted, validated and written; any further parts in
        // the array are not used by this method.
        FileDto fileDto = FileUtils.convertFileToFileUploadDto(file[0], uploadPath);
        FileUtils.validate(fileDto);

        fileUpload.singleUpload(fileDto, file[0], uploadPath);

        return new RestResponse(fileDto);
    }

    @PostMapping(value = "/multi-upload", produces="application/json; charset=UTF-8")
    public RestResponse multiFileUpload(
            @RequestPart("file") MultipartFile[] file
    ) {

        FileUpload fileUpload = new FileUpload();
        String rootUploadPath = this.env.getFileUploadRootDir();
        String uploadPath = rootUploadPath + FileUploadSection.BOARD.getDirPath();

        // Validation runs over the whole list before multiUpload, so if validate throws, the
        // request ends before any file of the batch is written.
        List<FileDto> fileDto = FileUtils.convertFileUploadDtoList(file, uploadPath);
        for (FileDto dto : fileDto) {
            FileUtils.validate(dto);
        }

        fileUpload.multiUpload(fileDto, file, uploadPath);

        return new RestResponse(fileDto);
    }

    @ApiResponse(responseCode = "404", description = "wrong sectionCode")
    @ApiImplicitParams(
            {
                    @ApiImplicitParam(name = "sectionCode", value = "파일 구분 코드", required = true, dataType = "string", paramType = "path", dataTypeClass = String.class),
                    @ApiImplicitParam(name = "uuid", value = "파일명(확장자x)", required = true, dataType = "string", paramType = "path", dataTypeClass = String.class),
                    @ApiImplicitParam(name = "fileName", value = "원 파일명(확장자o)", required = true, dataType = "string", paramType = "query", dataTypeClass = String.class),
            }
    )
    @GetMapping(value = "/download/{sectionCode}/{uuid}", produces="application/json; charset=UTF-8")
    public ResponseEntity<Resource> fileDownload(
            @PathVariable String sectionCode,
            @PathVariable String uuid,
            @RequestParam String fileName
    ) throws IOException {
        // An unknown section code gives null, which leads to a 404 below.
        FileUploadSection fileSection = FileUploadSection.getSection(sectionCode);
        // URLEncoder encodes spaces as "+", and replacing them with %20 gives the percent-encoded
        // form; for example "my file.pdf" becomes "my%20file.pdf".
        fileName = URLEncoder.encode(fileName, StandardCharsets.UTF_8).replaceAll("\\+", "%20");

        if (fileSection == null) {
            throw new Custom404Exception("sectionCode 가 존재하지 않습니다.");
        }

        String rootPath = this.env.getFileUploadRootDir();
        String dirPath = fileSection.getDirPath();
        String uploadPath = rootPath + dirPath;

        // A missing file is only logged here; the response is still built by FileDownload.
        if (!FileDownload.isFileExist(uploadPath, uuid)) {
            log.info("파일이 존재하지 않습니다. path : {}", uploadPath + uuid);
        }
        // uuid names the stored file inside the section directory, while the encoded fileName is
        // passed separately as the name for the response.
        return FileDownload.fileDownLoadResponseEntity(uploadPath, uuid, fileName);
    }
}
