/*
 * Builds a Guice injector from DriverCoreModule plus a module that adds one stub driver, then
 * reads back the injected Set<Driver> and prints each driver's name, status and message. It then
 * builds a MySQL JDBC URI that carries credentials, and prints it both as built and with the
 * password masked.
 */
import com.google.inject.AbstractModule;
import com.google.inject.Guice;
import com.google.inject.Key;
import com.google.inject.TypeLiteral;
import com.google.inject.multibindings.Multibinder;
import java.util.Set;
import nl.calbelix.drivers.core.Driver;
import nl.calbelix.drivers.core.DriverCoreModule;
import nl.calbelix.drivers.core.DriverInformation;
import nl.calbelix.drivers.core.DriverStatus;
import nl.calbelix.drivers.core.DriverUri;

/**
 * Plays a caller of the driver core: registers one driver and prints what the core offers.
 */
public class Example {

    /**
     * Stub driver whose every call returns a new HEALTHY record with the message connected.
     */
    public static class MySqlDriver implements Driver {
        @Override
        public DriverInformation getDriverInformation() {
            return new DriverInformation(DriverStatus.HEALTHY, "connected");
        }
    }

    public static void main(String[] args) {
        Set<Driver> drivers = Guice.createInjector(new DriverCoreModule(), new AbstractModule() {
            @Override
            protected void configure() {
                // Adding to the Driver multibinder puts MySqlDriver into the injected Set<Driver>;
                // without it the set would be empty, as the core-module test shows.
                Multibinder.newSetBinder(binder(), Driver.class).addBinding().to(MySqlDriver.class);
            }
        }).getInstance(Key.get(new TypeLiteral<Set<Driver>>() { }));

        for (Driver driver : drivers) {
            DriverInformation information = driver.getDriverInformation();
            System.out.println(driver.getDriverName() + ": " + information.getStatus() + " " + information.getStatusMessage());
        }
        String uri = DriverUri.forProtocol("jdbc").withDialect("mysql").withUsernameAndPassword("app", "secret")
                .withHost("db").withPort(3306).withPath("shop").toUriString();
        System.out.println(uri);
        // The URI tests show this prints the same string with the password between the colon and
        // the @ replaced by five asterisks.
        System.out.println(DriverUri.obfuscateUri(uri));
    }
}
