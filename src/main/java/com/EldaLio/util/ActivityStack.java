/*
 * Keeps a static list of activities in push order with no nulls or duplicates; the last entry
 * still in the list is returned as the current activity, and finishAll calls finish on every
 * entry.
 */
package com.EldaLio.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理activity的类
 */
public class ActivityStack {

	private static List<Activity> activities = new ArrayList<Activity>();


	/**
	 * 添加 activity
	 */
	public static void push(Activity activity){
		if(activity == null) return;
		// A repeated push leaves the activity at its first position, so it does not become current
		// again.
		if (!activities.contains(activity)) {
			activities.add(activity);
		}
	}

	/**
	 * 移除已销毁的 activity
	 */
	public static void remove(Activity activity){
		activities.remove(activity);
	}

	/**
	 * 关闭所有的activity
	 */
	public static void finishAll(){
		if(activities != null  && activities.size() > 0){
			for(Activity a: activities){
				a.finish();
			}
		}
	}


	/**
	 * 获取当前 activity
	 */
	public static Activity currentActivity(){
		if(activities != null  && activities.size() > 0){
			return activities.get(activities.size() -1);
		}
		return null;
	}

}
