/*
 * Holds the metadata for one uploaded file and is built through a hand-written builder. The
 * builder(uuid, fileName, fileExtension) entry lowercases the extension and derives fileFullName
 * as uuid, a dot and that extension, after which callers set the upload path, content type and
 * size before build(). Fields have only getters, so an instance does not change once built.
 */
package com.spring.eco.global.utils.file;

import lombok.Getter;

/**
 * 소개           : File 업로드 정보를 담는 Dto <p>
 * 임무 : 파일과 관련된 uuid, 파일명, 확장자, 업로드경로, 다운로드경로, 컨텐츠타입, 전체파일명(uuid+확장자), 크기
 */
@Getter
public class FileDto {

    private String uuid;
    private String fileName;
    private String fileExtension;
    private String uploadPath;
    private String downloadPath;
    private String contentType;
    private String fileFullName;
    private int fileSize;

    /**
     * Calls toLowerCase on fileExtension, so a null extension throws NullPointerException; e.g.
     * uuid "ab12" with "PNG" gives fileExtension "png" and fileFullName "ab12.png".
     */
    public static FileDtoBuilder builder(String uuid, String fileName, String fileExtension){
        return innerBuilder().uuid(uuid).fileName(fileName).fileExtension(fileExtension.toLowerCase()).fileFullName(uuid + "." + fileExtension.toLowerCase());
    }

    /**
     * Package-private, so outside this package instances come only from FileDtoBuilder.build().
     */
    FileDto(final String uuid, final String fileName, final String fileExtension, final String uploadPath, final String downloadPath, final String contentType, final String fileFullName, final int fileSize) {
        this.uuid = uuid;
        this.fileName = fileName;
        this.fileExtension = fileExtension;
        this.uploadPath = uploadPath;
        this.downloadPath = downloadPath;
        this.contentType = contentType;
        this.fileFullName = fileFullName;
        this.fileSize = fileSize;
    }

    /**
     * Starts an empty builder without the derived values, so fileFullName stays null unless it is
     * set explicitly.
     */
    public static FileDtoBuilder innerBuilder() {
        return new FileDtoBuilder();
    }

    @Override
    public String toString() {
        return "FileDto(uuid=" + this.getUuid() + ", fileName=" + this.getFileName() + ", fileExtension=" + this.getFileExtension() + ", uploadPath=" + this.getUploadPath() + ", downloadPath=" + this.getDownloadPath() + ", contentType=" + this.getContentType() + ", fileFullName=" + this.getFileFullName() + ", fileSize=" + this.getFileSize() + ")";
    }

    /**
     * Collects values field by field; each setter returns this for chaining, and unset fields stay
     * null or 0 in the built DTO.
     */
    public static class FileDtoBuilder {
        private String uuid;
        private String fileName;
        private String fileExtension;
        private String uploadPath;
        private String downloadPath;
        private String contentType;
        private String fileFullName;
        private int fileSize;

        FileDtoBuilder() {
        }

        public FileDto.FileDtoBuilder uuid(final String uuid) {
            this.uuid = uuid;
            return this;
        }

        public FileDto.FileDtoBuilder fileName(final String fileName) {
            this.fileName = fileName;
            return this;
        }

        public FileDto.FileDtoBuilder fileExtension(final String fileExtension) {
            this.fileExtension = fileExtension;
            return this;
        }

        public FileDto.FileDtoBuilder uploadPath(final String uploadPath) {
            this.uploadPath = uploadPath;
            return this;
        }

        public FileDto.FileDtoBuilder downloadPath(final String downloadPath) {
            this.downloadPath = downloadPath;
            return this;
        }

        public FileDto.FileDtoBuilder contentType(final String contentType) {
            this.contentType = contentType;
            return this;
        }

        public FileDto.FileDtoBuilder fileFullName(final String fileFullName) {
            this.fileFullName = fileFullName;
            return this;
        }

        /**
         * Takes an int byte count, so its range ends at Integer.MAX_VALUE.
         */
        public FileDto.FileDtoBuilder fileSize(final int fileSize) {
            this.fileSize = fileSize;
            return this;
        }

        /**
         * Copies the current values into a new FileDto, so the builder can be reused and later
         * setter calls do not affect DTOs already built.
         */
        public FileDto build() {
            return new FileDto(uuid, fileName, fileExtension, uploadPath, downloadPath, contentType, fileFullName, fileSize);
        }

        @Override
        public String toString() {
            return "FileDto.FileDtoBuilder(uuid=" + this.uuid + ", fileName=" + this.fileName + ", fileExtension=" + this.fileExtension + ", uploadPath=" + this.uploadPath + ", downloadPath=" + this.downloadPath + ", contentType=" + this.contentType + ", fileFullName=" + this.fileFullName + ", fileSize=" + this.fileSize + ")";
        }
    }
}
