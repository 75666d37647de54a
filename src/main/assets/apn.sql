CREATE TABLE APN (id INTEGER PRIMARY KEY AUTOINCREMENT, favorite TEXT NOT NULL DEFAULT 'false', country TEXT, name TEXT, type TEXT, apn TEXT, accountname TEXT DEFAULT '', username TEXT DEFAULT '', server TEXT DEFAULT '', password TEXT DEFAULT '', proxy TEXT DEFAULT '', port TEXT DEFAULT '', mmsc TEXT DEFAULT '', mmsproxy TEXT DEFAULT '', mmsport TEXT DEFAULT '', mcc TEXT, mnc TEXT, authtype TEXT DEFAULT '', apntype TEXT, comments TEXT DEFAULT '', bearer TEXT DEFAULT 'Unspecified', apnprotocol TEXT DEFAULT 'IPV4V6');
CREATE TABLE countries (countryname TEXT PRIMARY KEY, code TEXT);
INSERT INTO countries (countryname, code) VALUES ('United Kingdom', 'gb'), ('United States', 'us'), ('India', 'in'), ('Côte d''Ivoire', 'ci');
INSERT INTO APN (country, name, type, apn, username, password, mmsc, mmsproxy, mmsport, mcc, mnc, authtype, apntype) VALUES
('United Kingdom', 'EE', 'Internet', 'everywhere', 'eesecure', 'secure', '', '', '', '234', '30', 'PAP', 'default,supl'),
('United Kingdom', 'EE', 'MMS', 'eezone', 'eesecure', 'secure', 'http://mms/', '149.254.201.135', '8080', '234', '30', 'PAP', 'mms'),
('United Kingdom', 'Vodafone UK', 'Internet', 'pp.vodafone.co.uk', 'wap', 'wap', '', '', '', '234', '15', 'PAP', 'default,supl'),
('United Kingdom', 'Vodafone UK', 'Internet', 'pp.vodafone.co.uk', 'wap', 'wap', '', '', '', '234', '15', 'PAP', 'default,supl'),
('United Kingdom', 'Vodafone UK', 'MMS', 'wap.vodafone.co.uk', 'wap', 'wap', 'http://mms.vodafone.co.uk/servlets/mms', '212.183.137.12', '8799', '234', '15', 'PAP', 'mms'),
('United Kingdom', 'O2 UK', 'Internet', 'mobile.o2.co.uk', 'o2web', 'password', '', '', '', '234', '10', 'PAP', 'default,supl'),
('United Kingdom', 'O2 UK', 'MMS', 'wap.o2.co.uk', 'o2wap', 'password', 'http://mmsc.mms.o2.co.uk:8002', '82.132.254.1', '8080', '234', '10', 'PAP', 'mms'),
('United States', 'T-Mobile', 'Internet', 'fast.t-mobile.com', '', '', 'http://mms.msg.eng.t-mobile.com/mms/wapenc', '', '', '310', '260', '', 'default,supl,mms'),
('United States', 'AT&T', 'Internet', 'nxtgenphone', '', '', 'http://mmsc.mobile.att.net', 'proxy.mobile.att.net', '80', '310', '410', '', 'default,supl,mms'),
('India', 'Airtel', 'Internet', 'airtelgprs.com', '', '', '', '', '', '404', '10', '', 'default,supl'),
('India', 'Vi', 'Internet', 'www', '', '', '', '', '', '404', '20', '', 'default,supl'),
('Germany', 'Telekom', 'Internet', 'internet.telekom', '', '', '', '', '', '262', '01', '', 'default,supl'),
('Germany', 'Vodafone DE', 'Internet', 'web.vodafone.de', '', '', '', '', '', '262', '02', '', 'default,supl'),
('Germany', 'O2 DE', 'Internet', 'internet', '', '', '', '', '', '262', '07', '', 'default,supl'),
('Côte d''Ivoire', 'MTN', 'Internet', 'web.mtn.ci', '', '', '', '', '', '612', '05', '', 'default,supl');
