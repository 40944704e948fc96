package com.gprinter.utils;

/** Stands in for the gprinter SDK's printer command languages. */
public enum Command {
    ESC, TSC, CPCL, ZPL
}
