/*
 * Empty fragment; the tests load it directly to have a back stack entry.
 */
package com.prinevia.masterapp.help;

import android.support.v4.app.Fragment;

public class HelpFragment extends Fragment {
}
