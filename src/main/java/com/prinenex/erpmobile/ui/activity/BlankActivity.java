package com.prinenex.erpmobile.ui.activity;

import androidx.appcompat.app.AppCompatActivity;

/** The web page host (owned by the web area); this smallest version only lets its starters compile until theirs lands. */
public class BlankActivity extends AppCompatActivity {
}
