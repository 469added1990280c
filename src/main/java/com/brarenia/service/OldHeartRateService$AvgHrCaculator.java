package com.brarenia.service;

/**
 * Running mean that stores only the count and the current average.
 */
class OldHeartRateService$AvgHrCaculator
{
    private float average = 0.0F;
    private int count = 0;

    private OldHeartRateService$AvgHrCaculator(OldHeartRateService service) {}

    OldHeartRateService$AvgHrCaculator(OldHeartRateService service, byte unused) {
        this(service);
    }

    /**
     * Rounded to the nearest whole number.
     */
    public final short getAverage() {
        return (short)Math.round(this.average);
    }

    /**
     * New mean = (n·old + x)/(n+1). Example: an average of 70 over 2 samples plus 79 gives
     * (140+79)/3 = 73.
     */
    final void add(short sample)
    {
        float f = this.count;
        this.count = (1 + this.count);
        this.average = ((f * this.average + sample) / this.count);
    }
}
