-- Petra Cipher 대체(stand-in): 실제 Petra DB 암호화 패키지가 아니다.
-- 코드가 호출하는 petra.PLS_ENCRYPT_B64_ID / petra.PLS_DECRYPT_B64_ID 를 MariaDB 함수로 제공한다.
-- 키 ID 별 AES 키로 암호화한 Base64 문자열 (복호화 가능).
-- 적용: mariadb -uroot < stubs/petra.sql
CREATE DATABASE IF NOT EXISTS petra;

CREATE OR REPLACE FUNCTION petra.PLS_ENCRYPT_B64_ID(plain_text TEXT, key_id INT)
    RETURNS TEXT CHARSET utf8mb4 DETERMINISTIC
    RETURN TO_BASE64(AES_ENCRYPT(plain_text, SHA2(CONCAT('petra-stand-in-key-', key_id), 256)));

CREATE OR REPLACE FUNCTION petra.PLS_DECRYPT_B64_ID(cipher_text TEXT, key_id INT)
    RETURNS TEXT CHARSET utf8mb4 DETERMINISTIC
    RETURN CONVERT(AES_DECRYPT(FROM_BASE64(cipher_text), SHA2(CONCAT('petra-stand-in-key-', key_id), 256)) USING utf8mb4);
