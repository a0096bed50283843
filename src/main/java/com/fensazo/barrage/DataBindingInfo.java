/*
 * Holds no fields or methods; the class is empty.
 */
package com.fensazo.barrage;

public class DataBindingInfo {
}
