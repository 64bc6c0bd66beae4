package nl.calbelix.drivers.core;

/**
 * Common interface for drivers.
 */
public interface Driver {

    /**
     * Returns the simple class name of this driver, without the word "Driver".
     */
    default String getDriverName() {
        // Removes every occurrence, not only a suffix, so "MongoDriver" becomes "Mongo".
        return getClass().getSimpleName().replace("Driver", "");
    }

    /**
     * Returns information about this driver.
     *
     * @return The status information of this driver
     */
    DriverInformation getDriverInformation();
}
