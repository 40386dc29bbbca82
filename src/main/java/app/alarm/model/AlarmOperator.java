/*
 * Pairs each price comparison with two int string ids from AlarmStrings, a symbol form and a
 * written form, and with the REST AlarmType it is sent as. fromAlarmType maps an AlarmType back to
 * its operator, so GREATER_EQUAL and LESS_EQUAL round-trip through getAlarmType.
 */
package app.alarm.model;

import com.belmenex.dumrul.rest.models.alarm.AlarmType;

import app.alarm.AlarmStrings;

public enum AlarmOperator {
    GREATER_EQUAL(AlarmStrings.greaterEqualSymbol, AlarmStrings.greaterEqualWriting,
                  AlarmType.GREATER),
    LESS_EQUAL(AlarmStrings.lessEqualSymbol, AlarmStrings.lessEqualWriting,
               AlarmType.LESS);

    private int symbolStringId;
    private int writingStringId;
    private AlarmType alarmType;

    AlarmOperator(int symbolStringId, int writingStringId, AlarmType alarmType) {
        this.symbolStringId = symbolStringId;
        this.writingStringId = writingStringId;
        this.alarmType = alarmType;
    }

    /**
     * Any AlarmType other than GREATER or LESS yields null, so callers must check the result; a
     * null argument throws a NullPointerException from the switch.
     */
    public static AlarmOperator fromAlarmType(AlarmType alarmType) {
        switch (alarmType) {
            case GREATER:
                return GREATER_EQUAL;
            case LESS:
                return LESS_EQUAL;
            default:
                return null;
        }
    }

    public AlarmType getAlarmType() {
        return this.alarmType;
    }

    public int getSymbolStringId() {
        return this.symbolStringId;
    }

    public int getWritingStringId() {
        return this.writingStringId;
    }
}
