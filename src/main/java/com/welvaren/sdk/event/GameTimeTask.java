package com.welvaren.sdk.event;

import android.content.Context;

import com.welvaren.sdk.util.common.Logger;

/**
 * Runs one game-time milestone, reports it, then schedules the next milestone from
 * tracker.gameTimeQueue, so milestones fire strictly in queue order.
 */
class GameTimeTask implements Runnable{
	final int index;
	final String minutes;
	final Context context;
	final MediaEventTracker tracker;
	GameTimeTask(MediaEventTracker tracker,String minutes,Context context,int index){
		this.tracker = tracker;
		this.minutes = minutes;
		this.context = context;
		this.index = index;
	}
	@Override
	public void run() {
		// For example minutes "30" gives the event name "game_time_30minute".
		String eventName = "game_time_" + minutes
				+ "minute";
		Logger.log("打印玩游戏时长日志"
				+ eventName);

		tracker.logEventAll(context,
				eventName);
		// 还有下一个时长节点时继续排期
		if(index < tracker.gameTimeQueue.length - 1){
			tracker.scheduleGameTimeReport(context, tracker.gameTimeQueue[index+1], index + 1);
		}
	}

}
