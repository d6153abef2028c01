PRAGMA page_size=1024;
-- The bundled data the app reads through CoustoModule; res/raw/customresult.db is built from this
-- file: python3 -c "import sqlite3; c=sqlite3.connect('../res/raw/customresult.db'); c.executescript(open('customresult.sql').read())").
-- City codes are the weather server's codes; yi/ji follow the day's officer of the twelve (建除十二神).
CREATE TABLE Province (sCode TEXT PRIMARY KEY, sName TEXT, nSort INTEGER);
CREATE TABLE Area (sCode TEXT PRIMARY KEY, sProvCode TEXT, sName TEXT);
CREATE TABLE City (sCode TEXT PRIMARY KEY, sAreaCode TEXT, sName TEXT, sPinyin TEXT);
CREATE TABLE Scenic (sCode TEXT PRIMARY KEY, sProvName TEXT, sName TEXT);
CREATE TABLE Country (sCode TEXT PRIMARY KEY, sContinent TEXT, sName TEXT, nSort INTEGER);
CREATE TABLE ForeignCity (sCode TEXT PRIMARY KEY, sCountryCode TEXT, sName TEXT, sPinyin TEXT);
CREATE TABLE JianChu (sName TEXT PRIMARY KEY, sYi TEXT, sJi TEXT);
CREATE TABLE YiJiItem (sName TEXT PRIMARY KEY, sLabel TEXT, sTag TEXT, sSummary TEXT, sNote TEXT, nSort INTEGER);

INSERT INTO Province VALUES ('10101','北京',1),('10102','上海',2),('10121','浙江',3),('10127','四川',4),('10128','广东',5);
INSERT INTO Area (sCode, sProvCode, sName) VALUES ('1010101','10101','北京'),('1010201','10102','上海'),('1012101','10121','杭州'),
  ('1012701','10127','成都'),('1012801','10128','广州'),('1012806','10128','深圳');
INSERT INTO City VALUES
  ('101010100','1010101','北京','beijing'),('101010200','1010101','海淀','haidian'),('101010300','1010101','朝阳','chaoyang'),
  ('101020100','1010201','上海','shanghai'),('101020200','1010201','闵行','minhang'),
  ('101210101','1012101','杭州','hangzhou'),('101210102','1012101','萧山','xiaoshan'),
  ('101270101','1012701','成都','chengdu'),('101270102','1012701','龙泉驿','longquanyi'),
  ('101280101','1012801','广州','guangzhou'),('101280102','1012801','番禺','panyu'),
  ('101280601','1012806','深圳','shenzhen');
INSERT INTO Scenic VALUES ('10101010001','北京','故宫'),('10101010002','北京','八达岭长城'),
  ('10102010001','上海','外滩'),('10121010001','浙江','西湖'),('10127010001','四川','九寨沟');
INSERT INTO Country VALUES ('W01','亚洲','日本',1),('W02','亚洲','韩国',2),('W03','欧洲','英国',3),('W04','北美洲','美国',4);
INSERT INTO ForeignCity VALUES ('W0101','W01','东京','dongjing'),('W0102','W01','大阪','daban'),('W0201','W02','首尔','shouer'),
  ('W0301','W03','伦敦','lundun'),('W0401','W04','纽约','niuyue'),('W0402','W04','洛杉矶','luoshanji');

INSERT INTO JianChu VALUES
  ('建','出行 上任 会友 求财 祭祀','动土 开仓 嫁娶 纳采'),
  ('除','祭祀 沐浴 扫舍 求医 解除','嫁娶 出行 上任'),
  ('满','祈福 祭祀 嫁娶 开市 交易','服药 栽种 安葬 上任'),
  ('平','修造 祭祀 会友','祈福 嫁娶 开市 安葬'),
  ('定','祭祀 祈福 嫁娶 纳采 入学 交易','诉讼 出行 栽种'),
  ('执','祭祀 捕捉 栽种 嫁娶 纳采','开市 出行 搬家 交易'),
  ('破','求医 解除 扫舍','嫁娶 开市 出行 搬家 动土'),
  ('危','祭祀 祈福 纳财 安床','出行 搬家 嫁娶'),
  ('成','嫁娶 开市 入学 出行 搬家 交易','诉讼 服药'),
  ('收','纳财 交易 嫁娶 入学 栽种','出行 安葬 求医'),
  ('开','祭祀 祈福 入学 开市 交易 嫁娶 出行','安葬 动土'),
  ('闭','祭祀 安葬 修造','开市 出行 求医 嫁娶 搬家');

