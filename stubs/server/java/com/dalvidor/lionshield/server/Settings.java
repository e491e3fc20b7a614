// Stand-in for the app's server, which can't be had here: its settings calls, computed from the
// in-memory state.
package com.dalvidor.lionshield.server;

/**
 * The Settings area: feedback, customer service, uploads and addresses (issue 13).
 */
class Settings {
    Settings(Server s) {
    }
}
