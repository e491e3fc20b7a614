// Stand-in for the app's server, which can't be had here: its team calls, computed from the
// in-memory state.
package com.dalvidor.lionshield.server;

/**
 * The Team area: electricians, distributors, subordinates, message centre, QR codes and scanning (issue 12).
 */
class Team {
    Team(Server s) {
    }
}
