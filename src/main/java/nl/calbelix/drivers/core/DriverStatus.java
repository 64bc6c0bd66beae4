/*
 * Driver health states reported through DriverInformation, from INITIALIZING to FATAL.
 */
package nl.calbelix.drivers.core;

public enum DriverStatus {
    INITIALIZING, HEALTHY, WARNING, ERROR, FATAL
}
