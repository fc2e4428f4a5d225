/*
 * Stores uploaded multipart files under a directory made from the configured upload root plus the
 * section's sub-path. Both methods first convert the uploads to FileDto records and validate each
 * one. Only then do they write the files through a new FileUpload and return the DTOs to the
 * caller.
 */
package com.spring.eco.domain.common.service;

import com.spring.eco.global.utils.file.FileDto;
import com.spring.eco.global.utils.file.FileUpload;
import com.spring.eco.global.utils.file.FileUploadSection;
import com.spring.eco.global.utils.file.FileUtils;
import com.spring.eco.global.utils.spring.EnvironmentUtil;

import java.util.List;

import lombok.NonNull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;
import org.springframework.web.multipart.MultipartFile;

@Component
public class CyberFileManager {

	private static final Logger log = LoggerFactory.getLogger(CyberFileManager.class);

	private final EnvironmentUtil env;

	public CyberFileManager(final EnvironmentUtil env) {
		this.env = env;
	}

	public List<FileDto> uploadMultiFiles(
		@NonNull MultipartFile[] multipartFiles,
		@NonNull FileUploadSection section
	) {
		String rootUploadPath = env.getFileUploadRootDir();
		// The parts are joined by plain string concatenation, so the section path must carry any
		// separator needed between the root and the subdirectory.
		String uploadPath = rootUploadPath + section.getDirPath();

		List<FileDto> fileList = FileUtils.convertFileUploadDtoList(multipartFiles, uploadPath);
		// The whole list is validated before multiUpload runs, so every file passes through
		// validate before any file is written.
		for (FileDto dto : fileList) {
			FileUtils.validate(dto);
		}

		FileUpload fileUpload = new FileUpload();
		fileUpload.multiUpload(fileList, multipartFiles, uploadPath);
		return fileList;
	}

	public FileDto uploadSingleFile(
		@NonNull MultipartFile multipartFile,
		@NonNull FileUploadSection section
	) {
		String rootUploadPath = env.getFileUploadRootDir();
		String uploadPath = rootUploadPath + section.getDirPath();
		FileDto fileDto = FileUtils.convertFileToFileUploadDto(multipartFile, uploadPath);
		FileUtils.validate(fileDto);

		FileUpload fileUpload = new FileUpload();
		fileUpload.singleUpload(fileDto, multipartFile, uploadPath);
		return fileDto;
	}

}
