/*
 * Empty fragment class; it adds no views or callbacks.
 */
package com.prinevia.masterapp.withdraw;

import android.support.v4.app.Fragment;

public class WithDrawFragment extends Fragment {
}
