/*
 * The calendar library CppCalendar29 behind com.ralrazo.Jni.CalendarJni: solar and lunar dates,
 * leap months, stems and branches (gan-zhi) of year, month, day and hour, the 24 solar terms,
 * festivals, week of year and the lucky hours of a day.
 *
 * Lunar months come from the published month table for the lunar years 1900 to 2100. Solar terms
 * are computed: the moment the sun's apparent longitude reaches a multiple of 15 degrees (J. Meeus,
 * Astronomical Algorithms, ch. 25), in China standard time (UTC+8), corrected to the minute of the
 * published tables for 1900 to 2100.
 */
#include <jni.h>
#include <math.h>
#include <stdio.h>
#include <string.h>

#define MIN_YEAR 1900
#define MAX_YEAR 2100

/* One entry a lunar year from 1900: bits 0-3 the leap month (0 none), bit 16-m set when month m
 * has 30 days, bit 16 set when the leap month has 30 days. */
static const int LUNAR_INFO[] = {
	0x04bd8, 0x04ae0, 0x0a570, 0x054d5, 0x0d260, 0x0d950, 0x16554, 0x056a0, 0x09ad0, 0x055d2,
	0x04ae0, 0x0a5b6, 0x0a4d0, 0x0d250, 0x1d255, 0x0b540, 0x0d6a0, 0x0ada2, 0x095b0, 0x14977,
	0x04970, 0x0a4b0, 0x0b4b5, 0x06a50, 0x06d40, 0x1ab54, 0x02b60, 0x09570, 0x052f2, 0x04970,
	0x06566, 0x0d4a0, 0x0ea50, 0x16a95, 0x05ad0, 0x02b60, 0x186e3, 0x092e0, 0x1c8d7, 0x0c950,
	0x0d4a0, 0x1d8a6, 0x0b550, 0x056a0, 0x1a5b4, 0x025d0, 0x092d0, 0x0d2b2, 0x0a950, 0x0b557,
	0x06ca0, 0x0b550, 0x15355, 0x04da0, 0x0a5b0, 0x14573, 0x052b0, 0x0a9a8, 0x0e950, 0x06aa0,
	0x0aea6, 0x0ab50, 0x04b60, 0x0aae4, 0x0a570, 0x05260, 0x0f263, 0x0d950, 0x05b57, 0x056a0,
	0x096d0, 0x04dd5, 0x04ad0, 0x0a4d0, 0x0d4d4, 0x0d250, 0x0d558, 0x0b540, 0x0b6a0, 0x195a6,
	0x095b0, 0x049b0, 0x0a974, 0x0a4b0, 0x0b27a, 0x06a50, 0x06d40, 0x0af46, 0x0ab60, 0x09570,
	0x04af5, 0x04970, 0x064b0, 0x074a3, 0x0ea50, 0x06b58, 0x05ac0, 0x0ab60, 0x096d5, 0x092e0,
	0x0c960, 0x0d954, 0x0d4a0, 0x0da50, 0x07552, 0x056a0, 0x0abb7, 0x025d0, 0x092d0, 0x0cab5,
	0x0a950, 0x0b4a0, 0x0baa4, 0x0ad50, 0x055d9, 0x04ba0, 0x0a5b0, 0x15176, 0x052b0, 0x0a930,
	0x07954, 0x06aa0, 0x0ad50, 0x05b52, 0x04b60, 0x0a6e6, 0x0a4e0, 0x0d260, 0x0ea65, 0x0d530,
	0x05aa0, 0x076a3, 0x096d0, 0x04afb, 0x04ad0, 0x0a4d0, 0x1d0b6, 0x0d250, 0x0d520, 0x0dd45,
	0x0b5a0, 0x056d0, 0x055b2, 0x049b0, 0x0a577, 0x0a4b0, 0x0aa50, 0x1b255, 0x06d20, 0x0ada0,
	0x14b63, 0x09370, 0x049f8, 0x04970, 0x064b0, 0x168a6, 0x0ea50, 0x06b20, 0x1a6c4, 0x0aae0,
	0x092e0, 0x0d2e3, 0x0c960, 0x0d557, 0x0d4a0, 0x0da50, 0x05d55, 0x056a0, 0x0a6d0, 0x055d4,
	0x052d0, 0x0a9b8, 0x0a950, 0x0b4a0, 0x0b6a6, 0x0ad50, 0x055a0, 0x0aba4, 0x0a5b0, 0x052b0,
	0x0b273, 0x06930, 0x07337, 0x06aa0, 0x0ad50, 0x14b55, 0x04b60, 0x0a570, 0x054e4, 0x0d160,
	0x0e968, 0x0d520, 0x0daa0, 0x16aa6, 0x056d0, 0x04ae0, 0x0a9d4, 0x0a2d0, 0x0d150, 0x0f252,
	0x0d520
};

static const char *GAN[] = {"甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸"};
static const char *ZHI[] = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};
static const char *ANIMAL[] = {"鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪"};
static const char *MONTH_NAME[] = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
static const char *DAY_NAME[] = {
	"初一", "初二", "初三", "初四", "初五", "初六", "初七", "初八", "初九", "初十",
	"十一", "十二", "十三", "十四", "十五", "十六", "十七", "十八", "十九", "二十",
	"廿一", "廿二", "廿三", "廿四", "廿五", "廿六", "廿七", "廿八", "廿九", "三十"};
/* Solar terms by index: 0 小寒 (285 degrees) … 23 冬至 (270 degrees), in calendar-year order. */
static const char *TERM[] = {
	"小寒", "大寒", "立春", "雨水", "惊蛰", "春分", "清明", "谷雨", "立夏", "小满", "芒种", "夏至",
	"小暑", "大暑", "立秋", "处暑", "白露", "秋分", "寒露", "霜降", "立冬", "小雪", "大雪", "冬至"};

/* ------------------------------------------------------------------ solar dates */

/* Days from 1970-01-01 (proleptic Gregorian). */
static long days_from_civil(int y, int m, int d)
{
	y -= m <= 2;
	long era = (y >= 0 ? y : y - 399) / 400;
	long yoe = y - era * 400;
	long doy = (153 * (m + (m > 2 ? -3 : 9)) + 2) / 5 + d - 1;
	long doe = yoe * 365 + yoe / 4 - yoe / 100 + doy;
	return era * 146097 + doe - 719468;
}

