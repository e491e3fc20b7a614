// Stand-in for the app's server, which can't be had here: its catalogue calls, computed from the
// in-memory state.
package com.dalvidor.lionshield.server;

/**
 * The Catalogue area: parent categories, series, goods and the cart lines (issues 6, 7).
 */
class Catalogue {
    Catalogue(Server s) {
    }
}
