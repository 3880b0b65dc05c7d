/*
 * Stand-in for the card JS framework that V8Thread loads (honorcard/js/infras.js), which is in no
 * file. It runs the card's app and page scripts and passes feature calls, their callbacks and the
 * timers between the scripts and the native side. It builds no DOM and fires no component events:
 * the card renderer is a stand-in too. The native side calls the global functions below.
 */
var infras = {
  currentPageId: -1, callbacks: {}, nextCallbackId: 1, timers: {}, nextTimerId: 1,
  run: function (source, pageId) {
    var previous = infras.currentPageId;
    infras.currentPageId = pageId;
    try {
      // an indirect eval runs the script in the global scope, so its globals stay
      (0, eval)(source);
    } finally {
      infras.currentPageId = previous;
    }
  },
  parse: function (value) {
    if (typeof value !== 'string') {
      return value;
    }
    try {
      return JSON.parse(value);
    } catch (e) {
      return value;
    }
  },
  addTimer: function (callback, args, start) {
    var id = infras.nextTimerId++;
    infras.timers[id] = { callback: callback, args: args };
    start(infras.currentPageId, id);
    return id;
  },
  delay: function (delay) {
    return Math.max(0, Math.floor(Number(delay) || 0));
  },
  fireTimer: function (id, keep, args) {
    var timer = infras.timers[id];
    if (!timer) {
      return;
    }
    if (!keep) {
      delete infras.timers[id];
    }
    timer.callback.apply(null, args || timer.args);
  }
};

/**
 * Calls a feature action through JsBridge.invoke(feature, action, params, callbackId, instanceId):
 * the answer of a synchronous action is returned (parsed when it is JSON); a later answer goes to
 * callback through execJSBatch.
 */
function invokeFeature(feature, action, params, callback) {
  var callbackId = -1;
  if (typeof callback === 'function') {
    callbackId = infras.nextCallbackId++;
    infras.callbacks[callbackId] = callback;
  }
  return infras.parse(JsBridge.invoke(feature, action, params === undefined ? null : params,
      String(callbackId), infras.currentPageId));
}

function setTimeout(callback, delay) {
  return infras.addTimer(callback, Array.prototype.slice.call(arguments, 2), function (pageId, id) {
    setTimeoutNative(pageId, id, infras.delay(delay));
  });
}
function setInterval(callback, delay) {
  return infras.addTimer(callback, Array.prototype.slice.call(arguments, 2), function (pageId, id) {
    setIntervalNative(pageId, id, infras.delay(delay));
  });
}
function requestAnimationFrame(callback) {
  return infras.addTimer(callback, [], function (pageId, id) {
    requestAnimationFrameNative(pageId, id);
  });
}
function clearTimeout(id) {
  delete infras.timers[id];
  clearTimeoutNative(id | 0);
}
function clearInterval(id) {
  delete infras.timers[id];
  clearIntervalNative(id | 0);
}
function cancelAnimationFrame(id) {
  delete infras.timers[id];
  cancelAnimationFrameNative(id | 0);
}
function setTimeoutCallback(id) { infras.fireTimer(id, false); }
function setIntervalCallback(id) { infras.fireTimer(id, true); }
function requestAnimationFrameCallback(id, time) { infras.fireTimer(id, false, [time]); }

/**
 * Runs a batch of native actions for an instance: action 2 answers a feature call, args being
 * [callbackId, [answer]]; action 1 is a component event, which no DOM here receives.
 */
function execJSBatch(instanceId, actions) {
  for (var i = 0; actions && i < actions.length; i++) {
    var action = actions[i];
    if (action && action.action === 2) {
      var callback = infras.callbacks[action.args[0]];
      if (typeof callback === 'function') {
        callback.apply(null, (action.args[1] || []).map(infras.parse));
      }
    }
  }
}

function registerModules(modules, type) {}
function registerManifest(manifest) {}
function registerComponents(components) {}
function registerBundleChunks(chunks) {}
function locateDsl() {}

function createApplication(cardId, source, css) { infras.run(source, -1); }
function destroyApplication(cardId) {
  infras.callbacks = {};
  infras.timers = {};
}
function onRequestApplication(cardId) {}
function onShowApplication(cardId) {}
function onHideApplication(cardId) {}
function changeAppLocale(locale, resources) {}
function foldCard(position, fold) {}

function createPage(pageId, cardId, source, params, intent, meta) { infras.run(source, pageId); }
function recreatePage(pageId) {}
function refreshPage(pageId, params, intent) {}
function destroyPage(pageId) {}
function changeVisiblePage(pageId, visible) {}
function notifyPageNotFound(cardId, info) {}
function backPressPage(pageId) { return false; }
function menuPressPage(pageId) { return false; }
function menuButtonPressPage(pageId) { return false; }
function keyPressPage(pageId, params) { return false; }
function pageScroll(pageId, scroll) {}
function reachPageTop(pageId) {}
function reachPageBottom(pageId) {}
function orientationChangePage(pageId, orientation) {}
function notifyEditChanged(pageId, edit) {}
function notifyConfigurationChanged(pageId, config) {}
