/*
 * Process-wide 60-second countdown: start schedules a daemon TimerTask that calls the listener
 * once a second, first after one second, with 60, 59 down to 0 and then -1, after which it resets
 * to 60 and allows another start. A start while running is ignored.
 */
package com.tx.uiwulala.utils;

import java.util.Timer;
import java.util.TimerTask;

public class Timer60 {

    volatile int count = 60;

    public interface ITimeCount {
        //剩余的时间
        void notifyTime(int time);
    }

    private static Timer60 timer60;
    private ITimeCount iTimeCount;

    public static Timer60 getInstance() {
        if (timer60 == null) {
            timer60 = new Timer60();
        }
        return timer60;
    }

    /**
     * The listener runs on the Timer's background thread, not the UI thread.
     */
    public void setiTimeCount(ITimeCount timeCount) {
        iTimeCount = timeCount;
    }

    private TimerTask task;
    private Timer timer = new Timer(true);

    private volatile boolean isStart = false;

    public boolean isStart() {
        return isStart;
    }

    public void start() {
        if (isStart) return;
        isStart = true;
        task = new TimerTask() {
            public void run() {
                if (count < 0) {
                    if (iTimeCount != null) {
                        iTimeCount.notifyTime(count);
                    }
                    task.cancel();
                    count = 60;
                    isStart = false;
                    return;
                }
                if (iTimeCount != null) {
                    iTimeCount.notifyTime(count);//通知界面，修改数字
                }
                count--;//减1
            }
        };
        //每间隔1秒重复执行
        timer.schedule(task, 1000, 1000);
    }

}
