/*
 * Declares a Guice multibinder for Driver, so Set<Driver> injects even when empty.
 */
package nl.calbelix.drivers.core;

import com.google.inject.AbstractModule;
import com.google.inject.multibindings.Multibinder;

public class DriverCoreModule extends AbstractModule {

    @Override
    protected void configure() {
        Multibinder.newSetBinder(binder(), Driver.class);
    }
}
