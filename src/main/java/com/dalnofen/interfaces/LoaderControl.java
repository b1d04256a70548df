/*
 * Declares two callbacks, one to show a progress indicator and one to hide it.
 */
package com.dalnofen.interfaces;

public interface LoaderControl {

    void showProgress();

    void hideProgress();
}
