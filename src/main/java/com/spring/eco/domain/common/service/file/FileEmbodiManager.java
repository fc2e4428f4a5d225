/*
 * Supplies the hooks that AbstractFileManager.singleFileUploadProcess calls, through the raw type,
 * so results are plain Objects; every hook returns null or zero.
 */
package com.spring.eco.domain.common.service.file;

import com.spring.eco.domain.common.model.BaseDto;
import com.spring.eco.domain.common.service.CyberFileManager;
import com.spring.eco.global.utils.file.FileDto;

public class FileEmbodiManager extends AbstractFileManager{


    public FileEmbodiManager(CyberFileManager fileManager) {
        super(fileManager);
    }

    @Override
    public Object returnResult() {
        return null;
    }

    /**
     * A result of 0 here, or from imgDBDelete, makes singleFileUploadProcess throw
     * SqlCRUDException with the caller's dbFailMessage.
     */
    @Override
    public int imgDBUpdate(BaseDto dto) {
        return 0;
    }

    @Override
    public int imgDBDelete(BaseDto dto) {
        return 0;
    }

    @Override
    public Object makeReturnData(Object result, FileDto fileDto) {
        return null;
    }
}