static void civil_from_days(long z, int *y, int *m, int *d)
{
	z += 719468;
	long era = (z >= 0 ? z : z - 146096) / 146097;
	long doe = z - era * 146097;
	long yoe = (doe - doe / 1460 + doe / 36524 - doe / 146096) / 365;
	long yy = yoe + era * 400;
	long doy = doe - (365 * yoe + yoe / 4 - yoe / 100);
	long mp = (5 * doy + 2) / 153;
	*d = (int) (doy - (153 * mp + 2) / 5 + 1);
	*m = (int) (mp < 10 ? mp + 3 : mp - 9);
	*y = (int) (yy + (*m <= 2));
}

/* 0 Sunday … 6 Saturday. */
static int weekday(long days) { return (int) (((days % 7) + 11) % 7); }

/* ------------------------------------------------------------------ lunar dates */

static int leap_month(int ly) { return LUNAR_INFO[ly - MIN_YEAR] & 0xf; }

static int leap_days(int ly)
{
	if (!leap_month(ly))
		return 0;
	return (LUNAR_INFO[ly - MIN_YEAR] & 0x10000) ? 30 : 29;
}

static int lunar_month_days(int ly, int m)
{
	return (LUNAR_INFO[ly - MIN_YEAR] & (0x10000 >> m)) ? 30 : 29;
}

static int lunar_year_days(int ly)
{
	int sum = 0, m;
	for (m = 1; m <= 12; m++)
		sum += lunar_month_days(ly, m);
	return sum + leap_days(ly);
}

/* Lunar 1900-01-01 is 1900-01-31. */
static long lunar_epoch(void) { return days_from_civil(1900, 1, 31); }

typedef struct {
	int year, month, day, leap;
} lunar_date;

/* Solar day number to lunar date; 0 when outside the table. */
static int to_lunar(long days, lunar_date *out)
{
	long offset = days - lunar_epoch();
	int y, m, len;
	if (offset < 0)
		return 0;
	for (y = MIN_YEAR; y <= MAX_YEAR; y++) {
		len = lunar_year_days(y);
		if (offset < len)
			break;
		offset -= len;
	}
	if (y > MAX_YEAR)
		return 0;
	out->year = y;
	out->leap = 0;
	for (m = 1; m <= 12; m++) {
		len = lunar_month_days(y, m);
		if (offset < len) {
			out->month = m;
			out->day = (int) offset + 1;
			return 1;
		}
		offset -= len;
		if (m == leap_month(y)) {
			len = leap_days(y);
			if (offset < len) {
				out->month = m;
				out->leap = 1;
				out->day = (int) offset + 1;
				return 1;
			}
			offset -= len;
		}
	}
	return 0;
}

/* Lunar date to solar day number; -1 when outside the table. A leap flag on a month that has no
 * leap month is ignored. */
static long from_lunar(int ly, int lm, int ld, int leap)
{
	long days = lunar_epoch();
	int y, m;
	if (ly < MIN_YEAR || ly > MAX_YEAR || lm < 1 || lm > 12 || ld < 1)
		return -1;
	for (y = MIN_YEAR; y < ly; y++)
		days += lunar_year_days(y);
	for (m = 1; m < lm; m++) {
		days += lunar_month_days(ly, m);
		if (m == leap_month(ly))
			days += leap_days(ly);
	}
	if (leap && lm == leap_month(ly))
		days += lunar_month_days(ly, lm);
	return days + ld - 1;
}

/* ------------------------------------------------------------------ solar terms */

static double deg_norm(double a)
{
	a = fmod(a, 360.0);
	return a < 0 ? a + 360.0 : a;
}

/* The sun's apparent longitude in degrees at Julian ephemeris day jde. */
static double sun_longitude(double jde)
{
	double t = (jde - 2451545.0) / 36525.0;
	double l0 = 280.46646 + 36000.76983 * t + 0.0003032 * t * t;
	double mm = (357.52911 + 35999.05029 * t - 0.0001537 * t * t) * M_PI / 180.0;
	double c = (1.914602 - 0.004817 * t - 0.000014 * t * t) * sin(mm)
		+ (0.019993 - 0.000101 * t) * sin(2 * mm) + 0.000289 * sin(3 * mm);
	double omega = (125.04 - 1934.136 * t) * M_PI / 180.0;
	return deg_norm(l0 + c - 0.00569 - 0.00478 * sin(omega));
}

/* Minutes to add to the formula's moment of each term, 24 a year from 1900 (letter - 'A' - 9),
 * so that the moments are those of the published tables. */
