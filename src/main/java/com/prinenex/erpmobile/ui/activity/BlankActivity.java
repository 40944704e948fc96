package com.prinenex.erpmobile.ui.activity;

import com.prinenex.erpmobile.MainActivity;

/**
 * The web page host as the app starts it (the launch page, login, the home tabs and others, with the page's path in
 * an extra): the host itself is {@link MainActivity}.
 */
public class BlankActivity extends MainActivity {
}
