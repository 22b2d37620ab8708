/*
 * Empty support-library fragment with nothing overridden.
 */
package com.prinevia.masterapp.wallet;

import android.support.v4.app.Fragment;

public class WalletHistoryFragment extends Fragment {
}
