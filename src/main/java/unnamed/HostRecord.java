/*
 * Keeps a running weight for a host, built from a history of HostEvent items, and converts itself
 * to and from JSON under the keys tt, wt, host and ah. addItem appends an event and adjusts the
 * weight. A positive weight is added as is. A non-positive one is multiplied by the length of the
 * trailing run of negative events, so repeated negatives cost more each time. Beyond 30 events the
 * oldest one is dropped and its own weight subtracted. compareTo sorts higher weights first.
 */
package unnamed;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HostRecord implements Comparable {

    public final LinkedList<HostEvent> items = new LinkedList<>();
    public String host;
    public int weight;

    public long time = 0L;

    public HostRecord() {
        this(null, 0);
    }

    public HostRecord(String host) {
        this(host, 0);
    }

    public HostRecord(String host, int weight) {
        this.host = host;
        this.weight = weight;
    }

    /**
     * Returns other.weight minus this.weight, so sorting is descending. For example, this weight
     * 10 against 3 gives -7, placing this first. A null argument returns 1 and sorts after.
     */
    public int compareWeight(HostRecord hostItem) {
        if (hostItem == null)
            return 1;
        else
            return hostItem.weight - this.weight;
    }

    /**
     * Fills this instance rather than a new one and appends the parsed events to any already held.
     * Any missing key throws JSONException, which can leave the fields partly updated.
     */
    public synchronized HostRecord fromJson(JSONObject object) throws JSONException {
        HostRecord item = this;
        item.time = object.getLong("tt");
        item.weight = object.getInt("wt");
        item.host = object.getString("host");
        JSONArray array = object.getJSONArray("ah");
        for (int i = 0; i < array.length(); i++) {
            JSONObject hostJson = array.getJSONObject(i);
            item.items.add(new HostEvent().fromJson(hostJson));
        }

        return item;
    }

    public synchronized JSONObject toJson() throws JSONException {
        JSONObject object = new JSONObject();
        object.put("tt", time);
        object.put("wt", weight);
        object.put("host", host);

        JSONArray array = new JSONArray();
        for (HostEvent event : items) {
            array.put(event.toJson());
        }

        object.put("ah", array);

        return object;
    }

    /**
     * 增加记录
     */
    public synchronized void addItem(HostEvent event) {
        // Example: with weights [5, -2] held, adding -2 gives [5, -2, -2]. The scan from the end
        // counts two negatives before reaching 5, so weight changes by 2 × -2 = -4. A zero-weight
        // event counts nothing and leaves weight unchanged.
        if (null != event) {
            items.add(event);
            if (event.getWeight() > 0) {
                weight += event.getWeight();
            } else {
                int index = items.size() - 1;
                int count = 0;
                while (index >= 0) {
                    if (items.get(index).getWeight() < 0) {
                        index--;
                        count++;
                    } else {
                        break;
                    }
                }
                weight += count * event.getWeight();
            }
            // Holds the history to at most 30 events by removing from the head, which is the
            // oldest entry.
            if (items.size() > 30) {
                HostEvent removedItem = items.remove();
                //更新权重
                weight -= removedItem.getWeight();
            }
        }

    }

    @Override
    public int compareTo(Object o) {
        return this.compareWeight((HostRecord) o);
    }

    @Override
    public String toString() {
        return host + ":" + weight;
    }
}
