package com.prinenex.erpmobile.printe;

import com.prinenex.erpmobile.bluetoothprinter.PrinterDataBean;

import java.util.ArrayList;

import unnamed.TypeTokenHelper;

final class PrinterPageListTypeToken extends TypeTokenHelper<ArrayList<PrinterDataBean>> {
}
