/*
 * Runs a Spring context from classpath XML files, adding a placeholder configurer built from
 * whichever listed properties files exist and can be opened. Properties locations must be set
 * before start, which registers the configurer, refreshes to load beans, then starts them.
 */
package sol.hawking.snatcher.core;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.config.BeanPostProcessor;
import org.springframework.beans.factory.config.PropertyPlaceholderConfigurer;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.core.io.ClassPathResource;
import org.springframework.core.io.Resource;

public class Application extends ClassPathXmlApplicationContext implements BeanPostProcessor {


    private String[] propertiesLocations;

    /**
     * The implicit no-argument superclass constructor does not refresh, so nothing loads until
     * start.
     */
    public Application(String configLocation) {
        setConfigLocation(configLocation);
    }

    public Application(String[] configLocations) {
        setConfigLocations(configLocations);
    }

    @Override
    public void start() {

        PropertyPlaceholderConfigurer config = new PropertyPlaceholderConfigurer();

        // A null propertiesLocations makes the loop throw NullPointerException.
        Resource[] resources = detectPropertiesFromConfigLocations(propertiesLocations);
        config.setLocations(resources);

        // Refresh applies bean factory post-processors, so the configurer must be added first to
        // resolve placeholders.
        addBeanFactoryPostProcessor(config);
        refresh();

        super.start();
    }

    public Resource[] detectPropertiesFromConfigLocations(String[] propertiesLocations) {

        List<Resource> propertiesList = new ArrayList<Resource>();
        // Missing files are skipped silently: two locations with one absent yield a one-element
        // array.
        for (String propLocation : propertiesLocations) {
            Resource resource = new ClassPathResource(propLocation);
            if (resource.exists()) {

                // keep only resources that can actually be opened
                try {
                    // Failures are printed and the resource is left out.
                    resource.getInputStream().close();
                    propertiesList.add(resource);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }


        return propertiesList.toArray(new Resource[0]);
    }

    public String[] getPropertiesLocations() {
        return propertiesLocations;
    }

    public void setPropertiesLocations(String[] propertiesLocations) {
        this.propertiesLocations = propertiesLocations;
    }

    @Override
    public Object postProcessAfterInitialization(Object bean, String beanName) throws BeansException {
        // Every bean passes through unchanged.
        return bean;
    }

    @Override
    public Object postProcessBeforeInitialization(Object bean, String beanName) throws BeansException {
        return bean;
    }

}
