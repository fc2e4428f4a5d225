-- 관리자 사이트 대체(stand-in): 공지사항, 자주묻는질문, 배너, 서비스 중단은 관리자 사이트(외부 시스템)가 넣는다.
-- 로컬 실행에 쓰는 예시 게시물. 앱이 기동할 때 application.yml(spring.sql.init.data-locations)로 넣는다.
INSERT IGNORE INTO TB_BOARD (BOARD_KEY, BOARD_CATEGORY_CODE, BOARD_REG_KEY, BOARD_REG_DATE) VALUES
    (1, '01', NULL, '2026-11-01 09:00:00'),
    (2, '01', NULL, '2026-11-15 09:00:00'),
    (3, '01', NULL, '2026-12-01 09:00:00'),
    (4, '03', NULL, '2026-11-01 09:00:00'),
    (5, '03', NULL, '2026-11-01 09:00:00'),
    (6, '03', NULL, '2026-11-01 09:00:00');

INSERT IGNORE INTO TB_NOTICE (BOARD_KEY, NOTICE_CATEGORY_CODE, NOTICE_TITLE, NOTICE_CONTENT, NOTICE_TOP_YN, NOTICE_TOP_START_DATE, NOTICE_TOP_END_DATE) VALUES
    (1, 'N02', '책 택배 서비스를 시작합니다', '경기도 공공도서관의 책을 집에서 받아 보세요.', 'Y', '2026-11-01', '2099-12-31'),
    (2, 'N01', '연말 택배 배송 안내', '연말에는 택배 배송이 2~3일 늦어질 수 있습니다.', 'N', NULL, NULL),
    (3, 'N03', '두루두루 이용 후기 이벤트', '두루두루 이용 후기를 남겨 주시면 추첨하여 선물을 드립니다.', 'N', NULL, NULL);

INSERT IGNORE INTO TB_SERVICE_PAGE_CATEGORY (BOARD_KEY, SP_CATEGORY_CODE) VALUES
    (1, '01'), (1, '03'), (2, '03'), (3, '03');

INSERT IGNORE INTO TB_FAQ (BOARD_KEY, FAQ_CATEGORY_CODE, FAQ_TITLE, FAQ_CONTENT, FAQ_TOP_YN) VALUES
    (4, 'F01', '택배 서비스는 누가 가입할 수 있나요?', '경기도에 사는 사이버도서관 회원이면 가입할 수 있습니다.', 'Y'),
    (5, 'F02', '한 번에 몇 권까지 신청할 수 있나요?', '분기마다 내첫도는 10권, 두루두루는 15권까지 신청할 수 있습니다.', 'N'),
    (6, 'F03', '반납은 어떻게 하나요?', '신청 현황에서 반납 신청을 하시면 택배 기사가 방문합니다.', 'N');

-- 통합 홈페이지(BPUR) 배너 : 고정 1건, 순서 2건
INSERT IGNORE INTO TB_BANNER (BAN_SEQ, BAN_SERVICE_TYPE, FIX_YN, BAN_ORDER, BAN_IMAGE, BAN_IMAGE_ORIGINAL, BAN_LINK, BAN_ACT_START, BAN_ACT_END) VALUES
    (1, 'BPUR', 'Y', 0, 'banner-main.png', '책택배_메인.png', '/page/mylife', '2026-01-01', '2099-12-31'),
    (2, 'BPUR', 'N', 1, 'banner-duru.png', '두루두루.png', '/page/duru', '2026-01-01', '2099-12-31'),
    (3, 'BPUR', 'N', 2, 'banner-faq.png', '', '/page/board/faq', '2026-01-01', '2099-12-31');

-- 예정된 서비스 중단 : 분당도서관 장서 점검
INSERT IGNORE INTO POST_STOP (POST_STOP_KEY, PBL_NO, POST_STOP_USER_START, POST_STOP_USER_END, POST_STOP_TYPE, POST_STOP_TITLE, POST_STOP_REASON) VALUES
    (1, 4, '2099-01-01', '2099-01-10', 'per', '분당도서관 장서 점검', '장서 점검으로 택배 서비스를 쉽니다.');
