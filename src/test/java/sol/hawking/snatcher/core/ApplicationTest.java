/*
 * Tests Application in two ways: starting from beans.xml with properties locations yields the
 * expected bean values, and location detection returns only the resources that exist, in input
 * order.
 */
package sol.hawking.snatcher.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.springframework.core.io.Resource;

public class ApplicationTest {

    /**
     * The middle entry is expected to be absent, so detection must drop it while keeping the other
     * two in their original order.
     */
    private static final String[] LOCATIONS = {"app.properties", "missing.properties", "db.properties"};

    @Test
    public void startResolvesPlaceholdersFromReadableProperties() {
        Application app = new Application(new String[] {"beans.xml"});
        app.setPropertiesLocations(LOCATIONS);
        app.start();
        assertTrue(app.isRunning());
        assertEquals("snatcher", app.getBean("name"));
        assertEquals("http://localhost:8080", app.getBean("url"));
        app.close();
    }

    @Test
    public void detectKeepsOnlyExistingResources() {
        Application app = new Application("beans.xml");
        Resource[] found = app.detectPropertiesFromConfigLocations(LOCATIONS);
        assertEquals(2, found.length);
        assertEquals("app.properties", found[0].getFilename());
        assertEquals("db.properties", found[1].getFilename());
        // A lone absent location gives an empty array, not null.
        assertEquals(0, app.detectPropertiesFromConfigLocations(new String[] {"missing.properties"}).length);
    }
}
