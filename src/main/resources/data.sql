-- 지역 (사이버도서관 API 지역코드 수원시 41110, 성남시 41130)
-- ZIP_CODE3 : 지역의 우편번호 앞 세 자리
INSERT IGNORE INTO REGION_TBL (REGION_KEY, REGION_NAME, ZIP_CODE3) VALUES
    (1, '수원시', '162,163,164,165,166'),
    (2, '성남시', '131,132,133,134,135');

-- 도서관
INSERT IGNORE INTO LIBRARY_TBL (PBL_NO, PBL_NO_UC, PBL_NAME, PBL_ADDRESS, PBL_TEL, PBL_URL, REGION_KEY, MYLIFE_YN, DURU_YN) VALUES
    (1, 141001, '수원중앙도서관', '경기도 수원시 팔달구 팔달산로 318', '031-228-4744', 'https://www.suwonlib.go.kr', 1, 'Y', 'Y'),
    (2, 141002, '수원선경도서관', '경기도 수원시 장안구 수성로 245', '031-228-4766', 'https://www.suwonlib.go.kr', 1, 'Y', 'N'),
    (3, 141101, '성남중앙도서관', '경기도 성남시 수정구 수정로 218', '031-729-4500', 'https://www.snlib.go.kr', 2, 'Y', 'Y'),
    (4, 141102, '분당도서관',     '경기도 성남시 분당구 불정로 90', '031-729-4600', 'https://www.snlib.go.kr', 2, 'N', 'Y');

-- 분기별 신청 한도 : 내첫도 10권/3회, 두루두루 15권/5회
INSERT IGNORE INTO POST_QUARTER (POST_QUARTER_KEY, POST_MYLIFE_BOOK_CNT, POST_MYLIFE_APPLY_CNT, POST_DURU_BOOK_CNT, POST_DURU_APPLY_CNT) VALUES
    (1, 10, 3, 15, 5);

-- 서비스 페이지 분류
INSERT IGNORE INTO TB_SP_CATEGORY_CODE (SP_CATEGORY_CODE, SP_CATEGORY_NAME) VALUES
    ('01', '통합 홈페이지'),
    ('02', '전자책'),
    ('03', '책 택배 서비스');

-- 공지사항 분류
INSERT IGNORE INTO TB_NOTICE_CATEGORY_CODE (NOTICE_CATEGORY_CODE, NOTICE_CATEGORY_NAME) VALUES
    ('N01', '일반'),
    ('N02', '서비스'),
    ('N03', '이벤트');

-- 자주묻는질문 분류
INSERT IGNORE INTO TB_FAQ_CATEGORY_CODE (FAQ_CATEGORY_CODE, SP_CATEGORY_CODE, FAQ_CATEGORY_NAME) VALUES
    ('F01', '03', '회원 가입'),
    ('F02', '03', '택배 신청'),
    ('F03', '03', '반납');
