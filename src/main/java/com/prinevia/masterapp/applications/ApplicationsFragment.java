/*
 * Empty fragment; the drawer's Applications row shows it.
 */
package com.prinevia.masterapp.applications;

import android.support.v4.app.Fragment;

public class ApplicationsFragment extends Fragment {
}
