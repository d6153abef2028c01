/*
 * Maps spoken words to audio file names through a fixed dictionary held by a lazily created
 * singleton. getAudioFiles walks a word sequence and builds a new map from each trimmed word to an
 * .mp3 name. Tokens containing num name their own file, dictionary words use their mapped value,
 * and unknown words fall back to the word itself. The result map is replaced on every call, so the
 * field holds only the latest result.
 */
package com.ralrazo.UI.Alarm;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class VoiceFileMapper {

    /**
     * Created on the first getInstance call; the synchronized accessor keeps two threads from
     * building separate instances.
     */
    private static VoiceFileMapper instance;

    //要映射的字典词库
    private HashMap translations;

    //要返回的映射结果
    private HashMap audioFiles;


    private VoiceFileMapper() {
        initTranslations();
    }

    public static synchronized VoiceFileMapper getInstance() {
        if (instance == null) {
            instance = new VoiceFileMapper();
        }
        return instance;
    }



    //初始化字典
    @SuppressWarnings("unchecked")
    private void initTranslations() {

        // Keys and values carry surrounding spaces, and lookups trim both sides, so a key written
        // as 转 followed by spaces still matches the input 转 and maps to zhuan.mp3.
        translations = new HashMap();

        // The greeting keys equal the strings chosen by AlarmVoiceBuilder.chooseGreeting.
        translations.put("Hi", "hi");
        translations.put("早上好", "good_morning");
        translations.put("中午好", "good_noon");
        translations.put("下午好", "good_afternoon");
        translations.put("傍晚好", "good_evening");
        translations.put("晚上好", "good_night");
        translations.put("欢迎句 ", "    welcome");
        translations.put("背景音乐", "           back_voice");
        translations.put("零下  ", "     subzero");
        translations.put("转   ", "zhuan");
        translations.put("至   ", "  zhi");
        translations.put("大于  ", "     greaterthan");
        translations.put("小于  ", "     lessthan");
        translations.put("现在是 ", "        now_is");
        translations.put("摄氏度 ", "        degree");
        translations.put("级   ", "level");
        translations.put("点   ", "hour");
        translations.put("分   ", "minute");
        translations.put("温度  ", "   temperature");
        translations.put("最低温度", "         lowest_temp");
        // These span keys match AlarmVoiceBuilder's dayNightKey values once trimmed.
        translations.put("今天白天到夜间          ", "day2night");
        translations.put("今天夜间到明天白天", "     night2day");
        // Direction keys match windLabel values such as 北风, while wind levels arrive as num tokens
        // instead.
        translations.put(" 北风       ", "   wind_1");
        translations.put(" 南风       ", "   wind_2");
        translations.put(" 东风       ", "   wind_3");
        translations.put(" 西风       ", "   wind_4");
        translations.put(" 西南风  ", "      wind_5");
        translations.put(" 西北风  ", "      wind_6");
        translations.put(" 东南风  ", "      wind_7");
        translations.put(" 东北风  ", "      wind_8");
        translations.put(" 微风       ", "   wind_9");
        translations.put("旋转风", "    wind_10");
        translations.put(" 晴                                   ", "  weather_1");
        translations.put(" 多云                              ", "     weather_2");
        translations.put(" 阴                                   ", "  weather_3");
        translations.put(" 阵雨                              ", "     weather_4");
        translations.put(" 雷阵雨                         ", "        weather_5");
        translations.put(" 雷阵雨伴有冰雹     ", " weather_6");
        translations.put(" 雨夹雪                         ", "          weather_7");
        translations.put(" 小雨                              ", "       weather_8");
        translations.put(" 中雨                              ", "       weather_9");
        translations.put("  大雨                             ", "         weather_10");
        translations.put("  暴雨                             ", "         weather_11");
        translations.put("  大暴雨                        ", "            weather_12");
        translations.put("  特大暴雨                   ", "               weather_13");
        translations.put("  阵雪                             ", "         weather_14");
        translations.put("  小雪                             ", "         weather_15");
        translations.put("  中雪                             ", "         weather_16");
        translations.put("  大雪                             ", "         weather_17");
        translations.put("  暴雪                             ", "         weather_18");
        translations.put("  雾                                  ", "      weather_19");
        translations.put("  冻雨                             ", "         weather_20");
        translations.put("  沙尘暴                        ", "            weather_21");
        translations.put("  小到中雨                   ", "               weather_22 ");
        translations.put("  中到大雨                   ", "               weather_23");
        translations.put("  大到暴雨                   ", "        weather_24");
        translations.put("  暴雨到大暴雨         ", "        weather_25");
        translations.put(" 大暴雨到特大暴雨", "       weather_26     ");
        translations.put("  小到中雪                   ", "            weather_27");
        translations.put("  中到大雪                   ", "            weather_28");
        translations.put("  大到暴雪                   ", "            weather_29");
        translations.put("  浮尘                             ", "           weather_30");
        translations.put("  扬沙                             ", "           weather_31");
        translations.put("  强沙尘暴                   ", "                  weather_32");
        translations.put("  大雾                             ", "                weather_33");
        translations.put("  霾                                  ", "                  weather_34");
        translations.put("  冰雹                                  ", "                  weather_35");
        // The error keys map to files of the same name once the value is trimmed.
        translations.put("error_dataExpired", " error_dataExpired");
        translations.put("error_contentMissing", "error_contentMissing");

    }


    //根据字典返回各词语对应的音频文件
    //@param:String str[] 待播报的词语序列
    public Map getAudioFiles(String[] str) {
        //清空变量
        audioFiles = new HashMap();
        
        // A null array throws. Null elements are skipped and add no entry.
        for (int i = 0; i < str.length; i++) {


            //忽略空内容
            if (str[i] == null) {
                continue;
            }

            //数字类词语：直接以其本身作为文件名
            if (str[i].contains("num")) {
                // Any word containing num, not only those with a num_ prefix, maps to itself plus
                // .mp3, e.g. num_12 to num_12.mp3. This check runs before the dictionary lookup.
                audioFiles.put(str[i].trim(), str[i].trim() + ".mp3");
                continue;

            }


            Boolean isMapped = false;

            //遍历字典，查找内容
            for (Map.Entry entry : (Set<Map.Entry>) translations.entrySet()) {

                // Each lookup scans the whole dictionary with the key and the word both trimmed.
                // The stored key is the trimmed dictionary key, which equals the trimmed word.
                if (str[i].trim().equals(entry.getKey().toString().trim())) {

                    //找到此词语对应的语音
                    audioFiles.put(entry.getKey().toString().trim(), entry.getValue().toString().trim() + ".mp3");

                    isMapped = true;
                    break;
                }
            }

            //无法找到对应的语音，保持原有数据不做转换
            if (isMapped == false) {
                // Only the key is trimmed here, so the word "abc " gives key abc and file "abc
                // .mp3".
                audioFiles.put(str[i].trim(), str[i] + ".mp3");
            }
        }

        // As a HashMap, the result keeps neither sequence order nor repeats, e.g. two num_3 tokens
        // collapse into one entry.
        return audioFiles;

    }

}
