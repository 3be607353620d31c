-- Tables of the example model (003_demo/model): entity LAWFAQ (source of data flow
-- legaledu.lawfaq.testdf) and entity LAWFAQCOPY (its target).
-- TestLS passes DATACONTEXT DFHM = 1dsd''34, SESSION ztlx = ztlx2222' and srfuserid = aabb;
-- rows 1 and 3 match all three, the others differ in one value each.
DROP TABLE IF EXISTS T_LAWFAQ;
DROP TABLE IF EXISTS T_LAWFAQCOPY;

CREATE TABLE T_LAWFAQ (
	LAWFAQID VARCHAR(100) NOT NULL PRIMARY KEY,
	LAWFAQNAME VARCHAR(200),
	DFHM VARCHAR(100),
	ZTLX VARCHAR(100),
	CREATEMAN VARCHAR(100)
);

CREATE TABLE T_LAWFAQCOPY (
	LAWFAQID VARCHAR(100) NOT NULL PRIMARY KEY,
	LAWFAQNAME VARCHAR(200),
	DFHM VARCHAR(100),
	ZTLX VARCHAR(100),
	CREATEMAN VARCHAR(100)
);

INSERT INTO T_LAWFAQ (LAWFAQID, LAWFAQNAME, DFHM, ZTLX, CREATEMAN) VALUES
	('1', 'match one', '1dsd''''34', 'ztlx2222''', 'aabb'),
	('2', 'one quote in DFHM', '1dsd''34', 'ztlx2222''', 'aabb'),
	('3', 'match two', '1dsd''''34', 'ztlx2222''', 'aabb'),
	('4', 'ztlx without quote', '1dsd''''34', 'ztlx2222', 'aabb'),
	('5', 'other user', '1dsd''''34', 'ztlx2222''', 'other');
