/*
 * Turns millisecond timestamps into display strings: a relative age, a full date-time, or a
 * day:hour:minute stamp of the current time.
 */
package com.melrifen.newfashionme.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class TimeUtil {
	public static String converTime(long time) {
		String prefix = "";
		// Zero or negative input returns an empty string; a future time gives a negative gap and
		// shows 刚刚.
		if (time > 0) {
			// 获取当前时间
			long now = System.currentTimeMillis();
			// 折算为秒级间隔
			long dur = (now - time) / 1000;
			if (dur > 60 * 60 * 24 * 2) {
				// 超过两天，直接显示年月日时分秒
				SimpleDateFormat sdf = new SimpleDateFormat(
						"yyyy年MM月dd日 HH:mm:ss");
				java.util.Date date = new java.util.Date(time);
				prefix = sdf.format(date);
			} else if (dur > 86400) {
				// Reached only for gaps of 86401 to 172800 s, so this shows 1天前, or 2天前 at exactly
				// 172800.
				prefix = dur / 86400 + "天前";
			} else if (dur > 3600) {// 超过一小时显示小时数
				prefix = dur / (3600) + "小时前";
			} else {
				if (dur > 60) {
					prefix = dur / 60 + "分钟前";
				} else {
					prefix = "刚刚";
				}
			}

		}

		return prefix;

	}

	public static String getStandardTime(long timeMillions) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
		java.util.Date date = new java.util.Date(timeMillions);
		sdf.format(date);
		return sdf.format(date);
	}

	public static String getTimeByCalendar() {
		StringBuffer date = new StringBuffer();
		Calendar cal = Calendar.getInstance();
		int day = cal.get(Calendar.DAY_OF_MONTH);
		int hour = cal.get(Calendar.HOUR_OF_DAY);
		int minute = cal.get(Calendar.MINUTE);
		int second = cal.get(Calendar.SECOND);
		int weekDay = cal.get(Calendar.DAY_OF_WEEK);

		// The parts are unpadded; for example, 09:07 on the 5th gives 5:9:7.
		date.append(day).append(":").append(hour).append(":").append(minute);
		return date.toString();
	}
}
