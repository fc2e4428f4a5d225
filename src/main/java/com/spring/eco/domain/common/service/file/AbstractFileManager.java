package com.spring.eco.domain.common.service.file;

import com.spring.eco.domain.common.model.BaseDto;
import com.spring.eco.domain.common.service.CyberFileManager;
import com.spring.eco.global.error.exception.SqlCRUDException;
import com.spring.eco.global.utils.file.FileDto;
import com.spring.eco.global.utils.file.FileUploadSection;

import lombok.NonNull;

import org.springframework.stereotype.Component;
import org.springframework.web.multipart.MultipartFile;

/**
 * 파일매니저 추상 파일
 * <p> 여러군데서 하고있는 해당 작업을
 * <p> 추상화 해서 구현했습니다.
 */
@Component
public abstract class AbstractFileManager<T> {


    private final CyberFileManager fileManager;

    public AbstractFileManager(CyberFileManager fileManager) {
        this.fileManager = fileManager;
    }



    /**
     * [제네릭] 파일 1개 업로드 하는 메소드
     *
     * @param file              업로드할 파일
     * @param dto               dto
     * @param fileUploadSection 파일업로드 할 위치
     * @param dbFailMessage     DB Fail message
     * @return 처리 결과 데이터
     */
    public T singleFileUploadProcess(MultipartFile file, @NonNull BaseDto<?> dto, @NonNull FileUploadSection fileUploadSection,
                                     @NonNull String dbFailMessage) {

        int dbResult;

        // A null or empty file counts as no image, so the stored image data is cleared rather than
        // left unchanged.
        if (file != null && !file.isEmpty()) {

            // The file data must be set on the dto before imgDBUpdate, because the update reads it
            // from the dto.
            FileDto fileDto = fileManager.uploadSingleFile(file, fileUploadSection);

            // dto 에 받아온 파일의 정보를 세팅합니다.
            dto.setFileData(fileDto);

            // dto 에 저장된 정보를 바탕으로 파일 업데이트를 수행합니다.
            dbResult = imgDBUpdate(dto);

            // Zero affected rows counts as failure. The exception is thrown after uploadSingleFile
            // has already run.
            if (dbResult <= 0) throw new SqlCRUDException(dbFailMessage);

            // makeReturnData gets a fresh empty result from returnResult() to fill with fileDto.
            return makeReturnData(returnResult(), fileDto);
        }


        // 파일 업로드를 하지 않을 경우, 파일 객체를 null 로 초기화해야 하는 경우가 생깁니다.
        // dto 에 NULL 데이터로 변경하기 위해 값이 없다면... 초기화를 시켜줍니다..
        dbResult = imgDBDelete(dto);

        // The clear path follows the same rule: zero affected rows throws.
        if (dbResult <= 0) throw new SqlCRUDException(dbFailMessage);

        return returnResult();
    }



    /**
     * 아무 데이터도 올라가지 않은 empty 리턴 메소드
     *
     * @return {@link T}
     */
    public abstract T returnResult();



    /**
     * [제네릭] 이미지 데이터를 업데이트 하는 메서드
     *
     * @param dto dto 파일 이미지 데이터가 포함된 dto
     * @return 업데이트 성공 = ROW 결과 값 > 0 반환
     * <p> 업데이트 실패 = ROW 결과 값 = 0 반환
     */
    public abstract int imgDBUpdate(BaseDto<?> dto);


    /**
     * [제네릭] 이미지 데이터를 삭제하는 메서드
     *
     * @param dto dto 파일 이미지 데이터가 포함된 dto
     * @return 업데이트 성공 = ROW 결과 값 > 0 반환
     * <p> 업데이트 실패 = ROW 결과 값 = 0 반환
     */
    public abstract int imgDBDelete(BaseDto<?> dto);


    /**
     * 파일처리 완료 후 리턴할 ResponseData 를 만들고 리턴하는 메서드
     *
     * @param result   지정한 리턴 제네릭 데이터 타입
     * @param fileDto  업로드된 파일 정보
     * @return 리턴 데이터
     */
    public abstract T makeReturnData(T result, FileDto fileDto);
}
