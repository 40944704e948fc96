package unnamed;

/**
 * Filter that accepts or rejects classes and instances.
 */
public interface TypeFilter
{

    /**
     * Method called to find out if some type should be accepted
     *
     * @param cls type being checked
     * @return <code>True</code> if type is accepted by this filter; <code>false</code> if not
     */
    boolean acceptsClass(Class<?> cls);

    /**
     * Method called to find out if an instance should be accepted
     *
     * @param impl instance being checked
     * @return <code>True</code> if the instance should be accepted; <code>false</code> if not
     */
    boolean acceptsInstance(Element impl);

}
