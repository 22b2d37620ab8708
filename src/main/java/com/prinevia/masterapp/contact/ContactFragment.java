/*
 * Empty support-library fragment with no views or behavior of its own.
 */
package com.prinevia.masterapp.contact;

import android.support.v4.app.Fragment;

public class ContactFragment extends Fragment {
}
