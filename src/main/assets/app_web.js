// The app's bridge for its pages; injected on every page event, so it defines itself once.
if (!window.appBridgeReady) {
  window.appBridgeReady = true;
  window.appCallbacks = {};
  window.appCallbackSeq = 0;
  // app.call(method, param) sends {id, method, param} to appJs.postMessage and resolves with the
  // value the app answers through runAsyncCallback.
  window.app = {
    call: function (method, param) {
      return new Promise(function (resolve) {
        var id = 'cb' + (++window.appCallbackSeq);
        window.appCallbacks[id] = resolve;
        window.appJs.postMessage(JSON.stringify({ id: id, method: method, param: param }));
      });
    }
  };
  window.runAsyncCallback = function (bean) {
    var resolve = window.appCallbacks[bean.id];
    if (resolve) {
      delete window.appCallbacks[bean.id];
      resolve(bean.value);
    }
  };
}