INSERT INTO YiJiItem VALUES
  ('祭祀','祭祀','拜祭祖先','祭拜祖先、神明，求平安。','',1),
  ('祈福','祭祀','祈求福运','向神明祈求福运、许愿还愿。','',2),
  ('出行','出行','外出旅行','外出旅行、出差、观光游览。','远行前备好行装，留意天气。',3),
  ('上任','工作','就职上任','走马上任，就任新的职务。','',4),
  ('会友','出行','会见友人','拜访亲友、结交朋友。','',5),
  ('求财','生意','谋求钱财','求取财物，洽谈生意。','',6),
  ('纳财','生意','收纳钱财','购置产业，收账进货。','',7),
  ('开市','生意','开业开张','开业、开张，年初第一次营业。','',8),
  ('交易','生意','买卖交易','订立契约，买卖交易。','',9),
  ('嫁娶','婚姻','结婚出嫁','男娶女嫁，举行结婚仪式。','',10),
  ('纳采','婚姻','订婚下聘','缔结婚姻的仪式，受授聘金。','',11),
  ('入学','学业','入学拜师','进入学校就读，拜师学艺。','',12),
  ('沐浴','生活','沐浴斋戒','沐浴斋戒，洗去污秽。','',13),
  ('扫舍','生活','打扫房屋','打扫房屋，清除尘垢。','',14),
  ('求医','生活','求医治病','求医问诊，治疗疾病。','',15),
  ('服药','生活','服用药物','服用药物，调养身体。','',16),
  ('解除','生活','清除灾厄','冲洗清扫，消除灾厄。','',17),
  ('安床','生活','安放床铺','安放睡床，布置卧室。','',18),
  ('搬家','建筑','迁入新居','搬入新宅，迁移住所。','搬家前核对物品，注意安全。',19),
  ('修造','建筑','修造房屋','修缮建造房屋。','',20),
  ('动土','建筑','破土动工','建房时第一次挖土动工。','',21),
  ('开仓','生意','开仓出货','开启仓库，出货放粮。','',22),
  ('栽种','农事','种植植物','种植花木，播种庄稼。','',23),
  ('捕捉','农事','捕捉害虫','捕捉害虫、猎取禽兽。','',24),
  ('安葬','丧葬','举行葬礼','举行葬礼，埋葬逝者。','',25),
  ('诉讼','其他','打官司','提起诉讼，官司诉讼。','',26);

CREATE TABLE HuangLiExplain (sName TEXT, sTitle TEXT, sText TEXT, nSort INTEGER);
INSERT INTO HuangLiExplain VALUES
  ('宜','宜','当天适合做的事情。',1),
  ('忌','忌','当天不宜做的事情。',1),
  ('冲煞','冲','日支与某生肖相冲，该生肖的人当天行事宜谨慎。',1),
  ('冲煞','煞','煞方为当天的凶方，宜避开该方位。',2),
  ('彭祖百忌','彭祖百忌','按日的天干地支，每日有一项不宜做的事。',1),
  ('建除十二神','建除十二神','建、除、满、平、定、执、破、危、成、收、开、闭，十二神轮值，每日一神，定当日宜忌。',1),
  ('建除十二神','黄道日','除、定、执、成、开为吉日，诸事多宜。',2),
  ('五行','五行','金、木、水、火、土，由日的干支纳音而定。',1),
  ('节气','节气','一年分二十四节气，反映季节与气候的变化。',1);

-- The directions of the day's gods by the day's heavenly stem: 财神, 福神, 阳贵神, 阴贵神, 喜神.
CREATE TABLE GodDirection (sGan TEXT PRIMARY KEY, sCai TEXT, sFu TEXT, sYang TEXT, sYin TEXT, sXi TEXT);
INSERT INTO GodDirection VALUES
  ('甲','东北','东南','西南','东北','东北'),
  ('乙','东北','东南','西南','正北','西北'),
  ('丙','西南','正东','正西','西北','西南'),
  ('丁','西南','正东','西北','正西','正南'),
  ('戊','正北','正北','东北','西南','东南'),
  ('己','正北','正南','正北','西南','东北'),
  ('庚','正东','西南','东北','西南','西北'),
  ('辛','正东','西南','东北','正南','西南'),
  ('壬','正南','西北','东南','正东','正南'),
  ('癸','正南','西北','东南','东南','东南');