static const char TERM_CORRECTION[] =
	"GKFJEKFLGKGLINLONPPONKJG"
	"FDDCDEHHLJOKQLRMSNSPRNPK"
	"MHLGKGKIJIIJFHEIEKGNJQNS"
	"NSMQJNHLGKFHFGGGJHLJOLPL"
	"PKNILGJEICIEKHMKNNOONNNM"
	"NMNMNOOONPLOINHMHMHLHLHL"
	"HMJPNSQURSQOOKMHMGMHNJPK"
	"OINIOHNIMHKGJGHIILKONROR"
	"OQMNKNININJOJOJMJMJKKKIJ"
	"IIHJHJJKMLPMRMRLPKOIMHLG"
	"LHNKPKOKNKLIIIFIEIEJEJEK"
	"GMIOJPJNILFJEHGHJIKJLGIE"
	"FCECEDGEIEJELHNKPMPOPMLI"
	"IFFDFEHIJLKMHLGLGLGLHMHL"
	"FKFJFKGMJNKMLJKGKGLIOKQL"
	"QKOILFIBFAFBFDGFIJKMMPOQ"
	"PQOOMMJKFIEJFLHNINJNKLJL"
	"JMKNLPNPOOPMPKPKQLQKPJOJ"
	"OKQMSOUPTNOJJGEGDHFKIOKP"
	"LQNROTOTOSLPILGIGIJJKKLK"
	"KJJIJJKKNLQLRLRLPLOKNJNI"
	"MIMIMJNNQPRRPRMPILEJCHCI"
	"DJGNJQMSNTPSPQPOOKMHLGJF"
	"JEIEIEIEJDJEKHMKPOPOPNMK"
	"IHGFFFFGFIFKHNKQMSORMPIL"
	"FHBFBGEJHKLLMLPMRNSOTNRL"
	"PINGLFKEIDHCECDDDGGLKPNS"
	"PRPQMOIKFHBGAGCHFIIKKMMN"
	"MNLMKKIHHEHDIELHNJOKOKOJ"
	"OKPLQMRNQMNKIJFIEJFJFKFK"
	"GMKQNUQVQUPQKLHHHFIGKJMK"
	"MKLKMKMJNIMHLFJFJHKKMMOM"
	"OLNKMKMMNNMPMQKPJNHLGLFK"
	"FKGLHNJQNRQSTSTQRMOJLGLF"
	"KGMJPKQLPJOINJLJKKIKIJIJ"
	"IKJLLNLOKMIMHMINLPMPLMHJ"
	"EFCECEDHGIJINKQMTOUPTNQI"
	"LEICHDJGMKNKLKKLJMJOKOKN"
	"JMHLGLHMININIMIKIJKKNNOO"
	"ONMKJGFDEADAGCJGMJOMROTP"
	"TPSNPKLHIGGHGKHMJOJPINHM"
	"HNIOKQKQLPLNKLKKMKOLPKNK"
	"OLPNSOSORKNGICFBFEGILMNO"
	"OOQPPPPQNOJMFJDHDIFKHMIM"
	"IMGLHLHLJMMMOLOKOINHMHMH"
	"MHNINKPLRNSOPMMKIHFGDFCG"
	"EIHMLQNSOSNSLQKNJKHIHHGH"
	"FGFGFHHHHGIFJGMIPLQLQKOH"
	"LFJDHDJFKILKLNLPMRMQKNHK"
	"EHBHCIELIPLQNQOPPOROQOQM"
	"NLMJLIKHKGKFJDJEIGKJNNQQ"
	"SQSOPMMKJIGHEJFMHNJPJPKP"
	"KPJOJNIMIKIJJKMMQNSORMQL"
	"PKPMRNSOTNRKNJKIIIJKILIK"
	"KMLOPSSUSUOSLOILGLIMKOMO"
	"LNJMILIKJKKIJGLGMHOKQLQL"
	"QKOIMHMHMJNLNNMNKNILGJGJ"
	"FKGKINJPLSNTPSPQOOLLKJIH"
	"IIKKLLNKMILFKEKEKFLHKHKH"
	"LHLIMJNJLJJIGJHMIPKPKNHK"
	"DHBFAGCHEJGKILLMPOSOSNPJ"
	"LGIEHEJHMIOIMHKGJHJJLLLM"
	"MLMLLLLLKMJMHLFKFKFLIOLR"
	"MQLOIKFHCEDDEEIGLIPKQMRM"
	"SNRNQKPJNHLHLJLLLNLNKLJL"
	"HLKNMRPUPUOSMRLPLOMNMOMN"
	"MNMPPQRRRPOJLFIDJEKHNLQN"
	"RNRNRNRORNPMMLIMHNINININ"
	"IMHLGMHNJPMSORPQPOPMNKMJ"
	"KJKJMLOMRNTOSNRLNIKHIGIF"
	"IHKJNNPOPQOPMPLPJOJNHMGK"
	"FIDHCIDIDGEHHHLLQNTPTNQK"
	"NGKEIDIEKFKHMJNMOOOQOOLK"
	"IIFGEGFJHLIOJPJPKPMQNROQ"
	"NPMOKLIIGGFDFCGBIDKHOLSO"
	"VQVPSMPILEHDFEEHHLINJNKO"
	"KOKOLOKNINHMGLIMMOOOONMM"
	"NMNOQQSSUPSLNGKEIEIFJGLJ"
	"NJOMSQVTVTSQMNHKEJELHNJO"
	"JOJOINIOJNKNKLKJLJNKOLOL"
	"OLOKOKOKQMSOTOSNPLLJJHHH"
	"HHJJMMOQQTRVRWRVPSLOILGK"
	"GLIOKPLPLNLKLJMJOKPJOJNI"
	"MHMIOIOJOJNIMKMNOQPRNOJK"
	"FHCFCGEJGMIPLRNTQUSUSSQO"
	"LKHHGHHJLKMKNJNHNINJOKQL"
	"QLPKOJNJMJLJKLILIMIPKRMT"
	"OSLOILFIBGAFCHHJMNPOQPRO"
	"QOPNOLNILGKFKHMJNKNLNKMJ"
	"LJNLPORQRRPRMPJPJOKPLQKQ"
	"LQMSNSNRMPKKHFFCGDJGNKQM"
	"SOSOSNRMQLPJMIKHJJJKJKKK"
	"JKJKKLKMKPMRNRMRMPKNKLIL"
	"ILJNKONQPQQOQLOJMGKEICHD"
	"JFMIPMROSOQNONMMKNJNHKFJ"
	"EHDHDIEJEKEKGLJNNQRRQPOL"
	"KIGFFFHGKIMJPKQLRNRNQMOJ"
	"LGIFJFKIMMOPORNRMRNRNSNT"
	"NSMQKOHLFJEHFHGGIIMKPOSQ"
	"VSVRTOQKNGKFJGLJMMOONNNM"
	"NNNNNNNNMNKNJOKRNSOSORNP"
	"LPLQNSQURTQPNKLHLGMHNJOK"
	"PLRNTPVQWQTOPKKIIJILJNLO"
	"KMJLHKHLHMHNHNINKNLONPOO"
	"NOMMKLLMMMPMRNRMPJNHLFJF"
	"JFLHNJPMQORRQRPSNQLOILGK"
	"GMINJPJPIMGKGJHJKKMLNLML"
	"MJMJLKMJMHLFKGMIOMQNQMNI"
	"JFGDFEGHJKJNKOLRNTOTPTOR"
	"LOIMHMHNJOLMKJKGJFLHNJPL"
	"RNRNSNQLQJOIMIKHIJJLKMMO"
	"NPNOMMJKHJEJFKHNKPNQNQOR"
	"NQNQOROQOONMOKPKQKPKOJMH"
	"MHOKRNVRXTWSTQPPNQMPLQLQ"
	"MQNROTOTOSMQJMHJIKKMNOQQ"
	"QQQPPPQOQNRLQLQLPKOKOKNI"
	"MIMIMJNLOOQSRUSVQVOSLPJO"
	"INJOJQMSOSOSOPONNKMIKGJF"
	"JHLKOMQNRMRLPLPLONONNMLJ"
	"IGGEFFFGFIFJFMJQMTPVQTOQ"
	"KLFICGDHFJIKLKNKPLRMQLQK"
	"NHLFKFLHNJPLPMNMMONPNQPS"
	"QSORMNJKEHBGBGCHFJIMMPQT"
	"SUSURROMKIIDHDJGMIOKPKOK"
	"PKQLQMRMQMNMLMKOLQMRNRMQ"
	"LQMROUQXRVORKLHHFGIGKJMM"
	"ONQPTSWTWRVOQKMGJGJHLKNL"
	"NKNKMJMLNNMOLPKPKPKOKPKP"
	"KOKPJPLQNRQTSRSPRLOILFIE"
	"IEKHOLSOUQWSXTVSSQPOLLIJ"
	"IJJKLNMNKNINHNJOKQNRNQMO"
	"KMJLJLJMKKKKMKPMTPUQUNQJ"
	"NFICHBIFKINLOOPRQUSWSVQS"
	"NPKMILININJOIMIKIKKMOPQR"
	"RSSRRPPMNJLHLGLGLHNJOLQN"
	"RNQMOJLGHFFFEHGMJPMSNTNS"
	"NSMSNSNRMQMOKLKKMKNKNKNJ"
	"NJNLRPURWRVPTMPLMKLKNMNN"
	"OOPPQPQQPPLNHKFKEKGMJPNS"
	"OTOSOSNQNPNNNLOKOJNIMHMH"
	"MHMHNIOKQMTPTQTRRQOOLMJK"
	"ILKNLQOSOSNSMQKOJLJKHIGI"
	"HKJMMPPQQPQMPKOKPKPKOJNH"
	"KEHCHDIFKHKJJMLPOUQVQUOR"
	"KMGJEJFLHNLRMQNOOOPOQNOL"
	"MKLJLJMKPMSNTNSNRNQNQORQ"
	"TPSOQMNKJIHIFJGMIOKRNTPV"
	"QWRVQTNQKNIKIJLLQORNSMQL"
	"OKOLQMRNSNSNROQPSRSTRSQQ"
	"OONPQRRURUPSKOILGKHMKOLQ"
	"NQNSOSQTSRQPPKMHLGMIOKPL"
	"QKPJOIMHNIMKMMLOMPMQMPLP"
	"LOLNJNJOJQLSNRNPMMKKIHGG"
	"HIJLMNPPRPTPUPUOSMQKNILI"
	"LIMIMJNJLJIIGIHLIPLQMRLQ"
	"KOINHMHMGMGKILLMONSPROPK"
	"MHJFIFJGMIOKQMRNRPSRSRSQ"
	"QOOMNMMMLMKNHLGLFKGMIOMR"
	"OUQUQUPQMOKKJHKGLHNIOJQL"
	"RMRMQLPJNGLGJHKLMPORPROQ"
	"MPNQORPTOTNSMQLOKNKNKMKL"
	"KMLPOSTVWWXTVPSMQKPKOLQL"
	"QMRMRNRNRNPNMMILIMJOLRNS"
	"OTOSNSMSMRMRNRPQPPONOLLJ"
	"LJKJLKNLQNTPWRXRWRTPPLNJ"
	"LILJONPOQQPQMQLQKPJOINHM"
	"HNJOKPLRMPLNKLLKOMQNRLOI"
	"LEHCFBGBHCJFKHMLPPRSSTRQ"
	"NMJIGHFIGLINIOJNINKOLPMP"
	"LOKNJNKMLNMMNLPJOIOJPKRN"
	"TPUOSLOIKEHDFEFHGKJOLQOT"
	"PURVRUORLNGKFKHLKNMONMML"
	"LMMNNPQRSPSNSMRLRMRNRNQM"
	"PLQNSQVTVTSRNNIKFJFLHNJP"
	"MSNUPURWRVQSNOLKKHKILIMJ"
	"MJMIMINJOKQLRNROQNPNNMML"
	"MKLKLLNNOQPTQVPTORJNGJEI"
	"DJFLIPMSQUSTTRUQUORLPJMG"
	"LGLGLGNHMHLGKILLNQPTRSPP"
	"MMJKHJHKHLGMHOKQOTRTRSPP"
	"KKGHEGFHIKMMQMTOUPVRWRVQ"
	"UNRLPKOILILIIJHKGKHNJQMS"
	"PUQVQTNQIMGKFIGIIJLMOMON"
	"PNPNOMNJLGJEJEKIOLQORPRO"
	"QMPMQNQOPPNOKNIMGMHMHMIN"
	"IOJQMTQVSVSTQONKMILIMJPL"
	"QMRMQMQKPJNHMGJFIIJKLMNO"
	"PQPPPPNOLPKPKQLPKOJMILHK"
	"HKHLJNLPNQRQSQUPTOSLOIMG"
	"LGMIPLSNSOQNOLLLKMILHKGL"
	"GLIMKQNRMRKOJNINKNNOONLK"
	"IHFFEEGFIGLIMJPLSOUQUQTN"
	"PJLGJFJHLKNONPMPLOJPKPLQ"
	"LPKPKPKQLRMRNPOOONPMOMQO"
	"RQTPRMPILFIDJEJHMLOOQPSR"
	"TRTSTRQPNNJLIMJPLSNSNRMP"
	"JOJOLQNSPSQQQORNSNTOSNRM"
	"QMQMSOUQVQTNPKJIGHHKJNMQ"
	"ORQSRTRTPSNQKNHLGKHKJMJL"
	"KLJKIJIJKKLKOKQLQLQJOJNI"
	"NHNINJOKPNRPQPOPMOILFJDH";

