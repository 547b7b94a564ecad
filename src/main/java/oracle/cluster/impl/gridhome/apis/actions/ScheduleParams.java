package oracle.cluster.impl.gridhome.apis.actions;

/**
 * When the action runs.
 */
public interface ScheduleParams
{
    String getSchedule();

    void setSchedule(String schedule);
}
