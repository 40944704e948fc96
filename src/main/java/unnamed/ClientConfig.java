/*
 * Mutable holder of client settings: five grouped setting objects, a list of TimeRange handlers, a
 * list of Filter objects, three long values and three flags, each with a plain getter and setter.
 * A new instance starts with fresh setting objects and empty lists, interval at -1, timeout and
 * limit at 0, all flags false and file null. Getters hand out the stored objects themselves, so
 * changing a returned list or settings object changes this configuration.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ClientConfig implements Cloneable {
    public File file;
    public CacheSettings cache;
    public NetworkSettings network;
    public SslSettings ssl;
    public ProxySettings proxy;
    public AuthSettings auth;
    public List<TimeRange> handlers;
    /**
     * Initialised at declaration rather than in the constructor; either way each new instance gets
     * its own empty list.
     */
    public List<Filter> filters = new ArrayList<>();
    public long timeout;
    public long interval;
    public long limit;
    public boolean enabled;
    public boolean verbose;
    public boolean debug;

    public ClientConfig() {
        this.cache = new CacheSettings();
        this.network = new NetworkSettings();
        this.ssl = new SslSettings();
        this.proxy = new ProxySettings();
        this.auth = new AuthSettings();
        this.handlers = new ArrayList<>();
        this.debug = false;
        this.interval = -1L;
    }

    /**
     * Setters store the reference as given with no null check, so a getter can later return null
     * even for fields the constructor filled.
     */
    public void setAuth(AuthSettings auth) {
        this.auth = auth;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public CacheSettings getCache() {
        return this.cache;
    }

    public NetworkSettings getNetwork() {
        return this.network;
    }

    public List<TimeRange> getHandlers() {
        return this.handlers;
    }

    /**
     * Object.clone copies fields shallowly: the copy shares the same settings objects, file and
     * lists with this instance, so changing them through either one affects both.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public long getTimeout() {
        return this.timeout;
    }

    public SslSettings getSsl() {
        return this.ssl;
    }

    public List<Filter> getFilters() {
        return this.filters;
    }

    public long getInterval() {
        return this.interval;
    }

    public long getLimit() {
        return this.limit;
    }

    public ProxySettings getProxy() {
        return this.proxy;
    }

    public AuthSettings getAuth() {
        return this.auth;
    }

    public File getFile() {
        return this.file;
    }

    public boolean isVerbose() {
        return this.verbose;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public boolean isDebug() {
        return this.debug;
    }

    public void setCache(CacheSettings cache) {
        this.cache = cache;
    }

    public void setNetwork(NetworkSettings network) {
        this.network = network;
    }

    public void setHandlers(List<TimeRange> handlers) {
        this.handlers = handlers;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public void setSsl(SslSettings ssl) {
        this.ssl = ssl;
    }

    public void setFilters(List<Filter> filters) {
        this.filters = filters;
    }

    public void setVerbose(boolean verbose) {
        this.verbose = verbose;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setLimit(long limit) {
        this.limit = limit;
    }

    public void setProxy(ProxySettings proxy) {
        this.proxy = proxy;
    }
}
