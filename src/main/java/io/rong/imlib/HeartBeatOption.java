/*
 * Holds a heartbeat ping period in seconds and a maximum ping count, which updateHeartbeatInterval
 * sets together, and turns them into milliseconds; both stay zero until that call.
 */
package io.rong.imlib;

import io.rong.common.RLog;

public class HeartBeatOption {

    public static final int PING_MIN_PERIOD = 3;
    public static final int PING_MIN_TIMES = 3;

    private int pingPeriod = 0;
    private int pingMaxTimes = 0;

    public void updateHeartbeatInterval(int pingPeriod, int pingMaxTimes) {
        if (pingPeriod < PING_MIN_PERIOD || pingMaxTimes < PING_MIN_TIMES) {
            RLog.d("HeartBeatOption", "setSDKHeartBeatOption parameter error");
        }
        this.pingPeriod = pingPeriod;
        this.pingMaxTimes = pingMaxTimes;
    }

    public long getPingPeriodMillis() {
        // The long literal makes the result a long: 3 seconds gives 3000 ms.
        return pingPeriod * 1000L;
    }

    public long getPingTimeOutMillis() {
        // Timeout covers all allowed pings: period 3 and max 3 give 9000 ms.
        return pingPeriod * pingMaxTimes * 1000L;
    }

    public int getPingPeriod() {
        return pingPeriod;
    }

    public int getPingMaxTimes() {
        return pingMaxTimes;
    }
}
