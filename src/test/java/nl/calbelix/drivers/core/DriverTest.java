/*
 * Checks that a driver's name is derived from its class name, and that DriverInformation starts
 * with an empty message and can be changed. It also checks that DriverStatus orders ERROR above
 * WARNING, and that an injector built with DriverCoreModule yields only the drivers added through
 * Multibinder. The stub driver keeps one DriverInformation instance, so changes made through the
 * returned object stay visible to later calls.
 */
package nl.calbelix.drivers.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.inject.AbstractModule;
import com.google.inject.Guice;
import com.google.inject.Key;
import com.google.inject.TypeLiteral;
import com.google.inject.multibindings.Multibinder;
import java.util.Set;
import org.junit.Test;

public class DriverTest {

    static class MongoDriverDriver implements Driver {
        /**
         * Built with a status only, so the message starts as an empty string.
         */
        final DriverInformation information = new DriverInformation(DriverStatus.HEALTHY);

        @Override
        public DriverInformation getDriverInformation() {
            return information;
        }
    }

    private static Set<Driver> drivers(AbstractModule... modules) {
        // The anonymous TypeLiteral subclass keeps the generic type, so Guice looks up Set<Driver>
        // rather than a raw Set.
        return Guice.createInjector(modules).getInstance(Key.get(new TypeLiteral<Set<Driver>>() { }));
    }

    @Test
    public void driverNameLosesEveryDriverWord() {
        // The class name MongoDriverDriver holds the word Driver twice and both are dropped,
        // leaving Mongo.
        assertEquals("Mongo", new MongoDriverDriver().getDriverName());
    }

    @Test
    public void driverInformationStartsWithEmptyMessageAndChanges() {
        DriverInformation information = new MongoDriverDriver().getDriverInformation();
        assertEquals(DriverStatus.HEALTHY, information.getStatus());
        assertEquals("", information.getStatusMessage());

        information.setStatus(DriverStatus.ERROR);
        information.setStatusMessage("connection lost");
        assertEquals(DriverStatus.ERROR, information.getStatus());
        assertEquals("connection lost", information.getStatusMessage());
        assertTrue(DriverStatus.ERROR.compareTo(DriverStatus.WARNING) > 0);
    }

    @Test
    public void coreModuleInjectsRegisteredDrivers() {
        // The core module alone supplies an empty set rather than failing, so injection works
        // before any driver is added.
        assertTrue(drivers(new DriverCoreModule()).isEmpty());

        Set<Driver> drivers = drivers(new DriverCoreModule(), new AbstractModule() {
            @Override
            protected void configure() {
                Multibinder.newSetBinder(binder(), Driver.class).addBinding().to(MongoDriverDriver.class);
            }
        });
        assertEquals(1, drivers.size());
        assertEquals("Mongo", drivers.iterator().next().getDriverName());
    }
}
