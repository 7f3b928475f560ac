/*
 * An empty FragmentActivity subclass that adds no behavior of its own.
 */
package com.example.gis;

import android.support.v4.app.FragmentActivity;

public class MainActivityGis extends FragmentActivity {
}
