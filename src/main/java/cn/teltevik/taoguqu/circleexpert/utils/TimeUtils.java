/*
 * Formats durations and the current time as text, with no shared state. The two getMinAndSec
 * overloads take whole seconds and write minutes, then seconds padded to two digits, marked with '
 * and ''. long2String and getVoiceTime take milliseconds and write mm:ss.
 */
package cn.teltevik.taoguqu.circleexpert.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;

public class TimeUtils {
	
	public static String getMinAndSec (String voiceLenth) {
		String var = "";
		// A null or empty string gives 0'00''. Any other text goes to Integer.parseInt, which
		// throws NumberFormatException if the text is not an integer.
		if (TextUtils.isEmpty(voiceLenth) | "".equals(voiceLenth)) {
			var = "0'00''";
		} else {
			int length = Integer.parseInt(voiceLenth);
			// For "125": min is "2" and s is "5", which is padded to "05", giving 2'05''.
			String min = "" + length /60;
			String s = "" + length % 60;
			if (s.length() == 1) {
				s = "0" + s;
			}
			var = min + "'" + s + "''" ;
		}
		return var;
	}
	
	public static String getMinAndSec (int voiceLenth) {
		String min = "" + voiceLenth/60;
		String s = "" + voiceLenth % 60;
		if (s.length() == 1) {
			s = "0" + s;
		}
		return min + "'" + s + "''" ;
	}
	public static String long2String(long time){
        // time 为毫秒数，转为 mm:ss
        int minute = (int)time/1000/60;
        int second = (int)time/1000%60;
        String result = "";
        if (minute<10){
            if (second<10){
                result = "0"+minute+":0"+second;
            }else {
                result = "0"+minute+":"+second;
            }
        }else {
            if (second<10){
                result = minute+":0"+second;
            }else {
                result = minute+":"+second;
            }
        }
        return result;

    }
	
	/**
	 * 当前时间，格式 yyyyMMddHHmmss
	 */
	public static String getCurrentTime() {
		// A new formatter is made on each call, using the device's default time zone and locale.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		String time = sdf.format(System.currentTimeMillis());
		return time;
	}
	public static String getVoiceTime(int voiceLenth) {
		// For 5000 ms: min becomes "00" and s becomes "05", giving "00:05". Unlike getMinAndSec,
		// the minutes are padded here too.
		String min = "" + voiceLenth/1000/60;
		String s = "" + voiceLenth/1000 % 60;
		if (s.length() == 1) {
			s = "0" + s;
		}
		if (min.length() == 1) {
			min = "0" + min;
		}
		return min + ":" + s;
	}
	
}
