-- 사이버도서관 회원 대체(stand-in): 실제 회원은 사이버도서관(외부 시스템)이 CYBER_USER_TBL 에 넣는다.
-- 로컬 실행과 테스트에 쓰는 예시 회원. 앱이 기동할 때 application.yml(spring.sql.init.data-locations)로 넣는다.
-- 이름은 Petra 대체 함수(stubs/petra.sql)로 키 ID 1(BaseDto.TWO_WAY_NUM)로 암호화한다.
INSERT IGNORE INTO CYBER_USER_TBL (CB_USER_KEY, CB_NEW_USER_KEY, CB_USER_ID, CB_USER_NAME, CB_USER_LEVEL, CB_USER_STATUS, REGION_KEY) VALUES
    (1001, 91001, 'hong',    petra.PLS_ENCRYPT_B64_ID('홍길동', 1), 'LV1', 'US01', 1),
    (1002, 91002, 'mylife',  petra.PLS_ENCRYPT_B64_ID('김내첫', 1), 'LV1', 'US01', 1),
    (1003, 91003, 'duru',    petra.PLS_ENCRYPT_B64_ID('이두루', 1), 'LV1', 'US01', 2),
    (1004, 91004, 'denied',  petra.PLS_ENCRYPT_B64_ID('박거부', 1), 'LV1', 'US02', 1),
    (1005, 91005, 'deleted', petra.PLS_ENCRYPT_B64_ID('최탈퇴', 1), 'LV1', 'US03', 1);

-- 택배 서비스 회원
INSERT IGNORE INTO POST_USER (CB_USER_KEY, PBL_NO, POST_USER_SERVICE_TYPE, POST_USER_SERVICE_STATUS) VALUES
    (1002, 1, 'M', 'Y'),
    (1003, 3, 'D', 'Y');
