/*
 * Empty fragment; the main screen's frame holds it at start.
 */
package com.prinevia.masterapp.home;

import android.support.v4.app.Fragment;

public class HomeFragment extends Fragment {
}
