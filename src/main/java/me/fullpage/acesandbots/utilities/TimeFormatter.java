/*
 * Formats a second count as a compact duration such as "1d 1h 1m 1s", using years of 365.25 days
 * (31557600 seconds), weeks, days, hours, minutes and seconds, and leaving out units whose value
 * is zero.
 */
package me.fullpage.acesandbots.utilities;

public class TimeFormatter {

    private final long seconds;

    public TimeFormatter(long seconds) {
        this.seconds = seconds;
    }

    /**
     * Negative inputs are treated as zero, so they format as "0s".
     */
    private long getSeconds() {
        return Math.max(seconds, 0);
    }

    public String getFormattedTime() {
        final StringBuilder builder = new StringBuilder();

        // Each unit takes the remainder left by the larger units. For 90061 seconds there is no
        // year or week, 1 day leaves 3661, 1 hour leaves 61, then 1 minute and 1 second.
        if (getSeconds() >= 31557600) {
            builder.append(getSeconds() / 31557600).append("y ");
        }

        if ((getSeconds() % 31557600) >= 604800) {
            builder.append((getSeconds() % 31557600) / 604800).append("w ");
        }

        if (((getSeconds() % 31557600) % 604800) >= 86400) {
            builder.append(((getSeconds() % 31557600) % 604800) / 86400).append("d ");
        }

        if ((((getSeconds() % 31557600) % 604800) % 86400) >= 3600) {
            builder.append((((getSeconds() % 31557600) % 604800) % 86400) / 3600).append("h ");
        }

        if ((((getSeconds() % 31557600) % 604800) % 86400) % 3600 >= 60) {
            builder.append(((((getSeconds() % 31557600) % 604800) % 86400) % 3600) / 60).append("m ");
        }

        if ((((getSeconds() % 31557600) % 604800) % 86400) % 3600 % 60 > 0) {
            builder.append(((((getSeconds() % 31557600) % 604800) % 86400) % 3600) % 60).append("s ");
        }

        if (builder.toString().isEmpty()) {
            return "0s";
        }

        // Drops the trailing space left by the last unit appended.
        return builder.substring(0, builder.length() - 1);
    }
}
