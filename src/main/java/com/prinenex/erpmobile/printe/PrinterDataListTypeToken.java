package com.prinenex.erpmobile.printe;

import com.prinenex.erpmobile.bluetoothprinter.PrinterDataBean;

import java.util.ArrayList;

import unnamed.TypeTokenHelper;

final class PrinterDataListTypeToken extends TypeTokenHelper<ArrayList<PrinterDataBean>> {
}
