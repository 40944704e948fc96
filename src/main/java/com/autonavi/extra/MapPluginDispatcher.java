/*
 * Passes map calls on to an ordered list of listeners. addListener appends to the list, each
 * forwarding method walks it in registration order and skips null entries, and destroy calls
 * onDestroy on every listener before emptying the list. All methods lock on
 * MapPluginDispatcher.class rather than on the instance, so every dispatcher shares one lock and
 * calls on different instances still run one at a time. Only collectInfo and getOption gather
 * results back. After destroy, forwarding calls reach no one until listeners are added again.
 */
package com.autonavi.extra;

import android.content.Context;
import android.text.TextUtils;

import com.autonavi.amap.api.mapcore.IGLMapState;
import com.autonavi.amap.mapcore.interfaces.IMapConfig;
import com.autonavi.base.amap.api.mapcore.IAMapDelegate;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.json.JSONObject;

/**
 * Forwards map lifecycle, surface and option calls to every registered listener.
 */
public class MapPluginDispatcher  {

    /**
     * Kept in the order listeners were added; that order decides who is called first and whose
     * value getOption returns. Null entries are allowed and every loop skips them.
     */
    private List<BluetoothHelper> listeners = new ArrayList<BluetoothHelper>();

    /**
     * Does not check for null or duplicates: a listener added twice receives every call twice.
     */
    public void addListener(BluetoothHelper bluetoothListener) {
        synchronized (MapPluginDispatcher.class) {
            if (this.listeners != null) {
                listeners.add(bluetoothListener);
            }
        }
    }

    public void destroy() {
        synchronized (MapPluginDispatcher.class) {
            for (BluetoothHelper listener : listeners) {
                if (listener != null) {
                    listener.onDestroy();
                }
            }
            // Cleared only after every listener has had onDestroy, so a later init or getOption
            // finds an empty list.
            this.listeners.clear();
        }
    }

    public void init(Context context, IAMapDelegate aMap, boolean isVisibilityEnable7) {
        synchronized (MapPluginDispatcher.class) {
            // A listener that calls addListener or destroy on a dispatcher from inside a callback
            // changes the list while it is being iterated, which ArrayList reports with
            // ConcurrentModificationException.
            for (BluetoothHelper listener : listeners) {
                if (listener != null) {
                    listener.init(context,aMap,isVisibilityEnable7);
                }
            }
        }
    }

    public void surfaceCreated(GL10 gl, EGLConfig config) {
        synchronized (MapPluginDispatcher.class) {
            for (BluetoothHelper listener : listeners) {
                if (listener != null) {
                    listener.onSurfaceCreated(gl,config);
                }
            }
        }
    }

    public void surfaceChanged(GL10 unused, int width, int height) {
        synchronized (MapPluginDispatcher.class) {
            for (BluetoothHelper listener : listeners) {
                if (listener != null) {
                    listener.onSurfaceChanged(unused,width,height);
                }
            }
        }
    }

    public void applyMapState(IGLMapState glMapState, IMapConfig config) {
        synchronized (MapPluginDispatcher.class) {
            for (BluetoothHelper listener : listeners) {
                if (listener != null) {
                    listener.applyMapState(glMapState,config);
                }
            }
        }
    }

    /**
     * Joins the non-empty info of all listeners, each terminated by ";".
     */
    public String collectInfo() {
        synchronized (MapPluginDispatcher.class) {
            StringBuffer sb = new StringBuffer();
            for (BluetoothHelper listener : listeners) {
                if (listener != null) {
                    String part = listener.collectInfo();
                    if(!TextUtils.isEmpty(part)){
                        sb.append(part);
                        // Adds the separator only when the part lacks one, so parts "a", "b;" and
                        // "" yield "a;b;", and an empty list yields an empty string.
                        if(!part.endsWith(";")){
                            sb.append(";");
                        }
                    }
                }
            }
            return sb.toString();
        }
    }

    public void applyJson(JSONObject jsonObj) {
        synchronized (MapPluginDispatcher.class) {
            for (BluetoothHelper listener : listeners) {
                if (listener != null) {
                    listener.applyJson(jsonObj);
                }
            }
        }
    }

    public void putOption(String key, Object value) {
        synchronized (MapPluginDispatcher.class) {
            for (BluetoothHelper listener : listeners) {
                if (listener != null) {
                    listener.putOption(key,value);
                }
            }
        }
    }

    /**
     * Returns the first non-null value any listener has for the key.
     */
    public Object getOption(String key) {
        synchronized (MapPluginDispatcher.class) {
            for (BluetoothHelper listener : listeners) {
                if (listener != null) {
                    Object o = listener.getOption(key);
                    // Later listeners are not asked once one answers; if none answers, or there
                    // are no listeners, the result is null.
                    if(o != null){
                        return o;
                    }
                }
            }
            return null;
        }
    }

}
