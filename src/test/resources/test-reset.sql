DROP DATABASE IF EXISTS eco_test;
CREATE DATABASE eco_test;
USE eco_test;