/* TT - UT in seconds (Espenak and Meeus polynomials). */
static double delta_t(double year)
{
	double t;
	if (year < 1920) {
		t = year - 1900;
		return -2.79 + 1.494119 * t - 0.0598939 * t * t + 0.0061966 * t * t * t - 0.000197 * t * t * t * t;
	} else if (year < 1941) {
		t = year - 1920;
		return 21.20 + 0.84493 * t - 0.076100 * t * t + 0.0020936 * t * t * t;
	} else if (year < 1961) {
		t = year - 1950;
		return 29.07 + 0.407 * t - t * t / 233 + t * t * t / 2547;
	} else if (year < 1986) {
		t = year - 1975;
		return 45.45 + 1.067 * t - t * t / 260 - t * t * t / 718;
	} else if (year < 2005) {
		t = year - 2000;
		return 63.86 + 0.3345 * t - 0.060374 * t * t + 0.0017275 * t * t * t
			+ 0.000651814 * t * t * t * t + 0.00002373599 * t * t * t * t * t;
	} else if (year < 2050) {
		t = year - 2000;
		return 62.92 + 0.32217 * t + 0.005589 * t * t;
	} else if (year < 2150) {
		return -20 + 32 * ((year - 1820) / 100) * ((year - 1820) / 100) - 0.5628 * (2150 - year);
	}
	t = (year - 1820) / 100;
	return -20 + 32 * t * t;
}

