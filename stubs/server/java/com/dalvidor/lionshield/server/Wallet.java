// Stand-in for the app's server, which can't be had here: its wallet calls, computed from the
// in-memory state.
package com.dalvidor.lionshield.server;

/**
 * The Wallet area: wallets, install subsidies, withdrawals, red packets and franchise funds (issue 11).
 */
class Wallet {
    Wallet(Server s) {
    }
}
