/*
 * Mutable holder for a start, an end and a duration, each a long with a plain getter and setter;
 * nothing here keeps duration equal to end minus start.
 */
package unnamed;

public class TimeRange extends BaseModel {

    public long start;
    public long end;
    public long duration;

    public long getEnd() {
        return end;
    }

    public long getStart() {
        return start;
    }

    public long getDuration() {
        return duration;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
