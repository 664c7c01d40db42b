/*
 * Ignores the container and returns the same instance on every create call, so the component is a
 * single object built before registration and given to the constructor.
 */
package firebase.components;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class ConstantComponentFactory implements ComponentFactory {
    public final Object instance;

    public ConstantComponentFactory(Object object, int type) {
        this.instance = object;
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        return this.instance;
    }
}
