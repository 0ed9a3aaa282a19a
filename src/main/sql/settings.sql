CREATE SCHEMA IF NOT EXISTS selroriaBase;
CREATE TABLE IF NOT EXISTS selroriaBase.settings (
	settingKey VARCHAR(255) PRIMARY KEY,
	settingValue VARCHAR
);
