package nl.calbelix.drivers.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class DriverUriTest {

    @Test
    public void buildsUriAndMasksItsPassword() {
        String uri = DriverUri.forProtocol("jdbc").withDialect("mysql").withUsernameAndPassword("app", "secret")
                .withHost("db").withPort(3306).withPath("shop").toUriString();
        assertEquals("jdbc:mysql://app:secret@db:3306/shop", uri);
        assertEquals("jdbc:mysql://app:*****@db:3306/shop", DriverUri.obfuscateUri(uri));
        // Reserved characters in both user and password are percent-encoded, and the trailing
        // space becomes %20 rather than +.
        assertEquals("jdbc:mysql://a%40b:p%40ss%3Aw%2Frd%231%20@db", DriverUri.forProtocol("jdbc").withDialect("mysql")
                .withUsernameAndPassword("a@b", "p@ss:w/rd#1 ").withHost("db").toUriString());
    }

    @Test
    public void postgresqlCredentialsGoIntoTheQuery() {
        assertEquals("jdbc:postgresql://localhost/shop?user=app&password=secret",
                DriverUri.forProtocol("jdbc").withDialect("postgresql").withUsernameAndPassword("app", "secret")
                        .withHost("").withPort(0).withPath("shop").toUriString());
        // The ampersand in the password is encoded as %26 so that it cannot split the query.
        assertEquals("jdbc:postgresql://db?user=app&password=a%26b",
                DriverUri.forProtocol("jdbc").withDialect("postgresql").withUsernameAndPassword("app", "a&b")
                        .withHost("db").toUriString());
    }

    @Test
    public void passwordWithoutUsernameIsNotWritten() {
        // With a null username neither name nor password is written, and without a dialect the
        // scheme has one part.
        assertEquals("mongodb://localhost:27017",
                DriverUri.forProtocol("mongodb").withUsernameAndPassword(null, "secret").withPort(27017).toUriString());
    }

    @Test
    public void obfuscatesOnlyPasswords() {
        assertEquals("jdbc:postgresql://localhost/shop?user=app&password=*****&ssl=true",
                DriverUri.obfuscateUri("jdbc:postgresql://localhost/shop?user=app&password=secret&ssl=true"));
        // The password runs from the first colon after the user up to the @, so a colon inside it
        // is masked as well.
        assertEquals("mongodb://app:*****@db", DriverUri.obfuscateUri("mongodb://app:se:cret@db"));
        assertEquals("mongodb://app@db:27017", DriverUri.obfuscateUri("mongodb://app@db:27017"));
        // Empty input comes back empty and null comes back null, without throwing.
        assertEquals("", DriverUri.obfuscateUri(""));
        assertNull(DriverUri.obfuscateUri(null));
    }
}
