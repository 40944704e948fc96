/*
 * Captures ArrayList<PrinterDataBean> so Gson can parse each page string of multi-page payloads.
 */
package com.prinenex.erpmobile.printe;

import com.prinenex.erpmobile.bluetoothprinter.PrinterDataBean;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

final class PrinterPageListTypeToken extends TypeToken<ArrayList<PrinterDataBean>> {
}
