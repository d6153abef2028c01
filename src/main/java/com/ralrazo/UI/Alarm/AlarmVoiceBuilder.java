/*
 * Builds the word sequences for a spoken weather report from WeatherInfo2 data and the current
 * hour. The parts are an intro (background music and greeting), the time in alarm mode, a welcome
 * word, the weather, the temperature and the wind. All work happens in the constructor. The parts
 * are grouped into five arrays for mode 1 or six for mode 2 and read back through getSequences,
 * which returns null for any other mode. Elements are words or num_ tokens of the kind
 * VoiceFileMapper maps to audio file names.
 */
package com.ralrazo.UI.Alarm;

import android.content.Context;

import com.ralrazo.CommData.ListItem2;
import com.ralrazo.CommData.WeatherInfo;
import com.ralrazo.CommData.WeatherInfo2;
import com.ralrazo.CommData.WindDay;
import com.ralrazo.CommData.WindForecast;
import com.ralrazo.Control.ModuleController;

import java.util.Calendar;

public class AlarmVoiceBuilder{

	//天气数据
	WeatherInfo2 weatherData;
	WeatherInfo weatherConfig;

	//常用变量
	String greeting;	//问候: 早上好/hi/晚上好
	String bgMusic;	//背景语音:bgmusic_begin_night/bgmusic_begin_day
	int mode;	//关联播报场景(1:天气预报，2:闹钟模式)

	//----------------------------语音序列------------------//
	String [][]sequences;

	//0)背景音乐与问候语
	String []introSeq;

	//1)当前时间//闹钟模式
	String hourNum,minuteNum,nowIsWord = "现在是",
	hourWord = "点",
	minuteWord = "分";
	String []timeSeq;

	//2)欢迎词
	String welcomeWord = "welcome";
	String  []welcomeSeq;

	//3)天气预报
	String cityKey,weatherStart,weatherEnd,
	dayNightKey,turnWord = "转";	//转：为默认分隔符
	String []weatherSeq;

	//4)气温范围
	String tempLabel,		//温度范围描述标签，如：“温度“、”最低温度“
		tempLow,tempHigh,	//最低温度、最高温度

		subzeroWord = "subzero",	//零下
		degreeWord = "摄氏度",
		toWord = "至",	//温度范围分隔符
		rangeSep = "至";	//风力范围分隔符
	String []tempSeq;

	//5）风向 (微风):
	String windLabel,windFrom,windTo,	//windLabel为风向标签，windFrom为下限，windTo为上限
	unitWord = "级";						//默认单位“级”
	String []windSeq;

