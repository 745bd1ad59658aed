/*
 * Stores an alarm's id and a long target value, on top of BaseModel.
 */
package com.welritor.club.bean;

import com.belrelia.library.orm.BaseModel;

/**开启的闹钟记录
 */
public class AlarmBean extends BaseModel {
    /**
     * Selection text with one '?' placeholder, to be bound to an alarm id value.
     */
    public static final String ALARM_ID_WHERE = "ALARM_ID = ?";
    public static final String ALARM_ID = "alarmId";

    public int alarmId;
    public long target;

    public int getAlarmId() {
        return alarmId;
    }

    public long getTarget() {
        return target;
    }

    public void setAlarmId(int alarmId) {
        this.alarmId = alarmId;
    }

    public void setTarget(long target) {
        this.target = target;
    }
}
