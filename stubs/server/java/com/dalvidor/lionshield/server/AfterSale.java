// Stand-in for the app's server, which can't be had here: its aftersale calls, computed from the
// in-memory state.
package com.dalvidor.lionshield.server;

/**
 * The AfterSale area: after-sale requests: refund reasons, refund money, apply, list, detail, audit, delete (issue 10).
 */
class AfterSale {
    AfterSale(Server s) {
    }
}
