/*
 * Adds no behaviour to AudioServiceBase. The five nested subclasses, AudioService0 to
 * AudioService4, likewise add nothing; they give five distinct class names that share the same
 * inherited behaviour.
 */
package org.brivirel.features.adapter.audio.service;

import org.brivirel.features.audio.service.AudioServiceBase;

public class AudioService extends AudioServiceBase {

    public static class AudioService0 extends AudioService {
    }

    public static class AudioService1 extends AudioService {
    }

    public static class AudioService2 extends AudioService {
    }

    public static class AudioService3 extends AudioService {
    }

    public static class AudioService4 extends AudioService {
    }
}
