/*
 * Declares one callback that passes a month identifier as a string.
 */
package com.dalnofen.interfaces;

public interface PayFeesInterface {

    void setMonthId(String data);
}
