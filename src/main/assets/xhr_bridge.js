// The page's XMLHttpRequest sent through the app's native bridge (WebNetBridge, window.__zbNativeNet): request(json)
// sends {id, url, method, headers, body, timeout}, cancel(id) drops it, and the answer comes back through
// window.__zbNetOnResponse(id, {status, statusText, headers, body, finalUrl, error}). reportProbe tells the app
// whether the page's own XHR works here (then the app stops injecting this script).
(function () {
    if (window.__zbXhrHooked === true || !window.__zbNativeNet) {
        return;
    }
    var bridge = window.__zbNativeNet;
    var PageXHR = window.XMLHttpRequest;
    var pending = {};
    var count = 0;

    function BridgeXHR() {
        this.readyState = 0;
        this.status = 0;
        this.statusText = '';
        this.responseText = '';
        this.response = '';
        this.responseURL = '';
        this.responseType = '';
        this.timeout = 0;
        this.withCredentials = false;
        this.upload = {addEventListener: function () {}, removeEventListener: function () {}};
        this._headers = {};
        this._responseHeaders = '';
        this._listeners = {};
    }

    BridgeXHR.UNSENT = BridgeXHR.prototype.UNSENT = 0;
    BridgeXHR.OPENED = BridgeXHR.prototype.OPENED = 1;
    BridgeXHR.HEADERS_RECEIVED = BridgeXHR.prototype.HEADERS_RECEIVED = 2;
    BridgeXHR.LOADING = BridgeXHR.prototype.LOADING = 3;
    BridgeXHR.DONE = BridgeXHR.prototype.DONE = 4;

    BridgeXHR.prototype.addEventListener = function (type, listener) {
        (this._listeners[type] = this._listeners[type] || []).push(listener);
    };

    BridgeXHR.prototype.removeEventListener = function (type, listener) {
        var list = this._listeners[type] || [];
        var index = list.indexOf(listener);
        if (index >= 0) {
            list.splice(index, 1);
        }
    };

    BridgeXHR.prototype._fire = function (type) {
        var event = {type: type, target: this, currentTarget: this};
        if (typeof this['on' + type] === 'function') {
            this['on' + type](event);
        }
        var list = (this._listeners[type] || []).slice();
        for (var i = 0; i < list.length; i++) {
            list[i].call(this, event);
        }
    };

    BridgeXHR.prototype._state = function (state) {
        this.readyState = state;
        this._fire('readystatechange');
    };

    BridgeXHR.prototype.open = function (method, url) {
        var link = document.createElement('a');
        link.href = url;
        this._method = String(method).toUpperCase();
        this._url = link.href;
        this._headers = {};
        this._id = null;
        this._state(1);
    };

    BridgeXHR.prototype.setRequestHeader = function (name, value) {
        this._headers[name] = this._headers[name] ? this._headers[name] + ', ' + value : String(value);
    };

    BridgeXHR.prototype.overrideMimeType = function () {
    };

    BridgeXHR.prototype.send = function (body) {
        this._id = 'xhr' + (++count) + '_' + new Date().getTime();
        pending[this._id] = this;
        this._fire('loadstart');
        bridge.request(JSON.stringify({
            id: this._id,
            url: this._url,
            method: this._method,
            headers: this._headers,
            body: body == null ? '' : String(body),
            timeout: this.timeout
        }));
    };

    BridgeXHR.prototype.abort = function () {
        if (this._id && pending[this._id]) {
            delete pending[this._id];
            bridge.cancel(this._id);
            this._state(4);
            this._fire('abort');
            this._fire('loadend');
        }
        this.readyState = 0;
    };

    BridgeXHR.prototype.getAllResponseHeaders = function () {
        return this._responseHeaders ? this._responseHeaders + '\r\n' : '';
    };

    BridgeXHR.prototype.getResponseHeader = function (name) {
        var lines = this._responseHeaders.split('\r\n');
        var found = null;
        for (var i = 0; i < lines.length; i++) {
            var colon = lines[i].indexOf(':');
            if (colon > 0 && lines[i].substring(0, colon).toLowerCase() === String(name).toLowerCase()) {
                var value = lines[i].substring(colon + 1).replace(/^\s+/, '');
                found = found === null ? value : found + ', ' + value;
            }
        }
        return found;
    };

    window.__zbNetOnResponse = function (id, answer) {
        var xhr = pending[id];
        if (!xhr) {
            return;
        }
        delete pending[id];
        if (answer.error) {
            xhr._state(4);
            xhr._fire(answer.error === 'timeout' ? 'timeout' : 'error');
            xhr._fire('loadend');
            return;
        }
        xhr.status = answer.status;
        xhr.statusText = answer.statusText || '';
        xhr.responseURL = answer.finalUrl || xhr._url;
        xhr._responseHeaders = answer.headers || '';
        xhr._state(2);
        xhr.responseText = answer.body || '';
        xhr.response = xhr.responseText;
        if (xhr.responseType === 'json') {
            try {
                xhr.response = JSON.parse(xhr.responseText);
            } catch (e) {
                xhr.response = null;
            }
        }
        xhr._state(3);
        xhr._state(4);
        xhr._fire('load');
        xhr._fire('loadend');
    };

    // the probe: the page's own XHR asks for the page itself
    try {
        var probe = new PageXHR();
        probe.onload = function () {
            bridge.reportProbe(probe.status >= 200 && probe.status < 400);
        };
        probe.onerror = function () {
            bridge.reportProbe(false);
        };
        probe.open('GET', location.href, true);
        probe.send();
    } catch (e) {
        bridge.reportProbe(false);
    }

    window.XMLHttpRequest = BridgeXHR;
    window.__zbXhrHooked = true;
})();
