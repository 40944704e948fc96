/*
 * Subclasses the AndroidX FileProvider and adds no behavior of its own.
 */
package com.prinenex.erpmobile.util;

import androidx.core.content.FileProvider;

public class MyFileProvider  extends FileProvider {}
