/*
 * Starts an Application from beans.xml with three properties locations, prints the beans named
 * name and url, then closes it.
 */
import sol.hawking.snatcher.core.Application;

public class Example {

    public static void main(String[] args) {
        Application app = new Application("beans.xml");
        app.setPropertiesLocations(new String[] {"app.properties", "db.properties", "missing.properties"});
        app.start();
        System.out.println("name = " + app.getBean("name"));
        System.out.println("url = " + app.getBean("url"));
        app.close();
    }
}
