package unnamed;

/** The ServiceManager feature's shared helper object (ServiceManagerPlugin.getServiceHelper). */
public class ServiceHelper {
}
