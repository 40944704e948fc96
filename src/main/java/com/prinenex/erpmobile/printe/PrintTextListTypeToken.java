package com.prinenex.erpmobile.printe;

import com.prinenex.erpmobile.bluetoothprinter.PrintTextBean;

import java.util.ArrayList;

import unnamed.TypeTokenHelper;

final class PrintTextListTypeToken extends TypeTokenHelper<ArrayList<PrintTextBean>> {
}
