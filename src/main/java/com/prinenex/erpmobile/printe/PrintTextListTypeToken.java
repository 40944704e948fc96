/*
 * Captures the generic type ArrayList<PrintTextBean> so Gson can parse a row's column texts.
 */
package com.prinenex.erpmobile.printe;

import com.prinenex.erpmobile.bluetoothprinter.PrintTextBean;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

final class PrintTextListTypeToken extends TypeToken<ArrayList<PrintTextBean>> {
}
