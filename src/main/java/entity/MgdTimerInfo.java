/*
 * Immutable cabinet id, standard code, timer status, and start and finish times, fixed by the
 * constructor with no getters; the times are plain strings.
 */
package entity;

public class MgdTimerInfo {
    private int cabinetId;
    private String standardCode;
    private int timerStatus;
    private String startTime;
    private String finishTime;

    public MgdTimerInfo(int cabinetId, String standardCode, int timerStatus, String startTime, String finishTime) {
        this.cabinetId = cabinetId;
        this.standardCode = standardCode;
        this.timerStatus = timerStatus;
        this.startTime = startTime;
        this.finishTime = finishTime;
    }
}
