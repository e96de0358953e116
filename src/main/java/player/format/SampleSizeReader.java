/*
 * Reports a sample count, a fixed sample size and sample sizes one at a time.
 */
package player.format;

public interface SampleSizeReader {
    int getSampleCount();

    int readNextSampleSize();

    int getFixedSampleSize();
}
