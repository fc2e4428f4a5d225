-- 지역 (사이버도서관 API 지역코드 수원시 41110, 성남시 41130)
INSERT IGNORE INTO REGION_TBL (REGION_KEY, REGION_NAME) VALUES
    (1, '수원시'),
    (2, '성남시');

-- 도서관
INSERT IGNORE INTO LIBRARY_TBL (PBL_NO, PBL_NO_UC, PBL_NAME, REGION_KEY, MYLIFE_YN, DURU_YN) VALUES
    (1, 141001, '수원중앙도서관', 1, 'Y', 'Y'),
    (2, 141002, '수원선경도서관', 1, 'Y', 'N'),
    (3, 141101, '성남중앙도서관', 2, 'Y', 'Y'),
    (4, 141102, '분당도서관',     2, 'N', 'Y');
