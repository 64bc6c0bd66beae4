/*
 * Mutable pair of a driver's DriverStatus and a free-text message; both have setters, so one
 * instance can be updated in place as the status changes.
 */
package nl.calbelix.drivers.core;

public class DriverInformation {

    private DriverStatus status;
    private String statusMessage;

    public DriverInformation(DriverStatus status) {
        this.status = status;
        // Defaults to an empty string rather than null, so the message can be read without a null
        // check.
        this.statusMessage = "";
    }

    public DriverInformation(DriverStatus status, String statusMessage) {
        this.status = status;
        this.statusMessage = statusMessage;
    }

    public DriverStatus getStatus() {
        return status;
    }

    public void setStatus(DriverStatus status) {
        this.status = status;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }
}
