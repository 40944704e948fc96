/*
 * Mutable holder for two Endpoint references, stored as given with no null checks.
 */
package unnamed;

public class EndpointPair {

    public Endpoint first;
    public Endpoint second;

    public EndpointPair(Endpoint first, Endpoint second) {
        this.first = first;
        this.second = second;
    }
}