/* The moment of solar term index k (0 小寒 … 23 冬至) of solar year y, in minutes from
 * 1970-01-01 00:00 China standard time. */
static long term_minutes(int y, int k)
{
	double target = deg_norm(285.0 + 15.0 * k);
	/* estimate: 小寒 falls near January 6 */
	double jde = 2440587.5 + days_from_civil(y, 1, 6) + k * 15.2184;
	int i;
	for (i = 0; i < 8; i++) {
		double diff = target - sun_longitude(jde);
		while (diff > 180)
			diff -= 360;
		while (diff < -180)
			diff += 360;
		jde += diff * 365.2422 / 360.0;
		if (fabs(diff) < 1e-7)
			break;
	}
	{
		double ut = jde - delta_t(y + k / 24.0) / 86400.0;
		double cst = ut - 2440587.5 + 8.0 / 24.0;
		long minutes = (long) floor(cst * 1440.0 + 0.5);
		if (y >= MIN_YEAR && y <= MAX_YEAR)
			minutes += TERM_CORRECTION[(y - MIN_YEAR) * 24 + k] - 'A' - 9;
		return minutes;
	}
}

static long floor_div(long a, long b) { return a >= 0 ? a / b : -((-a + b - 1) / b); }

/* The day number (China standard time) of term k of year y. */
static long term_day(int y, int k)
{
	return floor_div(term_minutes(y, k), 1440);
}

/* Index of the solar term on day `days`, or -1. */
static int term_on_day(long days)
{
	int y, m, d, k;
	civil_from_days(days, &y, &m, &d);
	for (k = (m - 1) * 2; k <= (m - 1) * 2 + 1; k++)
		if (term_day(y, k) == days)
			return k;
	return -1;
}

/* ------------------------------------------------------------------ gan-zhi */

/* Cycle position 0..59 (0 甲子) of the stem and branch of a day; 1900-01-01 was 甲戌 (10). */
static int day_cycle(long days)
{
	long n = days - days_from_civil(1900, 1, 1) + 10;
	return (int) (((n % 60) + 60) % 60);
}

static int year_cycle(int y) { return ((y - 4) % 60 + 60) % 60; }

/* The solar year whose 立春 (term 2) begins the gan-zhi year the day is in. */
static int jieqi_year(long days)
{
	int y, m, d;
	civil_from_days(days, &y, &m, &d);
	return days < term_day(y, 2) ? y - 1 : y;
}

/* Cycle position of the month (months start on the 节, the even terms from 立春). */
static int month_cycle(long days)
{
	int y, m, d, k, branch, order;
	civil_from_days(days, &y, &m, &d);
	/* the 节 of this month is term 2*(m-1); before it the previous month goes on */
	k = 2 * (m - 1);
	order = m - 1;			/* 0: 小寒 month (丑) */
	if (days < term_day(y, k))
		order -= 1;
	branch = (order + 13) % 12;	/* 小寒 month is 丑 (1) */
	{
		int ys = year_cycle(jieqi_year(days)) % 10;
		int mfirst = (ys % 5) * 2 + 2;	/* stem of the 寅 month */
		int offset = (branch - 2 + 12) % 12;
		int stem = (mfirst + offset) % 10;
		/* the position whose stem is stem and whose branch is branch */
		return ((6 * stem - 5 * branch) % 60 + 60) % 60;
	}
}

static void cycle_name(int c, char *buf)
{
	strcpy(buf, GAN[c % 10]);
	strcat(buf, ZHI[c % 12]);
}

static int index_of(const char **list, int n, const char *s, int len)
{
	int i;
	for (i = 0; i < n; i++)
		if ((int) strlen(list[i]) == len && strncmp(list[i], s, len) == 0)
			return i;
	return -1;
}

/* ------------------------------------------------------------------ festivals */

typedef struct {
	int month, day;
	const char *name;
	const char *alias;
} festival;

static const festival SOLAR_FESTIVALS[] = {
	{1, 1, "元旦节", "元旦"}, {2, 14, "情人节", 0}, {3, 8, "妇女节", 0}, {3, 12, "植树节", 0},
	{4, 1, "愚人节", 0}, {5, 1, "劳动节", 0}, {5, 4, "青年节", 0}, {6, 1, "儿童节", 0},
	{7, 1, "香港回归纪念日", 0}, {7, 1, "中共诞辰", "建党节"}, {8, 1, "建军节", 0},
	{9, 10, "教师节", 0}, {10, 1, "国庆节", 0}, {10, 10, "辛亥革命纪念日", 0},
	{11, 20, "彝族年", 0}, {12, 24, "平安夜", 0}, {12, 25, "圣诞节", 0}};

/* Solar festivals on the n-th weekday of a month: month, n, weekday (0 Sunday). */
typedef struct {
	int month, nth, wday;
	const char *name;
} week_festival;

static const week_festival WEEK_FESTIVALS[] = {
	{5, 2, 0, "母亲节"}, {6, 3, 0, "父亲节"}, {11, 4, 4, "感恩节"}};

