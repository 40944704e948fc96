/*
 * Pairs a key with an EntryNode. equals needs the very same key object but only equal nodes, while
 * hashCode adds the key's hash to the hash of the node's name.
 */
package unnamed;

public final class KeyedEntry {
    public final Object key;
    public final EntryNode node;

    public KeyedEntry(Object key, EntryNode value) {
        this.key = key;
        this.node = value;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof KeyedEntry) {
            KeyedEntry other = (KeyedEntry) o;
            return key == other.key && node.equals(other.node);
        } else {
            return false;
        }

    }

    @Override
    public int hashCode() {
        return key.hashCode() + node.name.hashCode();
    }
}
