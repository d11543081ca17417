/*
 * Holds the per-name timing totals that Timings fills in, plus frame-rate counters that newFrame
 * updates.
 */
package app.employee;

public final class TimingRecord {
    public double average;
    public double total;
    public int count = 0;
    public long startMillis;
    public final Stats stats = new Stats();

    public final class Stats {
        public int frames = 0;
        public long frameStart = 0L;
        public int count = 0;
        public double fps = 0.0D;
        public long windowStart = 0L;

    }

    public final void newFrame() {
        // The first call only marks the start; counting begins with the second call.
        if (this.stats.frameStart == 0L) {
            this.stats.frameStart = System.currentTimeMillis();
        } else {
            Stats stats = this.stats;
            ++stats.count;
            ++stats.frames;
            if (this.stats.windowStart == 0L) {
                this.stats.windowStart = System.currentTimeMillis();
            }

            long now = System.currentTimeMillis();
            double diff = (now - this.stats.windowStart) / 1000.0D;
            // Recompute the frame rate about once per second
            if (diff > 1.0D) {
                this.stats.fps = this.stats.frames / diff;
                this.stats.frames = 1;
                this.stats.windowStart = System.currentTimeMillis();
            }
        }

    }

    @Override
    public String toString() {
        // The average is in seconds, as set by Timings.tocAndLog.
        return "Avg: " + Timings.format.format(this.average) + " Count: " + this.count;
    }
}