/* Lunar festivals; day 0 of month 12 is the year's last day (除夕), month 0 the day before 清明. */
static const festival LUNAR_FESTIVALS[] = {
	{1, 1, "春节", 0}, {1, 15, "元宵节", 0}, {0, 0, "寒食节", 0}, {2, 2, "龙抬头", 0},
	{3, 15, "姊妹节", 0}, {5, 5, "端午节", 0}, {5, 25, "龙船节", 0}, {6, 24, "火把节", 0},
	{7, 7, "七夕节", "七夕情人节"}, {7, 15, "中元节", 0}, {8, 15, "中秋节", 0},
	{9, 9, "重阳节", 0}, {10, 1, "苗年", 0}, {10, 15, "下元节", 0}, {12, 8, "腊八节", 0},
	{12, 23, "小年", 0}, {12, 0, "除夕", 0}};

#define COUNT(a) ((int) (sizeof(a) / sizeof((a)[0])))

static long week_festival_day(int y, const week_festival *f)
{
	long first = days_from_civil(y, f->month, 1);
	int shift = (f->wday - weekday(first) + 7) % 7;
	return first + shift + 7 * (f->nth - 1);
}

/* Solar day of a lunar festival of lunar year ly, or -1. */
static long lunar_festival_day(int ly, const festival *f)
{
	if (ly < MIN_YEAR || ly > MAX_YEAR)
		return -1;
	if (f->month == 0) {
		long spring = from_lunar(ly, 1, 1, 0);
		int y, m, d;
		civil_from_days(spring, &y, &m, &d);
		return term_day(y, 6) - 1;
	}
	if (f->day == 0)
		return from_lunar(ly, 12, lunar_month_days(ly, 12), 0);
	return from_lunar(ly, f->month, f->day, 0);
}

static void append(char *buf, size_t size, const char *s)
{
	if (buf[0])
		strncat(buf, " ", size - strlen(buf) - 1);
	strncat(buf, s, size - strlen(buf) - 1);
}

/* Festivals of a solar day, each kind joined by spaces; simple keeps only the first of a kind. */
static void festivals_of(long days, int simple, char *nl, char *gl, char *jq, size_t size)
{
	int y, m, d, i;
	lunar_date ld;
	nl[0] = gl[0] = jq[0] = 0;
	civil_from_days(days, &y, &m, &d);
	for (i = 0; i < COUNT(SOLAR_FESTIVALS); i++)
		if (SOLAR_FESTIVALS[i].month == m && SOLAR_FESTIVALS[i].day == d && !(simple && gl[0]))
			append(gl, size, SOLAR_FESTIVALS[i].name);
	for (i = 0; i < COUNT(WEEK_FESTIVALS); i++)
		if (WEEK_FESTIVALS[i].month == m && week_festival_day(y, &WEEK_FESTIVALS[i]) == days
				&& !(simple && gl[0]))
			append(gl, size, WEEK_FESTIVALS[i].name);
	if (to_lunar(days, &ld)) {
		for (i = 0; i < COUNT(LUNAR_FESTIVALS); i++) {
			const festival *f = &LUNAR_FESTIVALS[i];
			int match;
			if (f->month == 0)
				match = lunar_festival_day(ld.year, f) == days;
			else if (ld.leap)
				match = 0;
			else if (f->day == 0)
				match = ld.month == 12 && ld.day == lunar_month_days(ld.year, 12);
			else
				match = ld.month == f->month && ld.day == f->day;
			if (match && !(simple && nl[0]))
				append(nl, size, f->name);
		}
	}
	i = term_on_day(days);
	if (i >= 0)
		append(jq, size, TERM[i]);
}

/* ------------------------------------------------------------------ Java objects */

static int get_int(JNIEnv *env, jobject obj, const char *name)
{
	jclass cls = (*env)->GetObjectClass(env, obj);
	jfieldID f = (*env)->GetFieldID(env, cls, name, "I");
	return f ? (*env)->GetIntField(env, obj, f) : 0;
}

static int get_bool(JNIEnv *env, jobject obj, const char *name)
{
	jclass cls = (*env)->GetObjectClass(env, obj);
	jfieldID f = (*env)->GetFieldID(env, cls, name, "Z");
	return f ? (*env)->GetBooleanField(env, obj, f) : 0;
}

static void set_int(JNIEnv *env, jobject obj, jclass cls, const char *name, int v)
{
	jfieldID f = (*env)->GetFieldID(env, cls, name, "I");
	if (f)
		(*env)->SetIntField(env, obj, f, v);
}

static void set_str(JNIEnv *env, jobject obj, jclass cls, const char *name, const char *v)
{
	jfieldID f = (*env)->GetFieldID(env, cls, name, "Ljava/lang/String;");
	if (f)
		(*env)->SetObjectField(env, obj, f, (*env)->NewStringUTF(env, v));
}

static jobject new_object(JNIEnv *env, jclass cls)
{
	jmethodID init = (*env)->GetMethodID(env, cls, "<init>", "()V");
	return init ? (*env)->NewObject(env, cls, init) : NULL;
}

/* A new DateInfo (of the argument's class) with the date, keeping the argument's time of day. */
static jobject new_date(JNIEnv *env, jobject like, int y, int m, int d, int leap)
{
	jclass cls = (*env)->GetObjectClass(env, like);
	jobject o = new_object(env, cls);
	jfieldID f;
	if (!o)
		return NULL;
	set_int(env, o, cls, "year", y);
	set_int(env, o, cls, "month", m);
	set_int(env, o, cls, "day", d);
	set_int(env, o, cls, "hour", get_int(env, like, "hour"));
	set_int(env, o, cls, "minute", get_int(env, like, "minute"));
	set_int(env, o, cls, "second", get_int(env, like, "second"));
	f = (*env)->GetFieldID(env, cls, "isRunYue", "Z");
	if (f)
		(*env)->SetBooleanField(env, o, f, leap ? JNI_TRUE : JNI_FALSE);
	return o;
}

static long date_days(JNIEnv *env, jobject date)
{
	return days_from_civil(get_int(env, date, "year"), get_int(env, date, "month"), get_int(env, date, "day"));
}

static jstring utf(JNIEnv *env, const char *s) { return (*env)->NewStringUTF(env, s); }

