// Stand-in for the app's server, which can't be had here: its orders calls, computed from the
// in-memory state.
package com.dalvidor.lionshield.server;

/**
 * The Orders area: orders: settlement, submit, payment, order lists and actions, logistics, sales stars (issues 7, 8, 9).
 */
class Orders {
    Orders(Server s) {
    }
}
