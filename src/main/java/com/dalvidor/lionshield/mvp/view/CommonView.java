/*
 * Base of every view interface in this package, so each of them also has to handle loginAgain.
 */
package com.dalvidor.lionshield.mvp.view;

public interface CommonView {
    void loginAgain();
}