/* The LunarInfo of a lunar date, the year named by cycle position yc. */
static jobject lunar_info(JNIEnv *env, const lunar_date *ld, int yc)
{
	jclass cls = (*env)->FindClass(env, "com/ralrazo/CommData/LunarInfo");
	jobject o;
	jfieldID f;
	if (!cls || !(o = new_object(env, cls)))
		return NULL;
	set_str(env, o, cls, "tiangan", GAN[yc % 10]);
	set_str(env, o, cls, "dizhi", ZHI[yc % 12]);
	set_str(env, o, cls, "shenxiao", ANIMAL[yc % 12]);
	set_str(env, o, cls, "monthname", MONTH_NAME[ld->month - 1]);
	set_str(env, o, cls, "dayname", DAY_NAME[ld->day - 1]);
	f = (*env)->GetFieldID(env, cls, "isLeepMonth", "Z");
	if (f)
		(*env)->SetBooleanField(env, o, f, ld->leap ? JNI_TRUE : JNI_FALSE);
	return o;
}

/* ------------------------------------------------------------------ native methods */

#define JNI_FN(name) Java_com_ralrazo_Jni_CalendarJni_##name

JNIEXPORT jint JNICALL JNI_FN(MonthDays)(JNIEnv *env, jobject self, jint year, jint month)
{
	if (year < MIN_YEAR || year > MAX_YEAR || month < 1 || month > 12)
		return 0;
	return lunar_month_days(year, month);
}

JNIEXPORT jint JNICALL JNI_FN(GetLeapMonth)(JNIEnv *env, jobject self, jint year)
{
	return year < MIN_YEAR || year > MAX_YEAR ? 0 : leap_month(year);
}

JNIEXPORT jint JNICALL JNI_FN(GetLeapDays)(JNIEnv *env, jobject self, jint year)
{
	return year < MIN_YEAR || year > MAX_YEAR ? 0 : leap_days(year);
}

JNIEXPORT jobject JNICALL JNI_FN(GetGlDate)(JNIEnv *env, jobject self, jobject lunar)
{
	int y, m, d;
	long days = from_lunar(get_int(env, lunar, "year"), get_int(env, lunar, "month"),
			get_int(env, lunar, "day"), get_bool(env, lunar, "isRunYue"));
	if (days < 0)
		return new_date(env, lunar, 0, 0, 0, 0);
	civil_from_days(days, &y, &m, &d);
	return new_date(env, lunar, y, m, d, 0);
}

JNIEXPORT jobject JNICALL JNI_FN(Lunar)(JNIEnv *env, jobject self, jobject solar)
{
	lunar_date ld;
	if (!to_lunar(date_days(env, solar), &ld))
		return new_date(env, solar, 0, 0, 0, 0);
	return new_date(env, solar, ld.year, ld.month, ld.day, ld.leap);
}

JNIEXPORT jobject JNICALL JNI_FN(GetLunarInfo)(JNIEnv *env, jobject self, jobject lunar)
{
	lunar_date ld;
	ld.year = get_int(env, lunar, "year");
	ld.month = get_int(env, lunar, "month");
	ld.day = get_int(env, lunar, "day");
	ld.leap = get_bool(env, lunar, "isRunYue") && ld.year >= MIN_YEAR && ld.year <= MAX_YEAR
		&& leap_month(ld.year) == ld.month;
	if (ld.month < 1 || ld.month > 12 || ld.day < 1 || ld.day > 30)
		return NULL;
	return lunar_info(env, &ld, year_cycle(ld.year));
}

JNIEXPORT jobject JNICALL JNI_FN(GetLunarInfoByYanLi)(JNIEnv *env, jobject self, jobject solar)
{
	lunar_date ld;
	if (!to_lunar(date_days(env, solar), &ld))
		return NULL;
	return lunar_info(env, &ld, year_cycle(ld.year));
}

/* Like GetLunarInfoByYanLi, but the year's stem and branch change at 立春. */
JNIEXPORT jobject JNICALL JNI_FN(GetLunarInfoByYanLiEx)(JNIEnv *env, jobject self, jobject solar)
{
	lunar_date ld;
	long days = date_days(env, solar);
	if (!to_lunar(days, &ld))
		return NULL;
	return lunar_info(env, &ld, year_cycle(jieqi_year(days)));
}

JNIEXPORT jstring JNICALL JNI_FN(GetLlGZMonth)(JNIEnv *env, jobject self, jobject solar)
{
	char buf[16];
	cycle_name(month_cycle(date_days(env, solar)), buf);
	return utf(env, buf);
}

JNIEXPORT jstring JNICALL JNI_FN(GetLlGZDay)(JNIEnv *env, jobject self, jobject solar)
{
	char buf[16];
	cycle_name(day_cycle(date_days(env, solar)), buf);
	return utf(env, buf);
}

/* The hour's stem and branch from the day's (dayGZ, such as 甲子) and the hour's branch. */
JNIEXPORT jstring JNICALL JNI_FN(GetLlGZHour)(JNIEnv *env, jobject self, jstring dayGZ, jstring hourZhi)
{
	char buf[16] = "";
	const char *day, *hour;
	int stem, branch;
	if (!dayGZ || !hourZhi)
		return utf(env, "");
	day = (*env)->GetStringUTFChars(env, dayGZ, NULL);
	hour = (*env)->GetStringUTFChars(env, hourZhi, NULL);
	stem = index_of(GAN, 10, day, 3);
	branch = index_of(ZHI, 12, hour, 3);
	if (stem >= 0 && branch >= 0 && strlen(day) >= 3 && strlen(hour) >= 3) {
		strcpy(buf, GAN[((stem % 5) * 2 + branch) % 10]);
		strcat(buf, ZHI[branch]);
	}
	(*env)->ReleaseStringUTFChars(env, dayGZ, day);
	(*env)->ReleaseStringUTFChars(env, hourZhi, hour);
	return utf(env, buf);
}

/* The first solar term at or after the start of the day: "冬至 12月21日 23:03". */
JNIEXPORT jstring JNICALL JNI_FN(GetBefOrAferJieQi)(JNIEnv *env, jobject self, jobject solar)
{
	long start = date_days(env, solar) * 1440L;
	int y = get_int(env, solar, "year"), k;
	char buf[64];
	for (;; ) {
		for (k = 0; k < 24; k++) {
			long t = term_minutes(y, k);
			if (t >= start) {
				int ty, tm, td;
				long day = floor_div(t, 1440), min = t - day * 1440;
				civil_from_days(day, &ty, &tm, &td);
				snprintf(buf, sizeof buf, "%s %d月%d日 %02ld:%02ld", TERM[k], tm, td, min / 60, min % 60);
				return utf(env, buf);
			}
		}
		y++;
	}
}