	//初始化，构造函数
	public AlarmVoiceBuilder (WeatherInfo2 weatherData, int mode, Context ctx)  {
		//-----------------变量初始化----------------------//
		this.mode = mode;
		this.weatherData = weatherData;
		this.weatherConfig = weatherData.getCurrentWeather();
		// Forecast item 1 supplies the day and night weather and the temperatures below, and item
		// 2 the next day's weather for evenings, so the list needs at least three items.
		ListItem2 yesterday = (ListItem2)this.weatherData.getForecast().getItems().get(1);
		ListItem2 tomorrow = (ListItem2)this.weatherData.getForecast().getItems().get(2);

		//当前时间
		Calendar calendar = Calendar.getInstance();
		// The evening test, hours 17 to 23 inclusive, is repeated for the music, the weather span,
		// the temperature and the wind.
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int minute = calendar.get(Calendar.MINUTE);

		//1)推荐背景音乐
		if(hour >=17 && hour <=23){
			//晚上：
			this.bgMusic = "bgmusic_begin_night";
		}else{
			//白天:
			this.bgMusic = "bgmusic_begin_day";
		}

		//2)问候语
		this.chooseGreeting(hour);

		//3)天气序列配置-背景音乐，问候语
		introSeq = new String[2];
		introSeq[0] = bgMusic;
		introSeq[1] = greeting;

		//4)闹钟模式：时间安排
		if(this.mode == 2){//闹钟模式
			timeSeq = new String[5];
			// Numbers become keys without zero padding, e.g. 07:05 gives num_7 and num_5.
			hourNum = "num_"+hour;
			minuteNum = "num_"+minute;
			timeSeq[0] = nowIsWord;
			timeSeq[1] = hourNum;
			timeSeq[2] = hourWord;
			timeSeq[3] = minuteNum;
			timeSeq[4] = minuteWord;
		}

		//5)	欢迎词配置
		welcomeSeq = new String[1];
		welcomeSeq[0] = welcomeWord;

		//6)	天气预报配置
		this.cityKey = "city_"+weatherData.getDistrictName();

		if(hour >=17 && hour <=23){
			//晚上：天气数据为 今天夜间+明天白天
			dayNightKey = "今天夜间到明天白天";
			this.weatherStart = yesterday.detail.nightWeather;	//今天夜间
			this.weatherEnd =	tomorrow.detail.dayWeather;		//明天白天
		}else{
			//白天：天气数据为 今天白天+今天夜间
			dayNightKey = "今天白天到夜间";
			this.weatherStart = yesterday.detail.dayWeather;	//今天白天
			this.weatherEnd = yesterday.detail.nightWeather;		//今天晚上
		}

		//6.1:如果前后两段天气相同，只保留第一句。
		if(this.weatherStart.equals(this.weatherEnd)){
			// Identical start and end weather is spoken once. Otherwise the sequence is start, the
			// separator word, then end.
			weatherSeq = new String[3];
			weatherSeq[0] = cityKey;
			weatherSeq[1] = dayNightKey;
			weatherSeq[2] = this.weatherStart;
		}else{
			weatherSeq = new String[5];
			weatherSeq[0] = cityKey;
			weatherSeq[1] = dayNightKey;
			weatherSeq[2] = this.weatherStart;
			weatherSeq[3] = turnWord;
			weatherSeq[4] = this.weatherEnd;
		}

		//---------------------7)	气温范围配置----------------------------------//

		///7.1：晚上
		if(hour >=17 && hour <=23){

			tempLabel = "最低温度";
			//晚上:只播报当晚最低温度
			this.tempLow = "num_"+yesterday.detail.lowTemp;

			// A minus sign becomes a separate subzero word, e.g. lowTemp -3 gives subzero followed
			// by num_3.
			if(yesterday.detail.lowTemp.contains("-")){
				//最低有“-”
				this.tempLow = this.tempLow.replace("-", "");

				tempSeq = new String[4];
				tempSeq[0] = tempLabel;
				tempSeq[1] = subzeroWord;
				tempSeq[2] = this.tempLow;
				tempSeq[3] = degreeWord;
			}else{
				//正常：
				tempSeq = new String[3];
				tempSeq[0] = tempLabel;
				tempSeq[1] = this.tempLow;
				tempSeq[2] = degreeWord;
			}
		}else{
			//7.2：白天播报今天最低温度至最高温度

			tempLabel = "温度";
			//今天最低温
			this.tempLow = "num_"+yesterday.detail.lowTemp;

			//今天最高温
			this.tempHigh = "num_"+yesterday.detail.highTemp;

			// When both are negative, subzero goes before each number. When only the low is
			// negative, it goes before the low alone, e.g. -5 and 3 give subzero num_5 至 num_3
			// 摄氏度.
			if(yesterday.detail.lowTemp.contains("-") && yesterday.detail.highTemp.contains("-")){
				this.tempLow = this.tempLow.replace("-", "");
				this.tempHigh = this.tempHigh.replace("-", "");

				tempSeq = new String[7];
				tempSeq[0] = tempLabel;
				tempSeq[1] = subzeroWord;
				tempSeq[2] = this.tempLow;
				tempSeq[3] = toWord;
				tempSeq[4] = subzeroWord;
				tempSeq[5] = this.tempHigh;
				tempSeq[6] = degreeWord;

			}else if(yesterday.detail.lowTemp.contains("-")){
				this.tempLow = this.tempLow.replace("-", "");
				tempSeq = new String[6];
				tempSeq[0] = tempLabel;
				tempSeq[1] = subzeroWord;
				tempSeq[2] = this.tempLow;
				tempSeq[3] = toWord;
				tempSeq[4] = this.tempHigh;
				tempSeq[5] = degreeWord;
			}else {
				tempSeq = new String[5];
				tempSeq[0] = tempLabel;
				tempSeq[1] = this.tempLow;
				tempSeq[2] = toWord;
				tempSeq[3] = this.tempHigh;
				tempSeq[4] = degreeWord;
			}
		}

		//---------------------------------------------8)	风向配置----------------------------------------//
		//比如：微风，或者1至2级
		String temp = weatherData.getCurrentWeather().getWind().trim();

		WindForecast windInfo = new WindForecast();
		// When getWindInfoFormLocal returns true, the stored day 1 night or day wind and power
		// replace the current-weather wind text. A '-' range such as 3-4 becomes 3至4 so the range
		// split below sees it.
		if(ModuleController.getInstance(ctx).getWeatherModule().getWindInfoFormLocal(ctx, weatherData.getCityId(), windInfo, weatherData.getAirInfo().getQueryKey())){
			if(hour >=17 && hour <=23){
				//晚上
				temp = ((WindDay)windInfo.getDays().get(1)).nightWind+((WindDay)windInfo.getDays().get(1)).nightWindPower;
			}else{
				//白天
				temp = ((WindDay)windInfo.getDays().get(1)).dayWind+((WindDay)windInfo.getDays().get(1)).dayWindPower;
			}

			if(temp.contains("-")){
				temp = temp.replace("-", "至");
			}
		}

		//比如：微风，或者1至2级
  		if(temp.contains("微风")){
			// Any text containing the light-breeze word is spoken as that single word, and any
			// level is ignored.
			this.windLabel = "微风";
			windSeq = new String[1];
			windSeq[0] = this.windLabel;
		}else{
			//1)结果可能为：***“风”。
			//2)结果可能为：***“风”*-*级
			String []splitWindInfo = temp.split("风");
			// The label is the text before the first 风 plus 风, e.g. 东南风3至4级 gives 东南风.
			this.windLabel = splitWindInfo[0]+"风";

			if(temp.contains("至")){
				//需要播报X至Y级的风
				splitWindInfo = temp.split("至");
				String windFromWord = splitWindInfo[0];
				String windToWord = splitWindInfo[1];

				this.windFrom= this.toNumberKey(windFromWord);
				this.windTo	 = this.toNumberKey(windToWord);

				windSeq = new String[5];
				windSeq[0] = this.windLabel;
				windSeq[1] = this.windFrom;
				windSeq[2] = rangeSep;
				// An empty side drops the range word, and two empty sides also drop the unit.
				if(this.windFrom.equals("") || this.windTo.equals("")){
					//如果字符不合规范，取空值
					windSeq[2] = "";
				}
				windSeq[3] = this.windTo;
				windSeq[4] = this.unitWord;
				if(this.windFrom.equals("") && this.windTo.equals("")){
					//如果前后都不规范，则取空值
					windSeq[4] = "";
				}
			}else{//只需要播报一个风数据――可能是，1级，2级

				// The whole text is scanned, so all its digits join one key, e.g. 北风2级 gives
				// num_2.
				this.windFrom = this.toNumberKey(temp);

				windSeq = new String[3];
				windSeq[0] = this.windLabel;
				windSeq[1] = windFrom;
				windSeq[2] = unitWord;
				if(windFrom.equals("")){
					//如果字符不合规范，取空值
					windSeq[2] = "";
				}
			}
		}

		//--------------------------对外接口：访问对象-----------------------------//

		//天气预报模式
		if(this.mode == 1){

			// Mode 1 leaves out the time sequence, and mode 2 puts it right after the intro.
			this.sequences = new String[5][];
			this.sequences[0] = this.introSeq;
			this.sequences[1] = this.welcomeSeq;
			this.sequences[2] = this.weatherSeq;
			this.sequences[3] = this.tempSeq;
			this.sequences[4] = this.windSeq;

			//闹钟模式
		}else if(this.mode ==2){

			this.sequences = new String[6][];
			this.sequences[0] = this.introSeq;
			this.sequences[1] = this.timeSeq;
			this.sequences[2] = this.welcomeSeq;
			this.sequences[3] = this.weatherSeq;
			this.sequences[4] = this.tempSeq;
			this.sequences[5] = this.windSeq;
		}
	}

