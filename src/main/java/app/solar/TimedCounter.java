/*
 * Plain mutable holder of a running total, start time and count.
 */
package app.solar;

public final class TimedCounter
{
    public long total = 0L;
    public long startTime = 0L;
    public int count;

    public TimedCounter(int count)
    {
        this.count = count;
    }

    public TimedCounter()
    {
    }
}