/* Festival names of a kind are matched with or without their alias. */
static int name_is(const festival *f, const char *key)
{
	return strcmp(f->name, key) == 0 || (f->alias && strcmp(f->alias, key) == 0);
}

/*
 * The n-th (loopCount, from 1) date in the solar year of `date` of the festival named key:
 * type 0 lunar festivals, 1 solar terms, 2 solar festivals. Year 0 when there is none.
 */
JNIEXPORT jobject JNICALL JNI_FN(FestivalOfDateForType)(JNIEnv *env, jobject self, jint type,
		jstring key, jobject date, jint loopCount)
{
	int year = get_int(env, date, "year"), i, found = 0, n = loopCount < 1 ? 1 : loopCount;
	long hits[4];
	int count = 0;
	const char *name;
	if (!key)
		return new_date(env, date, 0, 0, 0, 0);
	name = (*env)->GetStringUTFChars(env, key, NULL);
	if (type == 0) {
		for (i = 0; i < COUNT(LUNAR_FESTIVALS) && !found; i++) {
			if (name_is(&LUNAR_FESTIVALS[i], name)) {
				int ly;
				found = 1;
				for (ly = year - 1; ly <= year && count < 4; ly++) {
					long d = lunar_festival_day(ly, &LUNAR_FESTIVALS[i]);
					int y, m, dd;
					if (d < 0)
						continue;
					civil_from_days(d, &y, &m, &dd);
					if (y == year)
						hits[count++] = d;
				}
			}
		}
	} else if (type == 1) {
		i = index_of(TERM, 24, name, (int) strlen(name));
		if (i >= 0 && year >= MIN_YEAR && year <= MAX_YEAR)
			hits[count++] = term_day(year, i);
	} else {
		for (i = 0; i < COUNT(SOLAR_FESTIVALS) && !count; i++)
			if (name_is(&SOLAR_FESTIVALS[i], name))
				hits[count++] = days_from_civil(year, SOLAR_FESTIVALS[i].month, SOLAR_FESTIVALS[i].day);
		for (i = 0; i < COUNT(WEEK_FESTIVALS) && !count; i++)
			if (strcmp(WEEK_FESTIVALS[i].name, name) == 0)
				hits[count++] = week_festival_day(year, &WEEK_FESTIVALS[i]);
	}
	(*env)->ReleaseStringUTFChars(env, key, name);
	if (n > count)
		return new_date(env, date, 0, 0, 0, 0);
	{
		int y, m, d;
		civil_from_days(hits[n - 1], &y, &m, &d);
		return new_date(env, date, y, m, d, 0);
	}
}

/*
 * The luck of the day's twelve double hours, 子 first: "甲子 吉" or "乙丑 凶". The hours of the
 * yellow path (青龙, 明堂, 金匮, 天德, 玉堂, 司命) are lucky; 青龙 starts at 申 on 子 and 午 days,
 * two branches later for each following pair of day branches.
 */
JNIEXPORT jobject JNICALL JNI_FN(GetTimeJX)(JNIEnv *env, jobject self, jobject solar)
{
	static const int LUCKY[12] = {1, 1, 0, 0, 1, 1, 0, 1, 0, 0, 1, 0};
	jclass cls = (*env)->FindClass(env, "java/util/ArrayList");
	jmethodID add = (*env)->GetMethodID(env, cls, "add", "(Ljava/lang/Object;)Z");
	jobject list = new_object(env, cls);
	int dc = day_cycle(date_days(env, solar));
	int start = (8 + 2 * ((dc % 12) % 6)) % 12;
	int h;
	for (h = 0; h < 12; h++) {
		char buf[32];
		int god = (h - start + 12) % 12;
		snprintf(buf, sizeof buf, "%s%s %s", GAN[((dc % 10) % 5 * 2 + h) % 10], ZHI[h],
				LUCKY[god] ? "吉" : "凶");
		(*env)->CallBooleanMethod(env, list, add, utf(env, buf));
	}
	return list;
}

/* The year nearest refYear (up to 30 years before it, 29 after) named by the stem and branch
 * at the start of GZ; -1 when GZ names none. */
JNIEXPORT jint JNICALL JNI_FN(GetYearByGanZhi)(JNIEnv *env, jobject self, jint refYear, jstring GZ)
{
	const char *s;
	int stem, branch, c, diff, result = -1;
	if (!GZ)
		return -1;
	s = (*env)->GetStringUTFChars(env, GZ, NULL);
	if (strlen(s) >= 6) {
		stem = index_of(GAN, 10, s, 3);
		branch = index_of(ZHI, 12, s + 3, 3);
		if (stem >= 0 && branch >= 0 && stem % 2 == branch % 2) {
			c = ((6 * stem - 5 * branch) % 60 + 60) % 60;
			diff = ((c - year_cycle(refYear)) % 60 + 60) % 60;
			if (diff >= 30)
				diff -= 60;
			result = refYear + diff;
		}
	}
	(*env)->ReleaseStringUTFChars(env, GZ, s);
	return result;
}

/* Week of the year, week 1 holding January 1; weeks start on Monday when mondayFirst is set,
 * otherwise on Sunday. */
JNIEXPORT jint JNICALL JNI_FN(GetNWeekInYear)(JNIEnv *env, jobject self, jboolean mondayFirst, jobject solar)
{
	int y = get_int(env, solar, "year");
	long jan1 = days_from_civil(y, 1, 1);
	long days = date_days(env, solar);
	int lead = mondayFirst ? (weekday(jan1) + 6) % 7 : weekday(jan1);
	return (int) ((days - jan1 + lead) / 7) + 1;
}

JNIEXPORT jobject JNICALL JNI_FN(GetFestivalInfo)(JNIEnv *env, jobject self, jobject solar, jboolean isItem)
{
	char nl[256], gl[256], jq[256];
	jclass cls = (*env)->FindClass(env, "com/ralrazo/CommData/FestivalInfo");
	jobject o;
	if (!cls || !(o = new_object(env, cls)))
		return NULL;
	festivals_of(date_days(env, solar), isItem, nl, gl, jq, sizeof nl);
	set_str(env, o, cls, "strNlFtv", nl);
	set_str(env, o, cls, "strGlFtv", gl);
	set_str(env, o, cls, "strJqFtv", jq);
	return o;
}