	//工具函数
	//提取字符串中的阿拉伯数字，生成数字语音键
	//@param: String 含有阿拉伯数字的字符串
	//@return： String "num_"加数字，无数字时为空串。
	protected String toNumberKey(String str){
		// Digits are joined in order even when separated, so a3b4 gives num_34. Null, empty or
		// digit-free input gives an empty string.
		String numStr = "";
		if(str == null || "".equals(str)){
			return numStr;
		}

		for (int i = 0; i < str.length(); i++) {
			if (str.charAt(i) >= '0' && str.charAt(i) <= '9') {
				numStr = numStr + str.charAt(i);	//阿拉伯数字
			}
		}

		if(!numStr.equals("")){
			//生成数字语音键
			numStr = "num_" + numStr;


		}
		return numStr;
	}

	/**
	 * Hours 0 to 5 and any value outside 0 to 23 get Hi. The other bands are 6-10, 11-12, 13-16,
	 * 17-18 and 19-23.
	 */
	protected void chooseGreeting(int hour){
		//-----------根据当前时间，选择对应的问候语---------------//
		if (hour >= 0 && hour <= 5) {
			this.greeting = "Hi";
		} else if (hour >= 6 && hour <= 10) {
			this.greeting = "早上好";
		} else if (hour >= 11 && hour <= 12) {
			this.greeting = "中午好";
		} else if (hour >= 13 && hour <= 16) {
			this.greeting = "下午好";
		} else if (hour >= 17 && hour <= 18) {
			this.greeting = "傍晚好";
		} else if (hour >= 19 && hour <= 23) {
			this.greeting = "晚上好";
		} else {
			this.greeting = "Hi";
		}
	}

	public String [][]getSequences(){
		return this.sequences;
	}
}
