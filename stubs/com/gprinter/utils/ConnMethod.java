package com.gprinter.utils;

/** Stands in for the gprinter SDK's connection kinds (the app connects over Bluetooth only). */
public enum ConnMethod {
    BLUETOOTH
}
