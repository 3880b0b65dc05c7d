/*
 * Stand-in for the card JS framework that V8Thread loads (honorcard/js/infras.js), which is in no
 * file. It runs the card's app and page scripts and passes feature calls, their callbacks and the
 * timers between the scripts and the native side. It builds no DOM and fires no component events:
 * the card renderer is a stand-in too. The native side calls the global functions below.
 */
var infras = {
  app: null, pages: {}, currentPageId: -1, callbacks: {}, nextCallbackId: 1,
  timers: {}, nextTimerId: 1, manifest: null, components: null, chunks: null, modules: [],
  locale: null,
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

function registerModules(modules, type) { infras.modules.push({ modules: infras.parse(modules), type: type }); }
function registerManifest(manifest) { infras.manifest = infras.parse(manifest); }
function registerComponents(components) { infras.components = infras.parse(components); }
function registerBundleChunks(chunks) { infras.chunks = infras.parse(chunks); }
function locateDsl() {}

function createApplication(cardId, source, css) {
  infras.app = { id: cardId, css: css, visible: false };
  infras.run(source, -1);
}
function destroyApplication(cardId) {
  infras.app = null;
  infras.pages = {};
  infras.callbacks = {};
  infras.timers = {};
}
function onRequestApplication(cardId) {}
function onShowApplication(cardId) { if (infras.app) infras.app.visible = true; }
function onHideApplication(cardId) { if (infras.app) infras.app.visible = false; }
function changeAppLocale(locale, resources) { infras.locale = locale; }
function foldCard(position, fold) {}

function createPage(pageId, cardId, source, params, intent, meta) {
  infras.pages[pageId] = { id: pageId, cardId: cardId, params: params, intent: intent, meta: meta, visible: false };
  infras.run(source, pageId);
}
function recreatePage(pageId) {}
function refreshPage(pageId, params, intent) {
  var page = infras.pages[pageId];
  if (page) {
    page.params = params;
    page.intent = intent;
  }
}
function destroyPage(pageId) { delete infras.pages[pageId]; }
function changeVisiblePage(pageId, visible) {
  var page = infras.pages[pageId];
  if (page) page.visible = visible;
}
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
