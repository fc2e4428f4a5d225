-- 사이버도서관 회원 대체(stand-in): 실제 회원은 사이버도서관(외부 시스템)이 CYBER_USER_TBL 에 넣는다.
-- 로컬 실행과 테스트에 쓰는 예시 회원. 앱이 기동할 때 application.yml(spring.sql.init.data-locations)로 넣는다.
-- 이름은 Petra 대체 함수(stubs/petra.sql)로 키 ID 1(BaseDto.TWO_WAY_NUM)로 암호화한다.
INSERT IGNORE INTO CYBER_USER_TBL (CB_USER_KEY, CB_NEW_USER_KEY, CB_USER_ID, CB_USER_NAME, CB_USER_LEVEL, CB_USER_STATUS,
                                   CB_USER_EMAIL, CB_PHONE_NUM, CB_ZIPCODE, CB_USER_ADDRESS1, CB_USER_ADDRESS2, TALK_ACCEPT_YN, SMS_ACCEPT_YN, REGION_KEY) VALUES
    (1001, 91001, 'hong',     petra.PLS_ENCRYPT_B64_ID('홍길동', 1), 'LV1', 'US01', 'hong@example.com',   '010-1111-1001', '16200', '경기도 수원시 팔달구 정조로 1', '101호', 'Y', 'Y', 1),
    (1002, 91002, 'mylife',   petra.PLS_ENCRYPT_B64_ID('김내첫', 1), 'LV1', 'US01', 'mylife@example.com', '010-1111-1002', '16300', '경기도 수원시 장안구 수성로 2', '202호', 'Y', 'Y', 1),
    (1003, 91003, 'duru',     petra.PLS_ENCRYPT_B64_ID('이두루', 1), 'LV1', 'US01', 'duru@example.com',   '010-1111-1003', '13100', '경기도 성남시 수정구 수정로 3', '303호', 'N', 'Y', 2),
    (1004, 91004, 'denied',   petra.PLS_ENCRYPT_B64_ID('박거부', 1), 'LV1', 'US02', NULL, NULL, NULL, NULL, NULL, 'N', 'N', 1),
    (1005, 91005, 'deleted',  petra.PLS_ENCRYPT_B64_ID('최탈퇴', 1), 'LV1', 'US03', NULL, NULL, NULL, NULL, NULL, 'N', 'N', 1),
    (1006, 91006, 'expired',  petra.PLS_ENCRYPT_B64_ID('정만료', 1), 'LV1', 'US01', 'expired@example.com', '010-1111-1006', '16400', '경기도 수원시 권선구 세권로 6', '606호', 'Y', 'Y', 1),
    (1007, 91007, 'chaeum+rejected', petra.PLS_ENCRYPT_B64_ID('한거절', 1), 'LV1', 'US01', 'rejected@example.com', '010-1111-1007', '16500', '경기도 수원시 영통구 영통로 7', '707호', 'N', 'Y', 1);

-- 택배 서비스 회원
INSERT IGNORE INTO POST_USER (CB_USER_KEY, PBL_NO, POST_USER_SERVICE_TYPE, POST_USER_SERVICE_STATUS, POST_USER_MYLIFE_START, POST_USER_MYLIFE_END,
                              POST_USER_ZIP_CODE, POST_USER_ADDRESS1, POST_USER_ADDRESS2, POST_USER_REJECT_NOTE) VALUES
    (1002, 1, 'M', 'Y', CURDATE() - INTERVAL 1 MONTH, CURDATE() + INTERVAL 11 MONTH, '16300', '경기도 수원시 장안구 수성로 2', '202호', NULL),
    (1003, 3, 'D', 'Y', NULL, NULL, '13100', '경기도 성남시 수정구 수정로 3', '303호', NULL),
    (1006, 1, 'M', 'E', CURDATE() - INTERVAL 13 MONTH, CURDATE() - INTERVAL 1 MONTH, '16400', '경기도 수원시 권선구 세권로 6', '606호', NULL),
    (1007, 2, 'D', 'R', NULL, NULL, '16500', '경기도 수원시 영통구 영통로 7', '707호', '신청서 내용을 확인할 수 없습니다.');
