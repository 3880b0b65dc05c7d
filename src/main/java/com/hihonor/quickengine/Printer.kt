package com.hihonor.quickengine

/**
 * Where the network kit's log strategy prints its lines; they go to android.util.Log under the
 * tag "NetworkKit".
 */
class Printer
